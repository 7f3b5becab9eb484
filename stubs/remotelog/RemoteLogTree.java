// Stand-in for Datadog's Timber tree (not served as a plain jar): hands each log line to the remote logger.
package remotelog;

import logging.Logger;

import logs.InternalLogger;

public class RemoteLogTree extends Logger.Tree {
    private final InternalLogger logger;

    public RemoteLogTree(InternalLogger logger) {
        this.logger = logger;
    }

    @Override
    public void log(int priority, String message, Throwable throwable) {
        logger.log(priority, message, throwable);
    }
}
