package bt.sdk.rx.schedulers;

import bt.sdk.concurrent.Executors2;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * {@link Scheduler} implementations.
 */
public final class Schedulers2 {
    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private Schedulers2() {
        throw new AssertionError("No instances allowed!");
    }

    /**
     * Gets a scheduler which uses a single thread for actions where ordering is
     * important.
     */
    public static Scheduler singleThread() {
        // Ordering holds only among actions on the same returned scheduler, so reuse that
        // instance.
        return Schedulers.from(Executors2.newSingleThreadExecutor());
    }

}
