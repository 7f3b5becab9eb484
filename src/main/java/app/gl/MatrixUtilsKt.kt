/*
 * Checks that float arrays hold exactly 16 values and resets them in place to the identity matrix.
 */
package app.gl

import android.opengl.Matrix

internal fun FloatArray.checkMatrix() {
    if (size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}

fun FloatArray.makeIdentity(): FloatArray {
    also { it.checkMatrix() }
    Matrix.setIdentityM(this, 0)
    return this
}
