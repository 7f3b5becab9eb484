package app.filter;

import app.element.DataElement;

/**
 * Transformation that leaves the long value unchanged.
 */
public class IdentityLongTransform implements LongTransform {
	/**
	 * Returns the same value put in as input.
	 *
	 * @param de - The data element, not used here
	 * @param originalValue - The value to apply this transformation function to
	 *
	 * @return The input value
	 */
	@Override
	public long apply(DataElement de, long originalValue) {
		// No change is made, so this can serve wherever a LongTransform is needed but the value
		// must pass through as it is.
		return originalValue;
	}
}
