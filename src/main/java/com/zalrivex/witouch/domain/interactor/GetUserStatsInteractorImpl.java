/*
 * Computes statistics for an id as stored totals minus stored deltas, calling two other
 * interactors in turn with the same id.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.model.Stats;

import javax.inject.Inject;

public class GetUserStatsInteractorImpl implements GetUserStatsInteractor {

  private final GetStatsInteractor getStatsInteractor;
  private final GetDeltaStatsInteractor getDeltaStatsInteractor;

  @Inject public GetUserStatsInteractorImpl(GetStatsInteractor getStatsInteractor,
      GetDeltaStatsInteractor getDeltaStatsInteractor) {
    this.getStatsInteractor = getStatsInteractor;
    this.getDeltaStatsInteractor = getDeltaStatsInteractor;
  }

  @Override public Stats execute(String id) {
    // Both lookups use the same id and their results are dereferenced below, so each must return a
    // non-null object.
    Stats stats = getStatsInteractor.execute(id);

    DeltaStats deltaStats = getDeltaStatsInteractor.execute(id);

    // Each field is a plain subtraction into a new Stats, e.g. totalTreatments 10 with a delta of
    // 3 gives 7, and timeUsed 120 with a delta of 20 gives 100; nothing clamps, so a delta larger
    // than the total yields a negative value.
    return new Stats.Builder().setTotalTreatments(stats.getTotalTreatments() - deltaStats.getTotalTreatments())
        .setTimeUsed(stats.getTimeUsed() - deltaStats.getTimeUsed())
        .setProgram1(stats.getProgram1() - deltaStats.getProgram1())
        .setProgram2(stats.getProgram2() - deltaStats.getProgram2())
        .setProgram3(stats.getProgram3() - deltaStats.getProgram3())
        .setProgram4(stats.getProgram4() - deltaStats.getProgram4())
        .create();
  }
}
