/*
 * Checks SerializingFileWriter over a SingleFileOrchestrator. Each write replaces the one file,
 * and a batch leaves only its last element. A failed serialization or an empty batch leaves the
 * file as it was. The handler is a plain file writer that honours the append flag. The serializer
 * wraps a string in quotes but throws on an empty one.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.files.FileWriteHandler;
import app.persistence.JsonSerializer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

public class SerializingFileWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reports an IOException as false instead of throwing, and ignores the separator argument.
     */
    private static final FileWriteHandler HANDLER = (file, data, append, separator) -> {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    };

    private static final JsonSerializer<String> SERIALIZER = model -> {
        if (model.isEmpty()) throw new IllegalArgumentException("empty");
        return "\"" + model + "\"";
    };

    @Test
    public void writesReplaceTheSingleFileAndABatchKeepsItsLastElement() throws Exception {
        File file = new File(tmp.getRoot(), "state/last.json");
        SingleFileOrchestrator orchestrator = new SingleFileOrchestrator(file);
        SerializingFileWriter<String> writer =
                new SerializingFileWriter<>(orchestrator, SERIALIZER, HANDLER, (message, throwable) -> { });

        writer.write("one");
        writer.write("two");
        assertEquals("\"two\"", new String(Files.readAllBytes(file.toPath())));

        writer.writeBatch(Arrays.asList("three", "four"));
        assertEquals("\"four\"", new String(Files.readAllBytes(file.toPath())));

        // The empty string makes the serializer throw, yet no exception reaches the test and the
        // file keeps "four".
        writer.write("");
        writer.writeBatch(Collections.emptyList());
        assertEquals("\"four\"", new String(Files.readAllBytes(file.toPath())));

        // Here getNextFile gives null, and getFileExcluding offers the file only when that file is
        // not in the excluded set.
        assertNull(orchestrator.getNextFile());
        assertNull(orchestrator.getFileExcluding(Collections.singleton(file)));
        assertFalse(orchestrator.getFileExcluding(Collections.emptySet()) == null);
    }
}
