/*
 * Contract for one stored Device that is read, saved and deleted without any key.
 */
package com.zalrivex.witouch.domain.repository;

import com.zalrivex.witouch.domain.model.Device;

public interface DeviceRepository {

    Device get();

    void save(final Device device);

    void delete();

}
