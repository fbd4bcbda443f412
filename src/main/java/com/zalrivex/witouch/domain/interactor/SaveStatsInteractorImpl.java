/*
 * Stores statistics by passing the id and value to the injected repository; GetStatsInteractorImpl
 * reads them back through the same repository type.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.domain.repository.StatsRepository;

import javax.inject.Inject;

public class SaveStatsInteractorImpl implements SaveStatsInteractor {

  private final StatsRepository repository;

  @Inject public SaveStatsInteractorImpl(StatsRepository repository) {
    this.repository = repository;
  }

  @Override public void execute(String id, Stats stats) {
    repository.save(id, stats);
  }
}
