package bt.sdk.events;

/**
 * Posted when connect() is called while a device is already being monitored.
 */
public class DeviceAlreadyConnectedEvent {
}
