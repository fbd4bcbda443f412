package bt.sdk.events;

/**
 * Posted when a command could not be written to the device.
 */
public class CommandSentFailureEvent {
}
