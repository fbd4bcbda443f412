/*
 * Contract for looking up device information stored under a key.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeviceInformation;

public interface GetDeviceInformationInteractor {

  DeviceInformation execute(String key);

}
