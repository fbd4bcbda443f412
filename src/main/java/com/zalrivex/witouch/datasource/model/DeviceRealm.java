/*
 * Realm-persisted device entry whose only field, the address, is also its primary key.
 */
package com.zalrivex.witouch.datasource.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeviceRealm extends RealmObject {

  /**
   * Holds the primary key field name, address.
   */
  public static final String ID = "address";

  @PrimaryKey private String address;

  public DeviceRealm() {
  }

  public DeviceRealm(String address) {
    this.address = address;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }
}
