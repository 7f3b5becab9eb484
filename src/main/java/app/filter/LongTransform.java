package app.filter;

import app.element.DataElement;

/**
 * Encapsulates a function which converts a long to another long. In addition to
 * the long, the transformation function also has access to a DataElement.
 */
public interface LongTransform {
	/**
	 * Implementations take the element as context for computing the result. The identity transform
	 * ignores it.
	 */
	long apply(DataElement de, long in);
}
