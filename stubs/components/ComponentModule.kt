// Stand-in for the monitoring SDK's feature module base, under the package these files import (not served as a jar): only the members this project calls.
package components

import android.content.Context
import factories.ComponentFactory
import sinks.TracingSink

abstract class ComponentModule<T : Any, C : Any> {

    abstract fun createLoader(context: Context, configuration: C): ComponentFactory<T>

    abstract fun createOptions(configuration: C): TracingSink
}
