/*
 * Checks that, for every DeviceCommand, BleDeviceCommandAdapter.adapt returns the very ALCommands
 * constant whose public field has the command's name.
 */
package bt.sdk.helper;

import static org.junit.Assert.assertSame;

import bt.sdk.manager.DeviceManager.DeviceCommand;
import bt.sdk.model.ALCommands;

import org.junit.Test;

public class BleDeviceCommandAdapterTest {

    @Test
    public void everyCommandMapsToTheOpcodeOfTheSameName() throws Exception {
        for (DeviceCommand command : DeviceCommand.values()) {
            // getField throws when ALCommands has no field of that name.
            assertSame(command.name(), ALCommands.class.getField(command.name()).get(null), BleDeviceCommandAdapter.adapt(command));
        }
    }
}
