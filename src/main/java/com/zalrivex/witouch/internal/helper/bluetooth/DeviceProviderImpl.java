/*
 * Adapts the app's device interactors to the SDK's DeviceProvider contract. A saved device is
 * stored as a Device built from its address. Both null and Device.NONE read back as no saved
 * device.
 */
package com.zalrivex.witouch.internal.helper.bluetooth;

import bt.sdk.storage.DeviceProvider;

import com.google.common.base.Optional;
import com.zalrivex.witouch.domain.interactor.GetDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.RemoveDeviceInteractor;
import com.zalrivex.witouch.domain.interactor.SaveDeviceInteractor;
import com.zalrivex.witouch.domain.model.Device;

import javax.inject.Inject;

public class DeviceProviderImpl implements DeviceProvider {

    private final GetDeviceInteractor getDeviceInteractor;
    private final SaveDeviceInteractor saveDeviceInteractor;
    private final RemoveDeviceInteractor removeDeviceInteractor;

    @Inject
    public DeviceProviderImpl(GetDeviceInteractor getDeviceInteractor,
                              SaveDeviceInteractor saveDeviceInteractor,
                              RemoveDeviceInteractor removeDeviceInteractor) {
        this.getDeviceInteractor = getDeviceInteractor;
        this.saveDeviceInteractor = saveDeviceInteractor;
        this.removeDeviceInteractor = removeDeviceInteractor;
    }

    @Override
    public Optional<String> getDeviceAddress() {
        Device device = getDeviceInteractor.execute();
        // Either a null result or the Device.NONE marker yields Optional.absent(), so callers
        // never receive NONE's address.
        if (device != null && !device.equals(Device.NONE)) {
            return Optional.of(device.getAddress());
        }
        return Optional.absent();
    }

    @Override
    public boolean isDeviceAddressSaved() {
        // Goes through getDeviceAddress(), so each call runs the get interactor again and follows
        // the same null and NONE rules.
        return getDeviceAddress().isPresent();
    }

    @Override
    public void saveDeviceAddress(String deviceAddress) {
        // Only the address is kept; the string is passed to the Device constructor without a check
        // here.
        Device device = new Device(deviceAddress);
        saveDeviceInteractor.execute(device);
    }

    @Override
    public void removeDeviceAddress() {
        removeDeviceInteractor.execute();
    }
}
