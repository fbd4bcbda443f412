/*
 * Contract for computing adjusted statistics for an id.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Stats;

public interface GetUserStatsInteractor {

  Stats execute(String id);

}
