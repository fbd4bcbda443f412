package bt.sdk.events;

/**
 * Connection status of the device: 0 connected, 1 disconnected, 2 not found in time.
 */
public class ConnectivityStatusEvent {

    private final int connectionStatus;

    public static ConnectivityStatusEvent of(int connectionStatus) {
        return new ConnectivityStatusEvent(connectionStatus);
    }

    private ConnectivityStatusEvent(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }
}
