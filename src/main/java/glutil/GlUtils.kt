package glutil

import android.opengl.GLES20
import app.gl.makeIdentity

/**
 * Helpers shared by the GL drawing code.
 */
object GlUtils {

    /**
     * The transform a mesh's vertices start with: a fresh 4x4 identity matrix.
     */
    @JvmStatic
    fun defaultVertices(): FloatArray = FloatArray(16).makeIdentity()

    /**
     * Throws when the last GL call left an error, naming the operation.
     */
    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$op: glError 0x${Integer.toHexString(error)}")
        }
    }
}
