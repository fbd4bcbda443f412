package bt.sdk.events;

import bt.sdk.model.ALDevice;

/**
 * Posted when the device notifies which program is running.
 */
public class TreatmentSelectedEvent {

    private final ALDevice.Treatment treatment;

    public TreatmentSelectedEvent(ALDevice.Treatment treatment) {
        this.treatment = treatment;
    }

    public ALDevice.Treatment getTreatment() {
        return treatment;
    }
}
