/*
 * Decodes a File into a resource by wrapping that same file in FileFetcher, accepting every file
 * and ignoring width, height and options.
 */
package app.fileloader;

import decoder.Options;
import decoder.ResourceDecoder;
import resource.Resource;

import java.io.File;

public class FileLoaderFactory implements ResourceDecoder<File, File> {
  @Override
  public boolean handles(File file, Options options) {
    return true;
  }

  @Override
  public Resource<File> decode(File file, int width, int height, Options options) {
    return new FileFetcher(file);
  }
}
