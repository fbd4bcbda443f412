/*
 * Maps running-program characteristic bytes to a Treatment, switching on the integer that the
 * single-argument hexToInt reads from byteToHex's string.
 */
package bt.sdk.model.adapter;

import bt.sdk.model.ALDevice;

import static bt.sdk.helper.BleByteUtils.byteToHex;
import static bt.sdk.helper.BleByteUtils.hexToInt;

public class TreatmentValueAdapter implements ALValueAdapter<ALDevice.Treatment> {

    /**
     * These codes equal the payload bytes of ALCommands RUN_PROGRAM_1 to RUN_PROGRAM_4.
     */
    private static final int PROGRAM_1 = 1;
    private static final int PROGRAM_2 = 2;
    private static final int PROGRAM_3 = 3;
    private static final int PROGRAM_4 = 4;

    @Override
    public ALDevice.Treatment adapt(byte[] value) {
        Integer treatmentCode = hexToInt(byteToHex(value));
        if (treatmentCode != null) {
            switch (treatmentCode) {
                case PROGRAM_1:
                    return ALDevice.Treatment.PROGRAM_1;
                case PROGRAM_2:
                    return ALDevice.Treatment.PROGRAM_2;
                case PROGRAM_3:
                    return ALDevice.Treatment.PROGRAM_3;
                case PROGRAM_4:
                    return ALDevice.Treatment.PROGRAM_4;
                // Zero, any other code and a null parse all give NONE, which
                // ALDevice.hasTreatmentSelected treats as no selection. For example, 2 gives
                // PROGRAM_2 and 5 gives NONE.
                default:
                    return ALDevice.Treatment.NONE;
            }
        }
        return ALDevice.Treatment.NONE;
    }

}
