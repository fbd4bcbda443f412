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
    Realm realm = applicationRealm.getRealm();
    try {
      return mapper.inverse.transformInverse(realm.where(DeviceInformationRealm.class).equalTo(DeviceInformationRealm.ID, deviceAddress).findFirst());
    } finally {
      realm.close();
    }
  }

  @Override public void save(String deviceAddress, DeviceInformation deviceInformation) {
    DeviceInformationRealm deviceInformationRealm = mapper.normal.transform(deviceInformation);
    deviceInformationRealm.setId(deviceAddress);
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.copyToRealmOrUpdate(deviceInformationRealm);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override public void delete(String deviceAddress) {
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.where(DeviceInformationRealm.class).equalTo(DeviceInformationRealm.ID, deviceAddress).findAll().deleteAllFromRealm();
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }

  @Override public void deleteAll() {
    Realm realm = applicationRealm.getRealm();
    try {
      realm.beginTransaction();
      realm.delete(DeviceInformationRealm.class);
      realm.commitTransaction();
    } finally {
      realm.close();
    }
  }
}
