/*
 * Checks how ProtectionHeader.create picks a header class from its registry by type UUID. For an
 * unknown id it falls back to TypedBuffer and keeps the caller's buffer.
 */
package app.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.junit.Test;

import app.buffer.TypedBuffer;

public class ProtectionHeaderTest {

    @Test
    public void anUnregisteredTypeFallsBackToARawBufferHoldingTheData() {
        ByteBuffer data = ByteBuffer.wrap(new byte[] {0x0a, (byte) 0xff, 0x10});
        // A nonzero position shows that toString reads from the start up to the limit and leaves
        // the position at 2.
        data.position(2);

        ProtectionHeader header = ProtectionHeader.create(UUID.randomUUID(), data);

        assertTrue(header instanceof TypedBuffer);
        assertSame(data, header.getData());
        // All bytes up to the limit are printed, whatever the buffer's position.
        assertEquals("ProtectionSpecificHeader{data=0AFF10}", header.toString());
        assertEquals(2, data.position());
    }

    @Test
    public void theRawBufferTypeRegistersInTheHeaderRegistry() {
        // Constructing one runs the class's initialization, so its registry entry exists before
        // the lookup.
        new TypedBuffer();
        assertEquals(TypedBuffer.class, ProtectionHeader.registry.get(TypedBuffer.typeId));
        assertTrue(ProtectionHeader.create(TypedBuffer.typeId, ByteBuffer.allocate(0)) instanceof TypedBuffer);
    }
}
