/*
 * Orders byte arrays by length alone, shortest first; arrays of equal length compare as equal
 * whatever they contain.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] first, byte[] second) {
        return Integer.compare(first.length, second.length);
    }
}
