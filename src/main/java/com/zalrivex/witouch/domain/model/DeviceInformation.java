/*
 * Immutable holder of three strings: UDI, firmware version and hardware version. Instances come
 * only from the nested Builder or the EMPTY constant, whose three values are all empty strings.
 */
package com.zalrivex.witouch.domain.model;

public class DeviceInformation {

    public static final DeviceInformation EMPTY = new DeviceInformation("", "", "");

    private final String UDI;
    private final String firmwareVersion;
    private final String hardwareVersion;

    /**
     * Private, so instances come only from Builder.create or EMPTY.
     */
    private DeviceInformation(String udi, String firmwareVersion, String hardwareVersion) {
        UDI = udi;
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
    }

    public String getUDI() {
        return UDI;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * A field whose setter is never called is passed to the constructor as null, not as an empty
     * string like EMPTY. For example, building with only setUDI leaves both version getters
     * returning null.
     */
    public static class Builder {

        private String udi;
        private String firmwareVersion;
        private String hardwareVersion;

        public Builder setUDI(String udi) {
            this.udi = udi;
            return this;
        }

        public Builder setFirmwareVersion(String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public Builder setHardwareVersion(String hardwareVersion) {
            this.hardwareVersion = hardwareVersion;
            return this;
        }

        public DeviceInformation create() {
            return new DeviceInformation(udi, firmwareVersion, hardwareVersion);
        }
    }
}
