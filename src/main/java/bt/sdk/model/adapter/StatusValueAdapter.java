/*
 * Maps program-status characteristic bytes to a DeviceStatus. It switches on the integer that the
 * single-argument hexToInt reads from byteToHex's string.
 */
package bt.sdk.model.adapter;

import bt.sdk.model.ALDevice;

import static bt.sdk.helper.BleByteUtils.byteToHex;
import static bt.sdk.helper.BleByteUtils.hexToInt;

public class StatusValueAdapter implements ALValueAdapter<ALDevice.DeviceStatus> {

    private static final int RUNNING = 1;
    private static final int PAUSED = 2;
    private static final int IDLE = 3;
    private static final int BUTTON_MALFUNCTION = 4;

    @Override
    public ALDevice.DeviceStatus adapt(byte[] value) {
        // This adapter uses the single-argument hexToInt, whereas the battery, intensity, time and
        // statistic adapters pass 16.
        Integer deviceStatus = hexToInt(byteToHex(value));
        if (deviceStatus != null) {
            switch (deviceStatus) {
                case RUNNING:
                    return ALDevice.DeviceStatus.PROGRAM_RUNNING;
                case PAUSED:
                    return ALDevice.DeviceStatus.PROGRAM_PAUSED;
                case BUTTON_MALFUNCTION:
                    return ALDevice.DeviceStatus.BUTTON_MALFUNCTION;
                // Code 3, any unlisted code and a null parse all give IDLE, so IDLE also covers
                // unreadable values. For example, 2 gives PROGRAM_PAUSED and 9 gives IDLE.
                default:
                    return ALDevice.DeviceStatus.IDLE;
            }
        }
        return ALDevice.DeviceStatus.IDLE;
    }
}
