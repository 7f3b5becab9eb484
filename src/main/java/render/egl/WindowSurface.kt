package render.egl

import android.view.Surface
import gles.EglCore

/**
 * Wraps an EGL window surface created for a [Surface], e.g. from a SurfaceView or SurfaceTexture.
 *
 * When shouldReleaseSurface is set, destroy() also releases the Surface.
 */
open class WindowSurface : EglSurface {

    /**
     * Surface passed to the constructor; cleared once it has been released.
     */
    private var surface: Surface? = null

    /**
     * Whether destroy() also releases [surface].
     */
    private var shouldReleaseSurface = false

    /**
     * Associate an EGL surface with the native window buffer.
     *
     * @param eglCore    EGL core
     * @param surface    surface
     * @param shouldReleaseSurface when true, destroy() also releases the surface.
     */
    constructor(
        eglCore: EglCore,
        surface: Surface,
        shouldReleaseSurface: Boolean
    ) : super(eglCore, eglCore.createWindowSurface(surface=surface)
    ) {
        // The EGL surface is created in the superclass call, before this assignment, so the
        // Surface must already be usable when the constructor runs.
        this.surface = surface
        this.shouldReleaseSurface = shouldReleaseSurface
    }

    /**
     * The EGL surface is destroyed first, while the Surface it was created from is still alive;
     * the Surface is released only afterwards.
     */
    override fun destroy() {
        super.destroy()
        if (shouldReleaseSurface) {
            // Clearing the field after release means a second destroy() does not release the same
            // Surface again.
            surface?.release()
            surface = null
        }
    }

    /**
     * Determine if the EGL surface associated with this `WindowSurface` is still valid.
     *
     * @return `true` if the surface is valid, `false` otherwise.
     */
    fun isSurfaceValid(): Boolean {
        return eglCore.isSurfaceValid(eglSurface)
    }
}
