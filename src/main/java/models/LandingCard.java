package models;

/**
 * A card shown in a section of the assistant's landing screen.
 */
public class LandingCard {
}
