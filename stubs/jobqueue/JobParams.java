// Stand-in for the job queue's job parameters (repackaged in this project, not served as a jar): only the members this project calls.
package jobqueue;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import queue.RequestBuilder2;

/**
 * Job parameters that also carry tags, by which queued jobs can be found or cancelled.
 */
public class JobParams extends RequestBuilder2 {
    public final Set<String> tags = new LinkedHashSet<>();

    public JobParams(int priority) {
        super(priority);
    }

    @Override
    public JobParams persist() {
        super.persist();
        return this;
    }

    public JobParams addTags(String... tags) {
        Collections.addAll(this.tags, tags);
        return this;
    }
}
