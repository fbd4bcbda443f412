/*
 * Returns hexToInt's base-16 result directly; unlike GenericStatisticValueAdapter, a null parse
 * reaches the caller as null.
 */
package bt.sdk.model.adapter;

import static bt.sdk.helper.BleByteUtils.byteToHex;
import static bt.sdk.helper.BleByteUtils.hexToInt;

public class RemainingTimeValueAdapter implements ALValueAdapter<Integer> {

    @Override
    public Integer adapt(byte[] value) {
        return hexToInt(byteToHex(value), 16);
    }
}
