/*
 * Wraps a File in a SimpleResource so FileLoaderFactory can return it.
 */
package app.fileloader;

import java.io.File;

import simple.SimpleResource;

public class FileFetcher extends SimpleResource<File> {

  public FileFetcher(File file) {
    super(file);
  }
}
