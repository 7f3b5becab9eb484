package app.config.di;

/**
 * Reads the app's submission configuration; created by ConfigurationReaderFactory.
 */
public class ConfigurationReader {

    public ConfigurationReader() {
    }
}
