/*
 * Saves a device by passing it to the injected repository, the same repository type the get and
 * remove device interactors use.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Device;
import com.zalrivex.witouch.domain.repository.DeviceRepository;

import javax.inject.Inject;

public class SaveDeviceInteractorImpl implements SaveDeviceInteractor {

  private final DeviceRepository repository;

  @Inject public SaveDeviceInteractorImpl(DeviceRepository repository) {
    this.repository = repository;
  }

  @Override public void execute(Device device) {
    // The device is forwarded as given, null included.
    this.repository.save(device);
  }
}
