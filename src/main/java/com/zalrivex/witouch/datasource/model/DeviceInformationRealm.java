/*
 * Realm-persisted record of a device's UDI, firmware version and hardware version, keyed by a
 * String id that DeviceInformationMapper does not fill.
 */
package com.zalrivex.witouch.datasource.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DeviceInformationRealm extends RealmObject {

  /**
   * Matches the primary key field name, id.
   */
  public static final String ID = "id";

  @PrimaryKey private String id;
  private String UDI;
  private String firmwareVersion;
  private String hardwareVersion;

  /**
   * A no-argument constructor is needed by Realm.
   */
  public DeviceInformationRealm() {
  }

  /**
   * Sets the three descriptive fields only, so id stays null.
   */
  public DeviceInformationRealm(String UDI, String firmwareVersion, String hardwareVersion) {
    this.UDI = UDI;
    this.firmwareVersion = firmwareVersion;
    this.hardwareVersion = hardwareVersion;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUDI() {
    return UDI;
  }

  public void setUDI(String UDI) {
    this.UDI = UDI;
  }

  public String getFirmwareVersion() {
    return firmwareVersion;
  }

  public void setFirmwareVersion(String firmwareVersion) {
    this.firmwareVersion = firmwareVersion;
  }

  public String getHardwareVersion() {
    return hardwareVersion;
  }

  public void setHardwareVersion(String hardwareVersion) {
    this.hardwareVersion = hardwareVersion;
  }

  /**
   * The id is left out of this text.
   */
  @Override public String toString() {
    return "DeviceInformationRealm{" +
        "UDI='" + UDI + '\'' +
        ", firmwareVersion='" + firmwareVersion + '\'' +
        ", hardwareVersion='" + hardwareVersion + '\'' +
        '}';
  }
}
