/*
 * Maps a Device to and from DeviceRealm using only the address, which is the realm object's
 * primary key.
 */
package com.zalrivex.witouch.datasource.mapper;

import com.zalrivex.witouch.datasource.model.DeviceRealm;
import com.zalrivex.witouch.domain.model.Device;

public class DeviceMapper extends PairMapper<DeviceMapper.DeviceRealmMapper, DeviceMapper.DeviceInverseMapper> {

  public DeviceMapper() {
    super(new DeviceRealmMapper(), new DeviceInverseMapper());
  }

  public static class DeviceRealmMapper implements Mapper<Device, DeviceRealm> {

    @Override public DeviceRealm transform(Device src) {
      if (src == null) {
        return null;
      }
      // The address is the only field carried across in either direction.
      return new DeviceRealm(src.getAddress());
    }
  }

  public static class DeviceInverseMapper implements MapperInverse<DeviceRealm, Device> {

    @Override public Device transformInverse(DeviceRealm src) {
      if (src == null) {
        // A null realm object becomes Device.NONE rather than null.
        return Device.NONE;
      }
      return new Device(src.getAddress());
    }
  }
}
