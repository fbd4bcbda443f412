/*
 * Reads the device by delegating to the repository's no-argument get, returning its result
 * unchanged.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Device;
import com.zalrivex.witouch.domain.repository.DeviceRepository;

import javax.inject.Inject;

public class GetDeviceInteractorImpl implements GetDeviceInteractor {

  private final DeviceRepository repository;

  @Inject public GetDeviceInteractorImpl(DeviceRepository repository) {
    this.repository = repository;
  }

  @Override public Device execute() {
    // Null from the repository, if any, is passed straight through.
    return repository.get();
  }
}
