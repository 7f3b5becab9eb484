package app.element;

/**
 * An element of data that a transformation may use as context for the value it converts.
 */
public interface DataElement {
}
