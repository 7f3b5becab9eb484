/*
 * Contract for binding an API button model of type T to a list position.
 */
package assistant.ui

import com.weldatra.advodroid.api.model.ApiButtonModel

interface ButtonActionHandler<T : ApiButtonModel> {
  fun bind(button: T, position: Int)
}
