/*
 * Wraps one BluetoothException in an immutable event for posting; with the constructor private,
 * the static of() factory is the way to build one.
 */
package bt.sdk.events;

import bt.sdk.exception.BluetoothException;

/**
 * Carries a {@link BluetoothException} over the EventBus.
 */
public class BluetoothExceptionEvent {

    private final BluetoothException exception;

    public static BluetoothExceptionEvent of(BluetoothException exception) {
        return new BluetoothExceptionEvent(exception);
    }

    private BluetoothExceptionEvent(BluetoothException exception) {
        this.exception = exception;
    }
}
