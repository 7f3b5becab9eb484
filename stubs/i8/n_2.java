// Stand-in for the job queue's job parameters (obfuscated name, not served as a jar): only the members this project calls.
package i8;

/**
 * Priority and run conditions of a job: k() requires the network, j() persists the job, h(group)
 * runs it in a group one at a time.
 */
public class n_2 {
    public final int priority;
    public boolean requiresNetwork;
    public boolean persistent;
    public String groupId;

    public n_2(int priority) {
        this.priority = priority;
    }

    public n_2 k() {
        requiresNetwork = true;
        return this;
    }

    public n_2 j() {
        persistent = true;
        return this;
    }

    public n_2 h(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
