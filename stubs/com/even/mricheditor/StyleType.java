// Stand-in for the rich text editor library (not served on Maven Central): only the members this project calls.
package com.even.mricheditor;

/** A text style that can be active at the editor's cursor. */
public enum StyleType {
    TEXT_SIZE,
    QUOTE,
    LIST_UNORDERED,
    LINK,
    BOLD,
    ITALIC
}
