/*
 * Builds the loader and the options this module hands out, pulling every collaborator from
 * AppComponentHolder, ClientRegistry or TracingConfig at call time rather than storing any of
 * them, so each call uses whatever those sources return then.
 */
package loaders

import android.content.Context
import clients.ClientRegistry
import components.AppComponentHolder
import components.ComponentModule
import factories.ComponentFactory
import options.ConfigurableOptions
import settings.ConfigUtils
import sinks.TracingSink
import tracing.TracingConfig

object ConfigurableLoaderFactory : ComponentModule<Any, ConfigUtils.Policy.Configuration>() {
    override fun createLoader(context: Context, configuration: ConfigUtils.Policy.Configuration): ComponentFactory<Any> {
        return ConfigurableLoader(AppComponentHolder.getCacheStore(),
                context, AppComponentHolder.getFileStore(), TracingConfig.create(),
                ClientRegistry.getClient(context))
    }

    /**
     * Only the configuration's policy reaches the options; the network client, dispatcher, clock
     * and scheduler all come from the shared holder.
     */
    override fun createOptions(configuration: ConfigUtils.Policy.Configuration): TracingSink {
        return ConfigurableOptions(configuration.policy(), AppComponentHolder.getNetworkClient(),
                AppComponentHolder.getDispatcher(), AppComponentHolder.getClock(),
                AppComponentHolder.getScheduler())
    }
}
