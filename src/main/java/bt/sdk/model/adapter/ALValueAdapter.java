/*
 * Single-method parser from a characteristic's raw bytes to a typed value T.
 */
package bt.sdk.model.adapter;

public interface ALValueAdapter<T> {

    T adapt(byte[] value);
}
