/*
 * Reads and writes DeltaStats through the realm, turning them into DeltaStatsRealm rows and back
 * with the injected mapper. Each method opens its own instance from ApplicationRealm and closes it
 * with try-with-resources, and every write runs inside executeTransaction, so it commits or rolls
 * back as a whole.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.DeltaStatsMapper;
import com.zalrivex.witouch.datasource.model.DeltaStatsRealm;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.domain.model.DeltaStats;
import com.zalrivex.witouch.domain.repository.DeltaStatsRepository;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * The stats baseline saved at the last reset, one row per device address (the row's id).
 */
public class DeltaStatsDataSource implements DeltaStatsRepository {

  private final ApplicationRealm applicationRealm;
  private final DeltaStatsMapper mapper;

  @Inject public DeltaStatsDataSource(ApplicationRealm applicationRealm, DeltaStatsMapper mapper) {
    this.applicationRealm = applicationRealm;
    this.mapper = mapper;
  }

  @Override public DeltaStats get(String deviceAddress) {
    try (Realm realm = applicationRealm.getRealm()) {
      // When no row has this address, findFirst() returns null and that null is what goes to the
      // mapper's inverse side.
      return mapper.inverse.transformInverse(realm.where(DeltaStatsRealm.class).equalTo(DeltaStatsRealm.ID, deviceAddress).findFirst());
    }
  }

  @Override public void save(String deviceAddress, DeltaStats deltaStats) {
    DeltaStatsRealm deltaStatsRealm = mapper.normal.transform(deltaStats);
    // The address is set after mapping because it is the row's key: copyToRealmOrUpdate needs a
    // primary key and overwrites the existing row for that address instead of adding a second one.
    deltaStatsRealm.setId(deviceAddress);
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> r.copyToRealmOrUpdate(deltaStatsRealm));
    }
  }

  @Override public void delete(String deviceAddress) {
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> r.where(DeltaStatsRealm.class).equalTo(DeltaStatsRealm.ID, deviceAddress).findAll().deleteAllFromRealm());
    }
  }

  @Override public void deleteAll() {
    try (Realm realm = applicationRealm.getRealm()) {
      // Clears the baselines of all addresses, not just one.
      realm.executeTransaction(r -> r.delete(DeltaStatsRealm.class));
    }
  }
}
