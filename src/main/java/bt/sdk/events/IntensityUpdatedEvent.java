package bt.sdk.events;

/**
 * Posted when the device notifies a new intensity level.
 */
public class IntensityUpdatedEvent {

    private final int intensity;

    public IntensityUpdatedEvent(int intensity) {
        this.intensity = intensity;
    }

    public int getIntensity() {
        return intensity;
    }
}
