// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

/** How a loaded image replaces what the target showed before. */
public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType>
        implements Cloneable {
}
