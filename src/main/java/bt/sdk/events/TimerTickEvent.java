package bt.sdk.events;

/**
 * Posted on each remaining time notification of the running treatment, in seconds.
 */
public class TimerTickEvent {

    private final int remainingTime;

    public TimerTickEvent(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getRemainingTime() {
        return remainingTime;
    }
}
