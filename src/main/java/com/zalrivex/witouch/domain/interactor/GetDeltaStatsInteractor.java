/*
 * Contract for fetching the delta statistics kept under an id.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeltaStats;

public interface GetDeltaStatsInteractor {

  DeltaStats execute(String id);

}
