/*
 * Reads delta statistics by passing the id straight to the injected repository and returning its
 * answer unchanged.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;

import javax.inject.Inject;

public class GetDeltaStatsInteractorImpl implements GetDeltaStatsInteractor {

  private final DeltaStatsRepository repository;

  @Inject public GetDeltaStatsInteractorImpl(DeltaStatsRepository repository) {
    this.repository = repository;
  }

  @Override public DeltaStats execute(String id) {
    // There is no caching or checking here; whatever the repository returns, null included,
    // reaches the caller as is.
    return repository.get(id);
  }
}
