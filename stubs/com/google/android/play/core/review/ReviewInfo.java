// Stand-in for Play In-App Review (not served as a jar).
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
