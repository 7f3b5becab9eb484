package models;

/**
 * A command the assistant suggests while the member types.
 */
public class CommandSuggestion {
}
