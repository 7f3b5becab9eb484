/*
 * Holds a card header's title, subtitle and expanded flag for data binding; each setter stores the
 * value, then notifies that property's id so bound views refresh.
 */
package app.feed3

import androidx.databinding.BaseObservable

// Arguments to notifyPropertyChanged are generated data binding property ids.
class CardHeaderViewModel : BaseObservable() {

    var title: String? = null
        set(title) {
            field = title
            notifyPropertyChanged(169)
        }

    var subtitle: String? = null
        set(subtitle) {
            field = subtitle
            notifyPropertyChanged(170)
        }

    var expanded: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(55)
        }
}
