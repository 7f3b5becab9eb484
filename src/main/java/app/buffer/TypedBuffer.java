package app.buffer;

import java.nio.ByteBuffer;
import java.util.UUID;

import app.data.TypedDatum;

/**
 * Light buffer type that holds bytes and registers itself under its type id.
 */
public class TypedBuffer extends TypedDatum {
    public ByteBuffer buffer;
    public static UUID typeId;

    static {
        // The static block runs once, when the class is initialised, so the registry entry exists
        // only after the class is first used. The type id is assigned inside the put call.
        TypedDatum.registry.put(TypedBuffer.typeId = UUID.fromString("00000000-0000-0000-0000-000000000000"), TypedBuffer.class);
    }

    @Override
    public ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
