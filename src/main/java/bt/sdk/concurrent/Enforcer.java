package bt.sdk.concurrent;

import android.os.Looper;

/**
 * Thread confinement checks.
 */
public final class Enforcer {

    private Enforcer() {
        throw new AssertionError("No instances!");
    }

    /**
     * Throws an IllegalStateException when not called on the main thread.
     */
    public static void onMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread, was: " + Thread.currentThread().getName());
        }
    }
}
