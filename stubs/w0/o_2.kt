// Stand-in for Compose foundation's lazy grid item scope under its shrunk name (not served as a jar).
package w0

typealias o_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
