/*
 * Declares a box node with a parent Container, a size and a type. It is filled by parse from a
 * DataSource via a BoxParser and is given a channel through getBox.
 */
package media.boxes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

import com.googlecode.mp4parser.DataSource;

import media.BoxParser;

public interface Box {
    Container getParent();

    void setParent(Container container);

    long getSize();

    void getBox(WritableByteChannel writableByteChannel) throws IOException;

    void parse(DataSource dataSource, ByteBuffer byteBuffer, long contentSize, BoxParser boxParser) throws IOException;

    String getType();
}
