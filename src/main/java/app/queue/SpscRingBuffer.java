/*
 * Queue that works correctly only with one thread calling offer and one calling poll. Each index
 * is advanced with a plain get and lazySet, without compare-and-set. The two threads hand off
 * through the slots, where null means free. Instead of checking every slot, the producer checks
 * one slot lookAheadStep ahead and caches that limit in producerLookAhead. size and isEmpty
 * compare the two indices.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscRingBuffer extends RingBuffer {

    public static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    public long producerLookAhead;
    public final AtomicLong producerIndex = new AtomicLong();
    public final AtomicLong consumerIndex = new AtomicLong();
    public final int lookAheadStep;

    public SpscRingBuffer(int capacity) {
        super(capacity);
        // Uses the requested capacity, not the rounded one. Capacity 100 (array 128) gives step
        // 25. Capacity 3 gives 0, so every offer checks its own slot.
        lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP.intValue());
    }

    public final long loadProducerIndex() {
        return producerIndex.get();
    }

    public final void soProducerIndex(long value) {
        producerIndex.lazySet(value);
    }

    public final long loadConsumerIndex() {
        return consumerIndex.get();
    }

    public final void soConsumerIndex(long value) {
        consumerIndex.lazySet(value);
    }

    @Override
    public boolean offer(Object e) {
        if (e == null) throw new NullPointerException("Null is not a valid element");
        AtomicReferenceArray buffer = this.buffer;
        int mask = this.mask;
        long producerIndex = this.producerIndex.get();
        int offset = toMaskedIndex(producerIndex, mask);
        // Looks ahead only past the cached limit. A free slot lookAheadStep ahead means every slot
        // before it is free, since the consumer frees slots in order. Otherwise offer checks just
        // the current slot and fails while that slot is full.
        if (producerIndex >= producerLookAhead) {
            long lookAheadElementOffset = producerIndex + lookAheadStep;
            if (lvElement(buffer, toMaskedIndex(lookAheadElementOffset, mask)) == null) {
                producerLookAhead = lookAheadElementOffset;
            } else if (lvElement(buffer, offset) != null) {
                return false;
            }
        }
        // Publishes the index before the element. poll relies on the slot being non-null, not on
        // the index, so it never takes a slot that is still unset. In that gap isEmpty can be
        // false while poll returns null.
        soProducerIndex(producerIndex + 1);
        soElement(buffer, offset, e);
        return true;
    }

    @Override
    public Object poll() {
        long consumerIndex = this.consumerIndex.get();
        int offset = toIndex(consumerIndex);
        AtomicReferenceArray buffer = this.buffer;
        Object e = lvElement(buffer, offset);
        if (e == null) return null;
        // Advances the index before clearing the slot. The null written by lazySet is what lets
        // offer's check see the slot as free.
        soConsumerIndex(consumerIndex + 1);
        soElement(buffer, offset, null);
        return e;
    }

    @Override
    public Object peek() {
        // Reads without claiming, so it may return null while an offer is mid-way and isEmpty is
        // false.
        return elementAt(toIndex(consumerIndex.get()));
    }

    @Override
    public boolean isEmpty() {
        return loadProducerIndex() == loadConsumerIndex();
    }

    @Override
    public int size() {
        long consumerAfter = loadConsumerIndex();
        // Retry until the consumer index is unchanged around the producer read.
        while (true) {
            long consumerBefore = consumerAfter;
            long producer = loadProducerIndex();
            consumerAfter = loadConsumerIndex();
            // The result is never negative: the producer index is read after consumerBefore, and
            // the consumer never passes the producer. For example, producer 10 and consumer 7 give
            // 3.
            if (consumerBefore == consumerAfter) return (int) (producer - consumerAfter);
        }
    }
}
