/*
 * Formats serial-number bytes the same way as the version adapters, inserting a dot after every
 * second character of byteToHex's string. Null or empty input is returned unchanged.
 */
package bt.sdk.model.adapter;

import android.text.TextUtils;

import static bt.sdk.helper.BleByteUtils.byteToHex;

public class SerialNumberValueAdapter implements ALValueAdapter<String> {

    @Override
    public String adapt(byte[] value) {
        String serialNumber = byteToHex(value);
        StringBuilder formatedVer = new StringBuilder();
        if (!TextUtils.isEmpty(serialNumber)) {
            for (int i = 0; i < serialNumber.length(); i++) {
                formatedVer.append(serialNumber.charAt(i));
                // A dot is appended only after an even count of characters with more still to
                // come. "A1B2C3" becomes "A1.B2.C3", and "A1B" becomes "A1.B".
                if ((i + 1) % 2 == 0) {
                    if ((i + 1) < serialNumber.length()) {
                        formatedVer.append(".");
                    }
                }
            }
            serialNumber = formatedVer.toString();
        }
        return serialNumber;
    }
}
