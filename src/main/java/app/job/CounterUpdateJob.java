/*
 * Defines a queued background job that needs network, is persisted, and is grouped under
 * "counter_update_action"; on any throwable it tells the queue to cancel rather than retry.
 */
package app.job;

import queue.BaseJob;
import queue.RequestBuilder2;
import queue.RetryConstraint;

import job.JobConfig;

public class CounterUpdateJob extends BaseJob {

  public CounterUpdateJob() {
    super(
        new RequestBuilder2(JobConfig.DEFAULT_PRIORITY)
            .requireNetwork()
            .persist()
            .groupBy("counter_update_action"));
  }

  @Override
  public void onAdded() {}

  @Override
  public void onRun() {

  }

  @Override
  public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
      return  RetryConstraint.CANCEL;
  }

  @Override
  public void onCancel(int cancelReason, Throwable throwable) {

  }
}
