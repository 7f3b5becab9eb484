package app.data;

import java.nio.ByteBuffer;

import app.protection.ProtectionHeader;

/**
 * A header whose content is kept as raw bytes: parsing stores the buffer and the data is that
 * buffer. Subclasses register themselves in the shared registry under their type id.
 */
public abstract class TypedDatum extends ProtectionHeader {

    public abstract ByteBuffer getBuffer();

    public abstract void setBuffer(ByteBuffer buffer);

    @Override
    public void parse(ByteBuffer parsableByteArray) {
        setBuffer(parsableByteArray);
    }

    @Override
    public ByteBuffer getData() {
        return getBuffer();
    }
}
