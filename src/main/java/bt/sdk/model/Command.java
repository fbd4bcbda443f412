/*
 * Pairs a target characteristic UUID with the bytes to write to it. The static of factory is the
 * only way to build one, and both fields are final.
 */
package bt.sdk.model;

import java.util.UUID;

public class Command {

    private final byte[] data;
    private final UUID commandUuid;

    public static Command of(final UUID commandUuid, final byte[] data) {
        return new Command(commandUuid, data);
    }

    private Command(UUID commandUuid, byte[] data) {
        this.commandUuid = commandUuid;
        this.data = data;
    }

    public UUID getUiid() {
        return commandUuid;
    }

    public byte[] getData() {
        return data;
    }
}
