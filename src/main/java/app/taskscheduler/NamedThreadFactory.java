/*
 * Makes the threads of the task scheduler; TASK_SCHEDULER is the instance that
 * AgentTaskScheduler's executor uses.
 */
package app.taskscheduler;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that creates named daemon threads without a context class loader.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public static final NamedThreadFactory TASK_SCHEDULER;

    static {
        new NamedThreadFactory("dd-trace-processor");
        new NamedThreadFactory("dd-trace-writer");
        TASK_SCHEDULER = new NamedThreadFactory("dd-task-scheduler");
    }

    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Every thread from one factory gets the same name, with no counter added.
        final Thread thread = new Thread(r, name);
        // As a daemon, the scheduler thread does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.setContextClassLoader(null);
        return thread;
    }
}
