/*
 * Wraps an ApiButtonModel and copies its id and button text into fields when it is built.
 */
package app.cache

import com.weldatra.advodroid.api.model.ApiButtonModel

class CachedButton(val cachedData: ApiButtonModel) {
    val id: String = cachedData.id
    val buttonText: String = cachedData.buttonText
}
