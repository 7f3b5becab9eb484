/*
 * Wires tracing into the component system: it registers a "tracing" feature, builds a
 * TracingComponent from providers shared through AppComponentHolder plus the configuration's event
 * mapper, and builds an HttpSpanSender that sends spans to the configured endpoint.
 */
package app.tracing

import android.content.Context
import app.cache.policy.CacheConfig
import app.tracing2.HttpSpanSender
import core.AppComponentHolder
import core.ComponentModule
import persistence.ComponentFactory
import tracingcore.TracingConfig
import tracingdata.TracingComponent
import tracing.TracingEvent
import upload.TracingSink

object TracingComponentFactory : ComponentModule<TracingEvent, CacheConfig.Feature.TracingConfiguration> () {

    /**
     * Registers the feature under the name "tracing" with the tracing logger.
     */
    override fun registerComponents(context:Context): Unit {
        registerFeature(context, "tracing", TracingConfig.logger())
    }

    override fun createComponent(context: Context,
            configuration: CacheConfig.Feature.TracingConfiguration): ComponentFactory<TracingEvent> {
        val comp = AppComponentHolder

        return TracingComponent(comp.consentProvider(),  context,
                comp.persistenceExecutor(), comp.timeProvider(), comp.networkInfoProvider(), comp.userInfoProvider(),
                comp.envName(), TracingConfig.logger(), configuration.eventMapper())
    }

    /**
     * The endpoint comes from the configuration, while the client token, source name, SDK version
     * and HTTP client come from AppComponentHolder.
     */
    override fun createRepository(configuration: CacheConfig.Feature.TracingConfiguration): TracingSink {
        val appPropertyState = AppComponentHolder
    return appPropertyState.run{
        HttpSpanSender(configuration.endpointUrl(), clientToken(),
        sourceName(), sdkVersion(), httpClient())
    }
    }


}
