// Stand-in for the cropper library's overlay view (served only as an AAR): only the members this project calls.
package com.edmodo.cropper.cropwindow;

public class CropOverlayView {

    /** Whether the crop window keeps a fixed aspect ratio. */
    public static boolean fixAspectRatio;

    public static boolean h() {
        return fixAspectRatio;
    }
}
