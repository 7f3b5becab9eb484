package sync;

/**
 * Keeps the stored data in step with the server. Its fields come through the application's entry point (AppEntryPoint).
 */
public class SyncManager {
}
