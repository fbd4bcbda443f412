/*
 * Stores device information by forwarding the key and value to the injected repository, the same
 * repository type GetDeviceInformationInteractorImpl reads from.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;

import javax.inject.Inject;

public class SaveDeviceInformationInteractorImpl implements SaveDeviceInformationInteractor {

  private final DeviceInformationRepository repository;

  @Inject public SaveDeviceInformationInteractorImpl(DeviceInformationRepository repository) {
    this.repository = repository;
  }

  /**
   * The interface names this parameter id; it is passed on here as the key.
   */
  @Override public void execute(String key, DeviceInformation deviceInformation) {
    repository.save(key, deviceInformation);
  }
}
