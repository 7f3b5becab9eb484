// Stand-in for a Compose semantics receiver under its shrunk name (not served as a jar): it holds nothing, as nothing reads semantics here.
package u2

class y_2
