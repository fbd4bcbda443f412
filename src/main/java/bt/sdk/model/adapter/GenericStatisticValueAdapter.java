/*
 * Reads a statistic value with hexToInt using 16, returning 0 instead of null so callers always
 * get a non-null Integer.
 */
package bt.sdk.model.adapter;

import static bt.sdk.helper.BleByteUtils.byteToHex;
import static bt.sdk.helper.BleByteUtils.hexToInt;

public class GenericStatisticValueAdapter implements ALValueAdapter<Integer> {

    @Override
    public Integer adapt(byte[] value) {
        Integer result = hexToInt(byteToHex(value), 16);
        if (result != null) {
            return result;
        }
        return 0;
    }
}
