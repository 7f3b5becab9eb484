package results;

/**
 * One result of an assistant search.
 */
public class AssistantResponse2 {
}
