/*
 * Holds the UUIDs of one BLE service and its characteristics, which differ only in the last two
 * hex digits of the first group. PROGRAM_CONTROL_CHARACTERISTIC_ID is the write target of every
 * ALCommands constant. The other characteristic UUIDs are keys in ALValueAdapters, which picks the
 * parser for each one's bytes. SERVICE_ID has no adapter entry.
 */
package bt.sdk.model;

import java.util.UUID;

public class ALDeviceUuids {

    public static final UUID SERVICE_ID = UUID.fromString("6E4A0011-A5A3-F393-E0A9-E50E24DDAA9A");

    /**
     * Only this characteristic receives Commands; none of the other UUIDs has a parser entry in
     * ALValueAdapters.
     */
    public static final UUID PROGRAM_CONTROL_CHARACTERISTIC_ID = UUID.fromString("6E4A0013-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID BATTERY_LEVEL_CHARACTERISTIC_ID = UUID.fromString("6E4A0014-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_STATUS_CHARACTERISTIC_ID = UUID.fromString("6E4A0015-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID RUNNING_PROGRAM_CHARACTERISTIC_ID = UUID.fromString("6E4A0016-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID INTENSITY_LEVEL_CHARACTERISTIC_ID = UUID.fromString("6E4A0017-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID REMAINING_TIME_CHARACTERISTIC_ID = UUID.fromString("6E4A0018-A5A3-F393-E0A9-E50E24DDAA9A");


    public static final UUID FW_REVISION_CHARACTERISTIC_ID = UUID.fromString("6E4A0019-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID HW_REVISION_CHARACTERISTIC_ID = UUID.fromString("6E4A001A-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID SERIAL_NUMBER_CHARACTERISTIC_ID = UUID.fromString("6E4A001B-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_TOTAL_COUNT_CHARACTERISTIC_ID = UUID.fromString("6E4A001C-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_TOTAL_DURATION_CHARACTERISTIC_ID = UUID.fromString("6E4A001D-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_1_STATISTIC_CHARACTERISTIC_ID = UUID.fromString("6E4A001E-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_2_STATISTIC_CHARACTERISTIC_ID = UUID.fromString("6E4A001F-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_3_STATISTIC_CHARACTERISTIC_ID = UUID.fromString("6E4A0020-A5A3-F393-E0A9-E50E24DDAA9A");

    public static final UUID PROGRAM_4_STATISTIC_CHARACTERISTIC_ID = UUID.fromString("6E4A0021-A5A3-F393-E0A9-E50E24DDAA9A");


    /**
     * Throwing rather than leaving an empty body makes even a reflective instantiation fail, so
     * the class stays a pure holder of constants.
     */
    private ALDeviceUuids() {
        throw new AssertionError("No instances!");
    }
}
