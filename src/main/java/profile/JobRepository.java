package profile;

/**
 * Keeps the app's background upload jobs so they can be resumed, updated or cancelled.
 */
public interface JobRepository {
}
