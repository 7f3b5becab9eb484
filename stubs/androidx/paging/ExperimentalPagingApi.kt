// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
package androidx.paging

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalPagingApi
