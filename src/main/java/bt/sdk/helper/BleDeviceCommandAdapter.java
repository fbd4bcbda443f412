/*
 * Translates each DeviceManager.DeviceCommand into the ALCommands Command of the same name through
 * one switch, covering intensity up and down, pause, stop, resume and the four run-program
 * commands.
 */
package bt.sdk.helper;

import bt.sdk.manager.DeviceManager;
import bt.sdk.model.ALCommands;
import bt.sdk.model.Command;

/**
 * Maps each {@link DeviceManager.DeviceCommand} to the {@link ALCommands} constant of the same name.
 */
public final class BleDeviceCommandAdapter {

    private BleDeviceCommandAdapter() {
        throw new AssertionError("No instances!");
    }

    /**
     * A null argument throws NullPointerException from the switch on the enum, and a DeviceCommand
     * value with no case here reaches the default and throws IllegalArgumentException, so every
     * new enum value needs its own case.
     */
    public static Command adapt(DeviceManager.DeviceCommand deviceCommand) {
        switch (deviceCommand) {
            case INCREASE_INTENSITY_TREATMENT:
                return ALCommands.INCREASE_INTENSITY_TREATMENT;
            case DECREASE_INTENSITY_TREATMENT:
                return ALCommands.DECREASE_INTENSITY_TREATMENT;
            case PAUSE_TREATMENT:
                return ALCommands.PAUSE_TREATMENT;
            case STOP_TREATMENT:
                return ALCommands.STOP_TREATMENT;
            case RESUME_TREATMENT:
                return ALCommands.RESUME_TREATMENT;
            case RUN_PROGRAM_1:
                return ALCommands.RUN_PROGRAM_1;
            case RUN_PROGRAM_2:
                return ALCommands.RUN_PROGRAM_2;
            case RUN_PROGRAM_3:
                return ALCommands.RUN_PROGRAM_3;
            case RUN_PROGRAM_4:
                return ALCommands.RUN_PROGRAM_4;
            default:
                throw new IllegalArgumentException("Unknown command: " + deviceCommand);
        }
    }
}
