/*
 * Keeps Stats in the realm, converting between Stats and StatsRealm with the injected mapper. Each
 * method opens its own instance from ApplicationRealm and closes it with try-with-resources, and
 * every write runs in executeTransaction, so it commits or rolls back as a whole.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.StatsMapper;
import com.zalrivex.witouch.datasource.model.StatsRealm;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.domain.model.Stats;
import com.zalrivex.witouch.domain.repository.StatsRepository;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * Stats stored in the realm, one row per device address (the row's id).
 */
public class StatsDataSource implements StatsRepository {

  private final ApplicationRealm applicationRealm;
  private final StatsMapper mapper;

  @Inject public StatsDataSource(ApplicationRealm applicationRealm, StatsMapper mapper) {
    this.applicationRealm = applicationRealm;
    this.mapper = mapper;
  }

  @Override public Stats get(String deviceAddress) {
    try (Realm realm = applicationRealm.getRealm()) {
      // When the address has no row, findFirst() returns null and that null goes to the mapper.
      return mapper.inverse.transformInverse(realm.where(StatsRealm.class).equalTo(StatsRealm.ID, deviceAddress).findFirst());
    }
  }

  @Override public void save(String deviceAddress, Stats stats) {
    StatsRealm statsRealm = mapper.normal.transform(stats);
    // The address becomes the row's key after mapping, so saving again for the same device
    // overwrites its row through copyToRealmOrUpdate rather than adding one.
    statsRealm.setId(deviceAddress);
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> r.copyToRealmOrUpdate(statsRealm));
    }
  }

  @Override public void delete(String deviceAddress) {
    try (Realm realm = applicationRealm.getRealm()) {
      // Only rows with this id are removed, and an address with no row leaves the realm unchanged.
      realm.executeTransaction(r -> r.where(StatsRealm.class).equalTo(StatsRealm.ID, deviceAddress).findAll().deleteAllFromRealm());
    }
  }

  @Override public void deleteAll() {
    try (Realm realm = applicationRealm.getRealm()) {
      // Clears the stats of all addresses at once.
      realm.executeTransaction(r -> r.delete(StatsRealm.class));
    }
  }
}
