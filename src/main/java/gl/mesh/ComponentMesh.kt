package gl.mesh

/** Mesh composed of 2-element components. */
abstract class ComponentMesh : BufferedMesh() {
  /** Returns the number of values per vertex. */
  final override val components: Int = 2
}
