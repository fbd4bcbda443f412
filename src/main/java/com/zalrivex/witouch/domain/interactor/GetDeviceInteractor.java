/*
 * Contract for reading the stored device without any key.
 */
package com.zalrivex.witouch.domain.interactor;

import com.zalrivex.witouch.domain.model.Device;

public interface GetDeviceInteractor {

  Device execute();

}
