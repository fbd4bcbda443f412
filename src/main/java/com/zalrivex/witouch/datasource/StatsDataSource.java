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
    Realm realm = applicationRealm.getRealm();
    try {
      return mapper.inverse.transformInverse(realm.where(StatsRealm.class).equalTo(StatsRealm.ID, deviceAddress).findFirst());
    } finally {
      realm.close();
    }
  }

  @Override public void save(String deviceAddress, Stats stats) {
    StatsRealm statsRealm = mapper.normal.transform(stats);
    statsRealm.setId(deviceAddress);
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.copyToRealmOrUpdate(statsRealm);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override public void delete(String deviceAddress) {
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.where(StatsRealm.class).equalTo(StatsRealm.ID, deviceAddress).findAll().deleteAllFromRealm();
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override public void deleteAll() {
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.delete(StatsRealm.class);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }
}
