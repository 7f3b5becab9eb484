/*
 * Display data for one carousel item; it extends BaseObservable for use with data binding.
 */
package assistant.ui

import androidx.databinding.BaseObservable
import com.weldatra.advodroid.api.model.ApiButtonModel

data class SCTLCItemDataModel(
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val actionButton: ApiButtonModel?,
    val channels: List<String>?,
    val linkToAssistant: Boolean = false
) : BaseObservable() {}
