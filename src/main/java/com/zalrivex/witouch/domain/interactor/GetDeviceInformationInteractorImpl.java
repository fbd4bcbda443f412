/*
 * Looks up device information by forwarding the key to the injected repository and returning its
 * result without change.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.DeviceInformation;
import com.zalrivex.witouch.domain.repository.DeviceInformationRepository;

import javax.inject.Inject;

public class GetDeviceInformationInteractorImpl implements GetDeviceInformationInteractor {

  private final DeviceInformationRepository repository;

  @Inject public GetDeviceInformationInteractorImpl(DeviceInformationRepository repository) {
    this.repository = repository;
  }

  @Override public DeviceInformation execute(String key) {
    // The key is passed through untouched; any handling of null or unknown keys happens in the
    // repository, not here.
    return repository.get(key);
  }
}
