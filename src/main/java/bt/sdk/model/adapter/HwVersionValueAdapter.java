/*
 * Formats hardware-revision bytes by splitting byteToHex's string into dot-separated pairs. A null
 * or empty string passes through untouched.
 */
package bt.sdk.model.adapter;

import android.text.TextUtils;

import static bt.sdk.helper.BleByteUtils.byteToHex;

public class HwVersionValueAdapter implements ALValueAdapter<String> {

    @Override
    public String adapt(byte[] value) {
        String hwVersion = byteToHex(value);
        StringBuilder formatedVer = new StringBuilder();
        if (!TextUtils.isEmpty(hwVersion)) {
            for (int i = 0; i < hwVersion.length(); i++) {
                formatedVer.append(hwVersion.charAt(i));
                // The second check stops a trailing dot. "0A01" becomes "0A.01", and "0A0" becomes
                // "0A.0".
                if ((i + 1) % 2 == 0) {
                    if ((i + 1) < hwVersion.length()) {
                        formatedVer.append(".");
                    }
                }
            }
            hwVersion = formatedVer.toString();
        }
        return hwVersion;
    }
}
