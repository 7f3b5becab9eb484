// Stand-in for AndroidX Lifecycle Transformations (not served as a jar): only the members this project calls.
@file:JvmName("Transformations")

package androidx.lifecycle

@JvmName("map")
fun <X, Y> LiveData<X>.map(transform: (@JvmSuppressWildcards X) -> (@JvmSuppressWildcards Y)): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) { x -> result.value = transform(x) }
    return result
}
