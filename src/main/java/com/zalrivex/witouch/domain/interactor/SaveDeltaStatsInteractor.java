/*
 * Contract for storing delta statistics under an id.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeltaStats;

public interface SaveDeltaStatsInteractor {

  void execute(String id, DeltaStats deltaStats);

}
