/*
 * Opens the phone dialer with the given number filled in, using an ACTION_DIAL intent with a tel:
 * URI. The dialer does not place the call; the user still has to press call.
 */
package com.zalrivex.witouch.internal.helper.misc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zalrivex.witouch.internal.helper.intents.Intents;

public class Dialer {

    /**
     * Static helper only: the constructor throws, so no instance can exist.
     */
    private Dialer() {
        throw new AssertionError("No instances!");
    }

    public static void sendToDialer(Activity activity, String tel) {
        Intent dialIntent = Intents.create().setAction(Intent.ACTION_DIAL).build();
        dialIntent.setData(Uri.parse("tel:" + tel));

        activity.startActivity(dialIntent);
    }

}
