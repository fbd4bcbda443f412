/*
 * Formats firmware-revision bytes as byteToHex's string with a dot after every second character. A
 * null or empty string is returned unchanged.
 */
package bt.sdk.model.adapter;

import android.text.TextUtils;

import static bt.sdk.helper.BleByteUtils.byteToHex;

public class FwVersionValueAdapter implements ALValueAdapter<String> {

    @Override
    public String adapt(byte[] value) {
        String fwVersion = byteToHex(value);
        StringBuilder formatedVer = new StringBuilder();
        if (!TextUtils.isEmpty(fwVersion)) {
            for (int i = 0; i < fwVersion.length(); i++) {
                formatedVer.append(fwVersion.charAt(i));
                // A dot follows each pair but never the final character. "010203" becomes
                // "01.02.03", and an odd length such as "12345" gives "12.34.5".
                if ((i + 1) % 2 == 0) {
                    if ((i + 1) < fwVersion.length()) {
                        formatedVer.append(".");
                    }
                }
            }
            fwVersion = formatedVer.toString();
        }
        return fwVersion;
    }
}
