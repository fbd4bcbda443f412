/*
 * Converts between Stats and StatsRealm by copying total treatments, time used and the four
 * program counters. The forward Mapper writes them into a new realm object through setters, and
 * the Inverse feeds them into Stats.Builder. The constructor registers both with PairMapper.
 */
package com.zalrivex.witouch.datasource.mapper;

import com.zalrivex.witouch.datasource.model.StatsRealm;
import com.zalrivex.witouch.domain.model.Stats;

public class StatsMapper extends PairMapper<StatsMapper.Mapper, StatsMapper.Inverse> {

  public StatsMapper() {
    super(new Mapper(), new Inverse());
  }

  /**
   * This class shares its name with the Mapper interface, so the interface is referenced by its
   * full package name.
   */
  public static class Mapper implements com.zalrivex.witouch.datasource.mapper.Mapper<Stats, StatsRealm> {

    @Override public StatsRealm transform(Stats src) {
      if (src == null) {
        return null;
      }

      // The id primary key is not touched, and only the six counters are written.
      StatsRealm realm = new StatsRealm();
      realm.setTimeUsed(src.getTimeUsed());
      realm.setTotalTreatments(src.getTotalTreatments());
      realm.setProgram1(src.getProgram1());
      realm.setProgram2(src.getProgram2());
      realm.setProgram3(src.getProgram3());
      realm.setProgram4(src.getProgram4());

      return realm;
    }
  }

  public static class Inverse implements MapperInverse<StatsRealm, Stats> {

    @Override public Stats transformInverse(StatsRealm src) {
      if (src == null) {
        // A null realm object becomes Stats.EMPTY, while the forward direction returns null for a
        // null input.
        return Stats.EMPTY;
      }

      return new Stats.Builder() //
          .setTimeUsed(src.getTimeUsed()) //
          .setTotalTreatments(src.getTotalTreatments()) //
          .setProgram1(src.getProgram1()) //
          .setProgram2(src.getProgram2()) //
          .setProgram3(src.getProgram3()) //
          .setProgram4(src.getProgram4()) //
          .create();
    }
  }
}
