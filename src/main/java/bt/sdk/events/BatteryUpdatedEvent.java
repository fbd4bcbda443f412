package bt.sdk.events;

import bt.sdk.model.ALDevice;

/**
 * Posted when the device notifies a new battery level.
 */
public class BatteryUpdatedEvent {

    private final ALDevice.BatteryLevel batteryLevel;

    public BatteryUpdatedEvent(ALDevice.BatteryLevel batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public ALDevice.BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }
}
