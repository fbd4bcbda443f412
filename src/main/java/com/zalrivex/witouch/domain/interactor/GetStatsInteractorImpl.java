/*
 * Reads statistics for an id by delegating directly to the injected repository;
 * GetUserStatsInteractorImpl builds on this result.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.domain.repository.StatsRepository;

import javax.inject.Inject;

public class GetStatsInteractorImpl implements GetStatsInteractor {

  private final StatsRepository repository;

  @Inject public GetStatsInteractorImpl(StatsRepository repository) {
    this.repository = repository;
  }

  @Override public Stats execute(String id) {
    // The result is returned as is, with no adjustment by delta values.
    return repository.get(id);
  }
}
