// Stand-in for AndroidX Paging's PagingSource under the short name some files import (not served as a jar).
package o5

typealias z0_2<Key, Value> = androidx.paging.PagingSource<Key, Value>
