package tl;

import java.io.File;

import logrecording.FileLogTree;

/**
 * The file log tree that the debug settings plant when log recording is switched on; it writes the
 * same file, in the same way, as the one the application plants at start-up.
 */
public class FileLogger extends FileLogTree {

    public FileLogger(File file) {
        super(file);
    }
}
