package bt.sdk.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Factory of executors whose threads never keep the process alive.
 */
public final class Executors2 {

    private Executors2() {
        throw new AssertionError("No instances!");
    }

    /**
     * One thread at a time, in order. RxDeviceManager asks for new ones on every connection, so
     * the thread ends after a minute idle and a new one starts with the next task.
     */
    public static ExecutorService newSingleThreadExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, "bt-sdk-single");
                    thread.setDaemon(true);
                    return thread;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
