// Stand-in for the job queue's job parameters (repackaged in this project, not served as a jar): only the members this project calls.
package queue;

public class RequestBuilder2 {

    public final int priority;
    public boolean requiresNetwork;
    public boolean persistent;
    public String groupId;

    public RequestBuilder2(int priority) {
        this.priority = priority;
    }

    public RequestBuilder2 requireNetwork() {
        requiresNetwork = true;
        return this;
    }

    public RequestBuilder2 persist() {
        persistent = true;
        return this;
    }

    public RequestBuilder2 groupBy(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public String tag;

    public RequestBuilder2 setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
