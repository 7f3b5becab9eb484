package app.messaging

/**
 * Shows the user the messages of a long-running task.
 */
interface MessageHandler
