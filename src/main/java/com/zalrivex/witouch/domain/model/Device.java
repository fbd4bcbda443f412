/*
 * Immutable holder of a device address string; NONE carries an empty address.
 */
package com.zalrivex.witouch.domain.model;

public class Device {

    public static final Device NONE = new Device("");

    private final String address;

    public Device(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
