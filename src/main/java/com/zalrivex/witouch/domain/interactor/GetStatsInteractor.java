/*
 * Contract for fetching the statistics stored under an id.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Stats;

public interface GetStatsInteractor {

  Stats execute(String id);

}
