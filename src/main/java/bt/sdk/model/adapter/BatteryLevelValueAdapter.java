/*
 * Turns battery-level characteristic bytes into a BatteryLevel. It passes byteToHex's output to
 * hexToInt with 16, then maps the resulting integer through fixed thresholds.
 */
package bt.sdk.model.adapter;

import bt.sdk.model.ALDevice;

import static bt.sdk.helper.BleByteUtils.byteToHex;
import static bt.sdk.helper.BleByteUtils.hexToInt;
import static bt.sdk.model.ALDevice.BatteryLevel.EMPTY;
import static bt.sdk.model.ALDevice.BatteryLevel.FULL;
import static bt.sdk.model.ALDevice.BatteryLevel.QUARTER_HIGH;
import static bt.sdk.model.ALDevice.BatteryLevel.QUARTER_LOW;
import static bt.sdk.model.ALDevice.BatteryLevel.SEMI;

public class BatteryLevelValueAdapter implements ALValueAdapter<ALDevice.BatteryLevel> {

    @Override
    public ALDevice.BatteryLevel adapt(byte[] value) {
        // A null result, codes of 1 or less (negatives included) and codes above 5 all end as
        // EMPTY, so EMPTY also stands for an unreadable value. For example, 0x03 gives SEMI and
        // 0x07 gives EMPTY.
        Integer batteryLevelValue = hexToInt(byteToHex(value), 16);
        if (batteryLevelValue != null) {
            if (batteryLevelValue <= 0x01) return EMPTY;
            if (batteryLevelValue == 0x02) return QUARTER_LOW;
            if (batteryLevelValue == 0x03) return SEMI;
            if (batteryLevelValue == 0x04) return QUARTER_HIGH;
            if (batteryLevelValue == 0x05) return FULL;
            return EMPTY;
        }
        return EMPTY;
    }
}
