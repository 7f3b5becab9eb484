// Stand-in for the Datadog SDK's sampler (not served as a jar): only the members this project calls.
package sampling

interface Sampler {
    fun sample(): Boolean
}
