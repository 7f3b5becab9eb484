// Stand-in for a Compose layout scope under its shrunk name (not served as a jar): the scope a composable content runs in.
package u0

interface o0_2
