// Stand-in for the job queue's TagConstraint (not served as a plain jar): how a cancel matches jobs by tag.
package com.birbit.android.jobqueue;

public enum TagConstraint {
    /** A job matches when it has any of the given tags. */
    ANY,
    /** A job matches when it has all the given tags. */
    ALL
}
