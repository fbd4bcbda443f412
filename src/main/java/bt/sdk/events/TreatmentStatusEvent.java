package bt.sdk.events;

import bt.sdk.model.ALDevice;

/**
 * Posted when the device notifies a new program status.
 */
public class TreatmentStatusEvent {

    private final ALDevice.DeviceStatus status;

    public TreatmentStatusEvent(ALDevice.DeviceStatus status) {
        this.status = status;
    }

    public ALDevice.DeviceStatus getStatus() {
        return status;
    }
}
