package models;

/**
 * One section of the assistant's landing screen, holding items of type T.
 */
public class AssistantLandingState<T> {
}
