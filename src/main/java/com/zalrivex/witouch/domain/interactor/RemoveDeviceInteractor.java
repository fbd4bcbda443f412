/*
 * Contract for deleting the stored device, taking no arguments.
 */
package com.zalrivex.witouch.domain.interactor;

public interface RemoveDeviceInteractor {

  void execute();

}
