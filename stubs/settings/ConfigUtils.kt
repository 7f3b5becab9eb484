// Stand-in for the monitoring SDK's configuration types, under the package these files import (not served as a jar): only the members this project calls.
package settings

object ConfigUtils {

    /** How a feature uploads what it keeps. */
    class Policy {

        class Configuration(private val policy: Policy) {
            fun policy(): Policy = policy
        }
    }
}
