/*
 * Contract for storing device information under a key.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeviceInformation;

public interface SaveDeviceInformationInteractor {

  void execute(String id, DeviceInformation deviceInformation);

}
