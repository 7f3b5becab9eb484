/*
 * Declares a holder of child boxes. It lists them, optionally filtered by class and searched
 * recursively, reads byte ranges by offset and size, and writes to a channel.
 */
package media.boxes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.List;

public interface Container {
    List<Box> getBoxes();

    <T extends Box> List<T> getBoxes(Class<T> cls);

    <T extends Box> List<T> getBoxes(Class<T> cls, boolean recursive);

    ByteBuffer getByteBuffer(long offset, long size) throws IOException;

    void writeContainer(WritableByteChannel writableByteChannel) throws IOException;
}
