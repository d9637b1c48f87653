/*
 * Base for array-backed queues. The constructor rounds capacity up to a power of two, so an
 * ever-growing long index maps to a slot by masking. Elements live in an AtomicReferenceArray,
 * read with get and written with lazySet. Subclasses supply offer, poll, peek, size and isEmpty;
 * iteration is unsupported.
 */
package app.queue;

import java.util.AbstractQueue;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

import rx.internal.util.unsafe.Pow2;

public abstract class RingBuffer extends AbstractQueue {

    public final int mask;
    public final AtomicReferenceArray buffer;

    public RingBuffer(int capacity) {
        // Capacity 10 becomes 16, so mask is 15 and index 17 lands in slot 1.
        int actualCapacity = Pow2.roundToPowerOfTwo(capacity);
        mask = actualCapacity - 1;
        buffer = new AtomicReferenceArray(actualCapacity);
    }

    public final int toIndex(long index) {
        return (int) index & mask;
    }

    public final int toMaskedIndex(long index, int mask) {
        return (int) index & mask;
    }

    public final Object lvElement(AtomicReferenceArray buffer, int offset) {
        return buffer.get(offset);
    }

    public final Object elementAt(int index) {
        return lvElement(buffer, index);
    }

    public final void soElement(AtomicReferenceArray buffer, int offset, Object e) {
        buffer.lazySet(offset, e);
    }

    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        // Keeps polling until poll returns null and isEmpty agrees, so an element whose index is
        // published but whose slot is not yet set is still removed.
        while (poll() != null || !isEmpty()) {}
    }
}
