/*
 * Keeps a single device record in the realm, converting between Device and DeviceRealm with the
 * injected mapper. Each method opens and closes its own realm instance, and the writes run inside
 * transactions.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.DeviceMapper;
import com.zalrivex.witouch.datasource.model.DeviceRealm;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.domain.model.Device;
import com.zalrivex.witouch.domain.repository.DeviceRepository;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * The one saved device, stored in the realm under its address. Saving replaces the previous device.
 */
public class DeviceDataSource implements DeviceRepository {

  private final ApplicationRealm applicationRealm;
  private final DeviceMapper mapper;

  @Inject public DeviceDataSource(ApplicationRealm applicationRealm, DeviceMapper mapper) {
    this.applicationRealm = applicationRealm;
    this.mapper = mapper;
  }

  @Override public Device get() {
    try (Realm realm = applicationRealm.getRealm()) {
      // There is no address filter: findFirst() returns the one stored row, or null when no device
      // is saved.
      return mapper.inverse.transformInverse(realm.where(DeviceRealm.class).findFirst());
    }
  }

  @Override public void save(Device device) {
    DeviceRealm deviceRealm = mapper.normal.transform(device);
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> {
        // Deleting every DeviceRealm row first, in the same transaction, is what keeps at most one
        // device stored; copyToRealmOrUpdate alone would leave a device with another address
        // beside the new one.
        r.delete(DeviceRealm.class);
        r.copyToRealmOrUpdate(deviceRealm);
      });
    }
  }

  @Override public void delete() {
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> r.delete(DeviceRealm.class));
    }
  }
}
