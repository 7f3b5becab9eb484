// Stand-in for AndroidX Paging (not served as a jar): only the members this project calls.
package androidx.paging

enum class LoadType { REFRESH, PREPEND, APPEND }
