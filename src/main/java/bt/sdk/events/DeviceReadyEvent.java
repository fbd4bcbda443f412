package bt.sdk.events;

/**
 * Posted once the initial values of the device have been read.
 */
public class DeviceReadyEvent {
}
