/*
 * An empty observable base that adds nothing to BaseObservable's change notification.
 */
package app.databinding

class BindingBase : androidx.databinding.BaseObservable(){
}
