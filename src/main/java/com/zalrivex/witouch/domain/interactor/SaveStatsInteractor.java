/*
 * Contract for storing statistics under an id.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Stats;

public interface SaveStatsInteractor {

  void execute(String id, Stats stats);

}
