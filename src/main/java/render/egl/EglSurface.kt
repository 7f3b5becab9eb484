package render.egl

import android.opengl.EGL14
import android.opengl.EGLSurface
import gles.EglCore

/**
 * Common class for an EGL surface (lightweight container).
 */
abstract class EglSurface(
    /**
     * EGL core used for drawing.
     */
    var eglCore: EglCore,

    /**
     * Surface used for drawing.
     */
    var eglSurface: EGLSurface
) {
    /**
     * Releases the EGLSurface through the EGL core.
     */
    fun releaseSurface() {
        eglCore.releaseSurface(eglSurface)
    }

    /**
     * Destroys the EGLSurface and resets it to EGL_NO_SURFACE.
     */
    open fun destroy() {
        eglCore.destroySurface(eglSurface)
        // Resetting the handle marks this wrapper as holding no surface; any later call on it
        // passes EGL_NO_SURFACE instead of the destroyed handle.
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    /**
     * Sends the presentation time stamp to EGL.
     *
     * @param nsecs timestamp presentation, in nanoseconds
     */
    fun setPresentationTime(nsecs: Long) {
        eglCore.setPresentationTime(eglSurface, nsecs)
    }

    companion object
}
