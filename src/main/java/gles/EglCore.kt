package gles

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface

/**
 * The EGL display and config that the renderer's surfaces are made with.
 */
class EglCore(
    val eglDisplay: EGLDisplay,
    val eglConfig: EGLConfig
) {

    /**
     * Creates an EGL window surface for a Surface, SurfaceView holder or SurfaceTexture.
     */
    fun createWindowSurface(surface: Any): EGLSurface {
        val attributes = intArrayOf(EGL14.EGL_NONE)
        val eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, attributes, 0)
        if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface failed: 0x${Integer.toHexString(EGL14.eglGetError())}")
        }
        return eglSurface
    }

    /**
     * Detaches the surface from the current context, if it is the one drawn to.
     */
    fun releaseSurface(eglSurface: EGLSurface) {
        if (EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW) == eglSurface) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        }
    }

    fun destroySurface(eglSurface: EGLSurface) {
        EGL14.eglDestroySurface(eglDisplay, eglSurface)
    }

    fun setPresentationTime(eglSurface: EGLSurface, nsecs: Long) {
        EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nsecs)
    }

    /**
     * A surface is valid while EGL can still answer a query about it.
     */
    fun isSurfaceValid(eglSurface: EGLSurface): Boolean {
        val value = IntArray(1)
        return eglSurface != EGL14.EGL_NO_SURFACE &&
            EGL14.eglQuerySurface(eglDisplay, eglSurface, EGL14.EGL_WIDTH, value, 0)
    }
}
