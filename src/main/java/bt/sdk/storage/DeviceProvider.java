package bt.sdk.storage;

import com.google.common.base.Optional;

/**
 * Holds one current device address. getDeviceAddress returns absent when none is saved.
 */
public interface DeviceProvider {
    /**
     * Save the current's device address.
     *
     * @param deviceAddress the address to save.
     */
    void saveDeviceAddress(String deviceAddress);

    /**
     * Gets the saved device.
     *
     * @return the saved current's device address.
     */
    Optional<String> getDeviceAddress();

    /**
     * Remove the current's device address.
     */
    void removeDeviceAddress();

    boolean isDeviceAddressSaved();
}
