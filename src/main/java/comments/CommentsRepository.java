package comments;

/**
 * Source of a post's comments. Its fields come through the application's entry point (AppEntryPoint).
 */
public class CommentsRepository {
}
