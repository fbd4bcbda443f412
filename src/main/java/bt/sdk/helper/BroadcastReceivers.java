package bt.sdk.helper;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Broadcast receiver helpers.
 */
public final class BroadcastReceivers {

    private BroadcastReceivers() {
        throw new AssertionError("No instances!");
    }

    /**
     * Unregisters the receiver, ignoring that it is not registered.
     */
    public static void safeUnregisterBroadcast(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // Not registered
        }
    }
}
