/*
 * Defines the fixed Command constants, each writing a single-byte payload to the
 * PROGRAM_CONTROL_CHARACTERISTIC_ID characteristic. The constants differ only in that byte and are
 * created once, when the class loads.
 */
package bt.sdk.model;

import bt.sdk.helper.ByteArray;

import static bt.sdk.model.ALDeviceUuids.PROGRAM_CONTROL_CHARACTERISTIC_ID;

public class ALCommands {

    public static final Command INCREASE_INTENSITY_TREATMENT = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x21));
    public static final Command DECREASE_INTENSITY_TREATMENT = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x22));
    public static final Command PAUSE_TREATMENT = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x12));
    public static final Command STOP_TREATMENT = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x11));
    public static final Command RESUME_TREATMENT = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x13));
    /**
     * The four RUN_PROGRAM commands carry bytes 0x01 to 0x04. These are the same codes that
     * TreatmentValueAdapter maps to PROGRAM_1 through PROGRAM_4 when it reads the running program
     * back.
     */
    public static final Command RUN_PROGRAM_1 = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x01));
    public static final Command RUN_PROGRAM_2 = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x02));
    public static final Command RUN_PROGRAM_3 = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x03));
    public static final Command RUN_PROGRAM_4 = Command.of(PROGRAM_CONTROL_CHARACTERISTIC_ID, ByteArray.of(0x04));

}
