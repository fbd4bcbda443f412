/*
 * Copies the UDI, firmware version and hardware version strings between DeviceInformation and
 * DeviceInformationRealm. The forward direction uses realm setters and the reverse uses
 * DeviceInformation.Builder, and the constructor registers both with PairMapper as normal and
 * inverse.
 */
package com.zalrivex.witouch.datasource.mapper;

import com.zalrivex.witouch.datasource.model.DeviceInformationRealm;
import com.zalrivex.witouch.domain.model.DeviceInformation;

public class DeviceInformationMapper extends PairMapper<DeviceInformationMapper.DeviceInformationRealmMapper, DeviceInformationMapper.DeviceInformationInverseMapper> {

  public DeviceInformationMapper() {
    super(new DeviceInformationRealmMapper(), new DeviceInformationInverseMapper());
  }

  public static class DeviceInformationRealmMapper implements Mapper<DeviceInformation, DeviceInformationRealm> {

    @Override public DeviceInformationRealm transform(DeviceInformation src) {
      if (src == null) {
        return null;
      }
      // The realm id primary key is left unset, and only the three device fields are copied.
      DeviceInformationRealm realm = new DeviceInformationRealm();
      realm.setUDI(src.getUDI());
      realm.setFirmwareVersion(src.getFirmwareVersion());
      realm.setHardwareVersion(src.getHardwareVersion());
      return realm;
    }
  }

  public static class DeviceInformationInverseMapper implements MapperInverse<DeviceInformationRealm, DeviceInformation> {

    @Override public DeviceInformation transformInverse(DeviceInformationRealm src) {
      if (src == null) {
        // A null realm object maps to DeviceInformation.EMPTY, so readers get the empty value
        // instead of null.
        return DeviceInformation.EMPTY;
      }
      return new DeviceInformation.Builder() //
          .setUDI(src.getUDI()) //
          .setFirmwareVersion(src.getFirmwareVersion()) //
          .setHardwareVersion(src.getHardwareVersion()) //
          .create();
    }
  }
}
