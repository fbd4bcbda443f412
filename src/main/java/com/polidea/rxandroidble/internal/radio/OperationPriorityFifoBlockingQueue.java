package com.polidea.rxandroidble.internal.radio;

import com.polidea.rxandroidble.internal.RxBleRadioOperation;

import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A thread safe queue of {@link RxBleRadioOperation RxBleRadioOperations} ordered by their natural ordering. Operations that compare
 * as equal are taken in FIFO order.
 * <p/>
 * Thread safety: The class assumes that items on the queue don't change their compareTo properties (priority). Should the priority change
 * the ordering of the queue is no longer guaranteed.
 */
class OperationPriorityFifoBlockingQueue {

    private final PriorityBlockingQueue<FIFOEntry> q = new PriorityBlockingQueue<>();

    public void add(RxBleRadioOperation<?> operation) {
        q.add(new FIFOEntry(operation));
    }

    public RxBleRadioOperation<?> take() throws InterruptedException {
        // Blocks until an entry is present; an interrupt while waiting is passed on to the caller.
        final FIFOEntry fifoEntry = this.q.take();
        return fifoEntry.getEntry();
    }

    public boolean isEmpty() {
        return q.isEmpty();
    }

    public boolean remove(RxBleRadioOperation<?> operation) {
        for (FIFOEntry entry : q) {
            // Matches by identity, not equals(), and removes only the first wrapper found for that
            // instance.
            if (entry.getEntry() == operation) {
                // The queue holds wrappers, so the wrapper found here must be removed, not the
                // operation.
                return q.remove(entry);
            }
        }

        return false;
    }

    public void clear() {
        q.clear();
    }

    /**
     * An iterator over the queued operations. The traversal order is not guaranteed to match the order in which they are taken.
     */
    public Iterator<RxBleRadioOperation<?>> iterator() {
        return new QueueIterator(q.iterator());
    }

    private static final class QueueIterator implements Iterator<RxBleRadioOperation<?>> {

        private final Iterator<FIFOEntry> internalIterator;

        public QueueIterator(Iterator<FIFOEntry> internalIterator) {
            this.internalIterator = internalIterator;
        }

        @Override
        public boolean hasNext() {
            return internalIterator.hasNext();
        }

        @Override
        public RxBleRadioOperation<?> next() {
            final FIFOEntry fifoEntry = internalIterator.next();
            return fifoEntry != null ? fifoEntry.getEntry() : null;
        }

        @Override
        public void remove() {
            internalIterator.remove();
        }
    }

    private static class FIFOEntry implements Comparable<FIFOEntry> {

        static final AtomicLong SEQUENCE = new AtomicLong(0);
        /**
         * The counter is static, so it is shared by every queue; getAndIncrement gives each entry
         * a distinct, rising number even when adds run concurrently.
         */
        final long seqNum = SEQUENCE.getAndIncrement();
        final RxBleRadioOperation<?> entry;

        FIFOEntry(RxBleRadioOperation<?> operation) {
            entry = operation;
        }

        public RxBleRadioOperation<?> getEntry() {
            return entry;
        }

        @Override
        public int compareTo(FIFOEntry other) {
            int res = entry.compareTo(other.entry);
            // equal priorities are resolved by insertion order
            if (res == 0 && other.entry != entry) {
                // The earlier entry sorts first. Example: equal-priority entries with seqNum 5 and
                // 6 give -1 for 5, so 5 is taken before 6.
                res = (seqNum < other.seqNum ? -1 : 1);
            }
            return res;
        }
    }
}
