/*
 * Deletes the stored device by calling the repository's no-argument delete; nothing is returned.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.repository.DeviceRepository;

import javax.inject.Inject;

public class RemoveDeviceInteractorImpl implements RemoveDeviceInteractor {

  private final DeviceRepository repository;

  @Inject public RemoveDeviceInteractorImpl(DeviceRepository repository) {
    this.repository = repository;
  }

  @Override public void execute() {
    // Any exception raised by the repository propagates unchanged, as nothing here catches it.
    repository.delete();
  }
}
