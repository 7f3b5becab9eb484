package search;

/**
 * Source of search results. Its fields come through the application's entry point (AppEntryPoint).
 */
public class SearchRepository {
}
