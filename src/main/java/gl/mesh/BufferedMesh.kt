package gl.mesh

import glutil.GlUtils
import render.Mesh
import java.nio.FloatBuffer

/** Mesh implementation backed by a float buffer. */
abstract class BufferedMesh : Mesh() {
  /**
   * Each mesh instance gets its own clone of the default vertices, so writing into this array
   * never changes the shared defaults or other meshes.
   */
  val vertices: FloatArray

  /** Returns the number of vertices calculated from the current buffer capacity. */
  open val vertexCount: Int
    get() = getBuffer().capacity() / components

  /** Returns the integer stride that accounts for number of components per vertex. */
  open val stride: Int
    get() = components * 4 // 4 bytes per float

  /** Draws the mesh vertices depending on mesh. */
  abstract fun draw()

  /**
   * The capacity of this buffer sets vertexCount, so it has to hold whole vertices only:
   * components * vertexCount floats.
   */
  abstract fun getBuffer(): FloatBuffer

  /** Returns the number of values per vertex. */
  abstract val components: Int

  init {
    vertices = GlUtils.defaultVertices().clone()
  }
}
