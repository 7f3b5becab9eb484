// Stand-in for Coil (not served as a jar): only the members this project calls.
package coil

import android.content.Context
import coil.decode.Decoder

class ComponentRegistry internal constructor(val decoderFactories: List<Decoder.Factory>) {
    class Builder internal constructor() {
        private val decoderFactories = ArrayList<Decoder.Factory>()

        fun add(factory: Decoder.Factory): Builder = apply { decoderFactories.add(factory) }

        fun build() = ComponentRegistry(decoderFactories.toList())
    }
}

/**
 * Keeps only the context and components; Coil's ImageLoader would also load images.
 */
class ImageLoader internal constructor(val context: Context, val components: ComponentRegistry) {
    class Builder(context: Context) {
        private val context = context.applicationContext ?: context
        private var components = ComponentRegistry(emptyList())

        fun components(builder: ComponentRegistry.Builder.() -> Unit): Builder = apply {
            components = ComponentRegistry.Builder().apply(builder).build()
        }

        fun build() = ImageLoader(context, components)
    }
}
