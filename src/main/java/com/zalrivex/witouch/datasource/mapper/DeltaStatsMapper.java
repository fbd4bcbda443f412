/*
 * Converts between the DeltaStats domain object and DeltaStatsRealm by copying the same six
 * integer counters in each direction. The forward Mapper fills a new realm object through setters,
 * and the Inverse rebuilds a domain object with DeltaStats.Builder. The constructor hands one of
 * each to PairMapper.
 */
package com.zalrivex.witouch.datasource.mapper;

import com.zalrivex.witouch.datasource.model.DeltaStatsRealm;
import com.zalrivex.witouch.domain.model.DeltaStats;

public class DeltaStatsMapper extends PairMapper<DeltaStatsMapper.Mapper, DeltaStatsMapper.Inverse> {

  public DeltaStatsMapper() {
    super(new Mapper(), new Inverse());
  }

  /**
   * This class is itself named Mapper, so the interface it implements has to be spelled with its
   * full package name.
   */
  public static class Mapper implements com.zalrivex.witouch.datasource.mapper.Mapper<DeltaStats, DeltaStatsRealm> {

    @Override public DeltaStatsRealm transform(DeltaStats src) {
      if (src == null) {
        return null;
      }

      DeltaStatsRealm realm = new DeltaStatsRealm();
      // Only the counters are copied, and the realm id primary key is left unset here.
      realm.setTimeUsed(src.getTimeUsed());
      realm.setTotalTreatments(src.getTotalTreatments());
      realm.setProgram1(src.getProgram1());
      realm.setProgram2(src.getProgram2());
      realm.setProgram3(src.getProgram3());
      realm.setProgram4(src.getProgram4());

      return realm;
    }
  }

  public static class Inverse implements MapperInverse<DeltaStatsRealm, DeltaStats> {

    @Override public DeltaStats transformInverse(DeltaStatsRealm src) {
      if (src == null) {
        // A missing record reads back as the EMPTY constant instead of null, unlike the forward
        // direction.
        return DeltaStats.EMPTY;
      }

      return new DeltaStats.Builder() //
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
