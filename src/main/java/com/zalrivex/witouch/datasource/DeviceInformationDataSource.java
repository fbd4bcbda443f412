/*
 * Stores device information in the realm, converting between DeviceInformation and
 * DeviceInformationRealm with the injected mapper. Each method opens its own instance from
 * ApplicationRealm and closes it on return, and the writes go through executeTransaction so each
 * one commits as a whole.
 */
package com.zalrivex.witouch.datasource;

import com.zalrivex.witouch.datasource.mapper.DeviceInformationMapper;
import com.zalrivex.witouch.datasource.model.DeviceInformationRealm;
import com.zalrivex.witouch.datasource.storage.realm.ApplicationRealm;
import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * Device information stored in the realm, one row per device address (the row's id).
 */
public class DeviceInformationDataSource implements DeviceInformationRepository {

  private final ApplicationRealm applicationRealm;
  private final DeviceInformationMapper mapper;

  @Inject public DeviceInformationDataSource(ApplicationRealm applicationRealm, DeviceInformationMapper mapper) {
    this.applicationRealm = applicationRealm;
    this.mapper = mapper;
  }

  @Override public DeviceInformation get(String deviceAddress) {
    try (Realm realm = applicationRealm.getRealm()) {
      // When the address has no row, findFirst() gives null and that null is passed on to the
      // mapper's inverse side.
      return mapper.inverse.transformInverse(realm.where(DeviceInformationRealm.class).equalTo(DeviceInformationRealm.ID, deviceAddress).findFirst());
    }
  }

  @Override public void save(String deviceAddress, DeviceInformation deviceInformation) {
    DeviceInformationRealm deviceInformationRealm = mapper.normal.transform(deviceInformation);
    // Setting the id to the address after mapping makes copyToRealmOrUpdate replace the existing
    // row for that device instead of adding a duplicate.
    deviceInformationRealm.setId(deviceAddress);
    try (Realm realm = applicationRealm.getRealm()) {
      realm.executeTransaction(r -> r.copyToRealmOrUpdate(deviceInformationRealm));
    }
  }

  @Override public void delete(String deviceAddress) {
    try (Realm realm = applicationRealm.getRealm()) {
      // The query on the id removes only that address's rows, and does nothing when there are
      // none.
      realm.executeTransaction(r -> r.where(DeviceInformationRealm.class).equalTo(DeviceInformationRealm.ID, deviceAddress).findAll().deleteAllFromRealm());
    }
  }

  @Override public void deleteAll() {
    try (Realm realm = applicationRealm.getRealm()) {
      // Removes the information of all addresses at once.
      realm.executeTransaction(r -> r.delete(DeviceInformationRealm.class));
    }
  }
}
