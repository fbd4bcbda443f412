package bt.sdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Factory of executors whose threads never keep the process alive.
 */
public final class Executors2 {

    private Executors2() {
        throw new AssertionError("No instances!");
    }

    public static ExecutorService newSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "bt-sdk-single");
            thread.setDaemon(true);
            return thread;
        });
    }
}
