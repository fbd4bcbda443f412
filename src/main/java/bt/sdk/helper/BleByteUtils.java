package bt.sdk.helper;

/**
 * Byte and hex helpers for decoding characteristic values.
 */
public final class BleByteUtils {

    private BleByteUtils() {
        throw new AssertionError("No instances!");
    }

    /**
     * Two lower-case hex digits per byte, in the order of the array (so the first byte is the
     * most significant). A null array gives null.
     */
    public static String byteToHex(byte[] value) {
        if (value == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(value.length * 2);
        for (byte b : value) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Parses the hex string, giving null when it is null, empty or not a number.
     */
    public static Integer hexToInt(String hex, int radix) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(hex, radix);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer hexToInt(String hex) {
        return hexToInt(hex, 16);
    }
}
