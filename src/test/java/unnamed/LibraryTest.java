/*
 * Plain JVM unit tests for the byte-array pool, the protobuf-lite style messages and the snapshot
 * supplier. The pool tests return and take buffers and read its public sizeSortedBuffers,
 * recentBuffers and currentSize fields to trace what it keeps. The message tests feed hand-written
 * wire bytes through EmptyMessage.parseFrom and call dynamicMethod by number. Results and default
 * instances are checked by identity, so a change that copies or rebuilds them breaks these tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LibraryTest {
    /**
     * Gives lengths only, so the pool's lists are checked by size and order, not by which arrays
     * they hold.
     */
    static int[] lengths(List<byte[]> buffers) {
        return buffers.stream().mapToInt(buffer -> buffer.length).toArray();
    }

    @Test
    public void poolHandsOutSmallestFittingBufferOrNewOne() {
        ByteArrayPool pool = new ByteArrayPool();
        byte[] hundred = new byte[100];
        // Returned out of size order; the pool is expected to keep sizeSortedBuffers ordered by
        // length.
        pool.returnBuffer(hundred);
        pool.returnBuffer(new byte[50]);
        pool.returnBuffer(new byte[200]);
        assertArrayEquals(new int[] {50, 100, 200}, lengths(pool.sizeSortedBuffers));

        // Both 100 and 200 fit 60, and the smaller, 100, is handed out as the same array and
        // leaves the pool, so 50 + 100 + 200 = 350 drops to 250.
        assertSame(hundred, pool.getBuffer(60));
        assertArrayEquals(new int[] {50, 200}, lengths(pool.sizeSortedBuffers));
        assertEquals(250, pool.currentSize);
        // Nothing held is 300 long or more, so a new array comes back and the pooled size stays
        // 250.
        assertEquals(300, pool.getBuffer(300).length);
        assertEquals(250, pool.currentSize);
    }

    @Test
    public void poolKeepsNoNullOrOversizedBufferAndDropsOldestPastLimit() {
        ByteArrayPool pool = new ByteArrayPool();
        // Null and a 5000-byte buffer are both refused, leaving the pool empty.
        pool.returnBuffer(null);
        pool.returnBuffer(new byte[5000]);
        assertEquals(0, pool.currentSize);

        pool.returnBuffer(new byte[3000]);
        pool.returnBuffer(new byte[1000]);
        // Adding 2000 to the held 3000 + 1000 makes 6000; the oldest, 3000, is dropped, leaving
        // 1000 + 2000 = 3000 in both lists.
        pool.returnBuffer(new byte[2000]);
        assertArrayEquals(new int[] {1000, 2000}, lengths(pool.sizeSortedBuffers));
        // recentBuffers holds the survivors in the order they were returned.
        assertArrayEquals(new int[] {1000, 2000}, lengths(pool.recentBuffers));
        assertEquals(3000, pool.currentSize);
    }

    @Test
    public void emptyMessageParsesWireDataSkippingUnknownFields() throws InvalidProtocolBufferException {
        // Each tag byte is field number << 3 | wire type: 0x08 = 1<<3|0, 0x12 = 2<<3|2, 0x1D =
        // 3<<3|5, 0x21 = 4<<3|1, and 0x2B and 0x2C are 5<<3|3 and 5<<3|4, opening and closing the
        // group. The varint 0x96 0x01 is 0x16 + (1 << 7) = 150.
        byte[] wire = {
            0x08, (byte) 0x96, 0x01,             // field 1, varint 150
            0x12, 0x02, 'h', 'i',                // field 2, length-delimited "hi"
            0x1D, 1, 2, 3, 4,                    // field 3, fixed32
            0x21, 1, 2, 3, 4, 5, 6, 7, 8,        // field 4, fixed64
            0x2B, 0x08, 0x01, 0x2C               // field 5, group holding field 1 = 1
        };
        EmptyMessage parsed = EmptyMessage.parseFrom(ByteString.copyFrom(wire));
        // Parsing builds a new instance, so the shared default instance is never the result, and
        // empty input also gives a fresh object.
        assertNotSame(EmptyMessage.DEFAULT_INSTANCE, parsed);
        assertNotSame(parsed, EmptyMessage.parseFrom(ByteString.EMPTY));
    }

    @Test
    public void emptyMessageRejectsMalformedWireData() {
        // 0x0F is field 1 with wire type 7, which does not exist; 0x0C is field 1's end-group tag;
        // 0x00 has field number 0, which readTag rejects.
        for (byte[] wire : Arrays.asList(
                new byte[] {0x08, (byte) 0x80},  // varint cut short
                new byte[] {0x0F, 0x00},         // wire type 7
                new byte[] {0x12, 0x05, 'h'},    // length past the end
                new byte[] {0x0C},               // end of a group never opened
                new byte[] {0x00})) {            // field number 0
            // The exception type itself is checked, so an IOException from the reader must come
            // out as InvalidProtocolBufferException.
            assertThrows(InvalidProtocolBufferException.class, () -> EmptyMessage.parseFrom(ByteString.copyFrom(wire)));
        }
    }

    @Test
    public void messagesAnswerEachDynamicMethod() {
        for (GeneratedMessageLite<?, ?> message : Arrays.asList(EmptyMessage.DEFAULT_INSTANCE, PayloadMessage.DEFAULT_INSTANCE)) {
            Object created = message.dynamicMethod(1, null, null);
            // Method 1 must give a fresh object of the message's own class.
            assertSame(message.getClass(), created.getClass());
            assertNotSame(message, created);
            assertTrue(message.dynamicMethod(2, null, null) instanceof GeneratedMessageLite.Builder);
            assertSame(message, ((RawMessageInfo) message.dynamicMethod(3, null, null)).defaultInstance);
            assertSame(message, message.dynamicMethod(4, null, null));
            // The two calls are compared by identity, so the parser must be kept rather than built
            // on each call.
            assertSame(message.dynamicMethod(5, null, null), message.dynamicMethod(5, null, null));
            // (byte) 1 boxes to Byte, so an Integer 1 returned here would not be equal.
            assertEquals((byte) 1, message.dynamicMethod(6, null, null));
            assertNull(message.dynamicMethod(7, null, null));
            // Each default instance is expected to be registered under its class by the time the
            // test reads it.
            assertSame(message, GeneratedMessageLite.defaultInstanceMap.get(message.getClass()));
        }
    }

    @Test
    public void payloadOptionsFallBackToDefault() {
        PayloadMessage payload = new PayloadMessage();
        // A new PayloadMessage with no options set hands back Settings' default instance rather
        // than null.
        assertSame(Settings.DEFAULT_INSTANCE, payload.getOptions());
        Settings options = new Settings();
        payload.options = options;
        // Once the field is set, that same object is returned.
        assertSame(options, payload.getOptions());
    }

    @Test
    public void snapshotSupplierGivesOneSnapshot() {
        Object snapshot = SnapshotSupplier.INSTANCE.get();
        assertTrue(snapshot instanceof Snapshot);
        // A second call must give the same object, so the supplier keeps the first rather than
        // building a new one.
        assertSame(snapshot, SnapshotSupplier.INSTANCE.get());
    }
}
