// Stand-in for the Datadog SDK's error source (not served as a jar): only the members this project calls.
package monitor

enum class ErrorSource {
    LOGGER
}
