package bt.sdk.helper;

/**
 * Builds byte arrays from int literals without casting each one.
 */
public final class ByteArray {

    private ByteArray() {
        throw new AssertionError("No instances!");
    }

    public static byte[] of(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
