// Stand-in for the Datadog SDK's feature module base (not served as a jar): only the members this project calls.
package core

import android.content.Context
import app.logging.handlers.LogHandler
import persistence.ComponentFactory
import upload.TracingSink

abstract class ComponentModule<T : Any, C : Any> {

    var featureName: String? = null

    abstract fun registerComponents(context: Context)

    protected fun registerFeature(context: Context, name: String, logger: LogHandler) {
        featureName = name
    }

    abstract fun createComponent(context: Context, configuration: C): ComponentFactory<T>

    abstract fun createRepository(configuration: C): TracingSink
}
