// Stand-in for the job queue's Params (not served as a plain jar): only the members this project calls, k/j/h under the shrunk names its callers use.
package com.birbit.android.jobqueue;

import jobqueue.JobParams;

/** A job's priority, whether it needs the network, whether it is kept, its group and tags. */
public class Params extends JobParams {

    public Params(int priority) {
        super(priority);
    }

    /** requireNetwork, under its shrunk name. */
    public Params k() {
        requireNetwork();
        return this;
    }

    /** persist, under its shrunk name. */
    public Params j() {
        persist();
        return this;
    }

    /** groupBy, under its shrunk name. */
    public Params h(String groupId) {
        groupBy(groupId);
        return this;
    }

    @Override
    public Params addTags(String... tags) {
        super.addTags(tags);
        return this;
    }
}
