/*
 * Recycles byte arrays, keeping each pooled array in two lists: recentBuffers in return order and
 * sizeSortedBuffers ordered by SIZE_COMPARATOR, with currentSize as their summed length. getBuffer
 * removes a match from both lists, and returnBuffer adds to both, then evicts oldest-first past
 * sizeLimit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ByteArrayPool {
    public final List<byte[]> recentBuffers = new ArrayList<>();
    public final List<byte[]> sizeSortedBuffers = new ArrayList<>(64);
    public final int sizeLimit;
    public int currentSize = 0;

    public ByteArrayPool() {
        this.sizeLimit = 4096; // default size
    }

    /**
     * Takes the first large-enough array in sorted order, which may be longer than minSize;
     * otherwise allocates exactly minSize without pooling it.
     */
    public synchronized byte[] getBuffer(int minSize) {
        for (int i = 0; i < sizeSortedBuffers.size(); i++) {
            byte[] buffer = sizeSortedBuffers.get(i);
            if (buffer.length >= minSize) {
                currentSize -= buffer.length;
                sizeSortedBuffers.remove(i);
                recentBuffers.remove(buffer);
                return buffer;
            }
        }
        return new byte[minSize];
    }

    public synchronized void returnBuffer(byte[] buffer) {
        if (buffer == null || buffer.length > sizeLimit) {
            return;
        }
        recentBuffers.add(buffer);
        int pos = Collections.binarySearch(sizeSortedBuffers, buffer, SIZE_COMPARATOR);
        if (pos < 0) {
            // A miss gives -(insertion point) - 1, so -3 becomes index 2.
            pos = -pos - 1;
        }
        sizeSortedBuffers.add(pos, buffer);
        currentSize += buffer.length;
        trimToSize();
    }

    public synchronized void trimToSize() {
        while (currentSize > sizeLimit) {
            // Evicts oldest first: with limit 4096, returning 3000 then 2000 drops the 3000.
            byte[] buffer = recentBuffers.remove(0);
            sizeSortedBuffers.remove(buffer);
            currentSize -= buffer.length;
        }
    }

    public static final Comparator<byte[]> SIZE_COMPARATOR = new ByteArrayLengthComparator();
}
