// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide.request.transition;

/** Animates a loaded resource into its target. */
public interface Transition<R> {
}
