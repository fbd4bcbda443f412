/*
 * Contract to read, save and delete a DeviceInformation for each device address string, and to
 * clear all stored entries.
 */
package com.zalrivex.witouch.domain.repository;

import com.zalrivex.witouch.domain.model.DeviceInformation;

public interface DeviceInformationRepository {

    DeviceInformation get(final String deviceAddress);

    void save(final String deviceAddress, final DeviceInformation device);

    void delete(final String deviceAddress);

    void deleteAll();

}
