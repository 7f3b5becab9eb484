package gl.mesh

import android.opengl.GLES20
import app.gl.toFloatBuffer as floatBufferOf
import glutil.GlUtils
import java.nio.FloatBuffer

/** A two triangle mesh covering the entire frustum range. */
open class QuadMesh : ComponentMesh() {
  /**
   * The buffer is built from a clone of the shared coordinates. Each quad owns its buffer, and the
   * companion array stays unchanged.
   */
  private val buffer = floatBufferOf(*quadCoords.clone())
  override fun getBuffer(): FloatBuffer {
    return buffer
  }

  override fun draw() {
    // As a triangle strip, the four corners give two triangles: 8 floats / 2 components = 4
    // vertices.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount)
    GlUtils.checkGlError("glDrawArrays")
  }

  companion object {
    // @formatter:off
    /** Quad vertices.  */
    private val quadCoords = floatArrayOf(
      -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f
    )
    // @formatter:on
  }
}
