// Stand-in for the Datadog SDK's activity lifecycle tracking strategy (not served as a jar): only the members this project calls.
package ac

import android.app.Activity
import android.os.Bundle

abstract class b_2 {
    open fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
}
