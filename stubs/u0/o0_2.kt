// Stand-in for a Compose layout scope under its shrunk name (not served as a jar): the row scope a button's content runs in.
package u0

typealias o0_2 = androidx.compose.foundation.layout.RowScope
