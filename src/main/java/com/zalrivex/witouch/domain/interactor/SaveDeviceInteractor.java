/*
 * Contract for storing a device object.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Device;

public interface SaveDeviceInteractor {

  void execute(Device device);

}
