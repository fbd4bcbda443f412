/*
 * Stores delta statistics by handing the id and value to the injected repository;
 * GetDeltaStatsInteractorImpl reads them back through the same repository type.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;

import javax.inject.Inject;

public class SaveDeltaStatsInteractorImpl implements SaveDeltaStatsInteractor {

  private final DeltaStatsRepository repository;

  @Inject public SaveDeltaStatsInteractorImpl(DeltaStatsRepository repository) {
    this.repository = repository;
  }

  @Override public void execute(String id, DeltaStats deltaStats) {
    repository.save(id, deltaStats);
  }
}
