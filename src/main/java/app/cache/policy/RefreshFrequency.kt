package app.cache.policy

/**
 * Frequency levels, each paired with an interval in milliseconds.
 */
enum class RefreshFrequency(val durationMillis: Long) {
    /**
     * Intervals grow from 1 s to 5 s to 10 s as the level gets rarer.
     */
    FREQUENT(1000),
    AVERAGE(5000),
    RARE(10000);
}
