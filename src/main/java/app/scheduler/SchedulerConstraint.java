/*
 * Mutable description of one scheduled job, keyed by uuid, with a start delay, a network status,
 * an optional deadline and a free-form payload. Only the uuid is set by the constructor; the other
 * fields keep their defaults until set. toString prints every field.
 */
package app.scheduler;

public class SchedulerConstraint {
    /**
     * Boxed Long that stays null until set, so callers of the getter must check for null before
     * unboxing.
     */
    public Long overrideDeadlineInMs;
    /**
     * Primitive, so it reads 0 until setDelayInMs is called.
     */
    public long delayInMs;
    public String uuid;
    /**
     * Plain int that defaults to 0; no specific values are defined here.
     */
    public int networkStatus;
    /**
     * Has no getter or setter; callers read and write it directly, and toString prints it through
     * its own toString.
     */
    public Object data;

    public SchedulerConstraint(String uuid) {
        this.uuid = uuid;
    }

    public long getDelayInMs() {
        return delayInMs;
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public Long getOverrideDeadlineInMs() {
        return overrideDeadlineInMs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDelayInMs(long delayInMs) {
        this.delayInMs = delayInMs;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }

    public void setOverrideDeadlineInMs(Long overrideDeadlineInMs) {
        this.overrideDeadlineInMs = overrideDeadlineInMs;
    }


    @Override
    public String toString() {
        return "SchedulerConstraint{" +
                "uuid='" + uuid + '\'' +
                ", delayInMs=" + delayInMs +
                ", networkStatus=" + networkStatus +
                ", overrideDeadlineInMs=" + overrideDeadlineInMs +
                ", data=" + data +
                '}';
    }
}
