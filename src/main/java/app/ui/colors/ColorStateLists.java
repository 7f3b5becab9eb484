package app.ui.colors;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import graphics.ColorUtil;

/**
 * Utility class for color state lists, which are lists of colors that vary per view state (aka the
 * drawable state).
 *
 * @see android.content.res.ColorStateList
 */
public class ColorStateLists {

    // True when the current system version is >= Lollipop (API 21).
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= 21;

    // States without android.R.attr.state_selected.
    public static final int[] statePressed = {
            android.R.attr.state_pressed
    };
    /**
     * Entry orders matter: a ColorStateList picks the first entry whose states all match, so
     * combined states must come before their single parts.
     */
    public static final int[] stateHoveredFocused = {
            android.R.attr.state_hovered,
            android.R.attr.state_focused
    };
    public static final int[] stateFocused = {
            android.R.attr.state_focused
    };
    public static final int[] stateHovered = {
            android.R.attr.state_hovered
    };

    // States combined with android.R.attr.state_selected.
    public static final int[] stateSelectedPressed = {
            android.R.attr.state_selected,
            android.R.attr.state_pressed
    };
    public static final int[] stateSelectedHoveredFocused = {
            android.R.attr.state_selected,
            android.R.attr.state_hovered,
            android.R.attr.state_focused
    };
    public static final int[] stateSelectedFocused = {
            android.R.attr.state_selected,
            android.R.attr.state_focused
    };
    public static final int[] stateSelectedHovered = {
            android.R.attr.state_selected,
            android.R.attr.state_hovered
    };
    public static final int[] stateSelected = {
            android.R.attr.state_selected
    };

    /**
     * Only static members; no instances.
     */
    private ColorStateLists() {
    }

    /**
     * Builds a color state list from the given unselected/off color state list that adds entries
     * for the "selected" state.
     *
     * On Lollipop and later the result holds a selected entry (taken from the selected/pressed
     * color) and a default entry (taken from the pressed color). On older versions every state gets
     * its own entry, and the plain selected and default states are transparent.
     *
     * @param offColorStateList the base unselected color state list, may be null.
     * @return new color state list with selected state.
     */
    public static ColorStateList buildColorStateList(ColorStateList offColorStateList) {

        // On Lollipop and later the pressed look is left to ripples, so only selected and default
        // colors are listed.
        if (isLollipopOrLater) {

            // NOTHING matches any state, so it must be last or it hides the selected entry.
            int[][] states = new int[][]{
                    stateSelected,
                    StateSet.NOTHING,
            };
            int[] colors = new int[]{
                    getColorForStates(offColorStateList, stateSelectedPressed),
                    getColorForStates(offColorStateList, statePressed)
            };
            return new ColorStateList(states, colors);

        } else {

            // Most specific states come first; NOTHING last is the fallback for all remaining
            // states.
            int[][] states = new int[][]{
                    stateSelectedPressed,
                    stateSelectedHoveredFocused,
                    stateSelectedFocused,
                    stateSelectedHovered,
                    stateSelected,
                    statePressed,
                    stateHoveredFocused,
                    stateFocused,
                    stateHovered,
                    StateSet.NOTHING
            };

            int[] colors = new int[]{
                    getColorForStates(offColorStateList, stateSelectedPressed),
                    getColorForStates(offColorStateList, stateSelectedHoveredFocused),
                    getColorForStates(offColorStateList, stateSelectedFocused),
                    getColorForStates(offColorStateList, stateSelectedHovered),
                    Color.TRANSPARENT,
                    getColorForStates(offColorStateList, statePressed),
                    getColorForStates(offColorStateList, stateHoveredFocused),
                    getColorForStates(offColorStateList, stateFocused),
                    getColorForStates(offColorStateList, stateHovered),
                    Color.TRANSPARENT,
            };
            return new ColorStateList(states, colors);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int doubleAlpha(int color) {
        // Doubles alpha, capped at 255; for example alpha 0x60 (96) becomes 0xC0 (192) and 0x90
        // (144) becomes 255.
        return ColorUtil.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
    }

    public static int getColorForStates(ColorStateList colorStateList, final int[] states) {
        // A null list yields transparent; states not in the list fall back to its default color.
        int color = colorStateList != null ? colorStateList.getColorForState(states, colorStateList.getDefaultColor()) : Color.TRANSPARENT;
        // Alpha is doubled only on Lollipop and later, matching the two-entry list.
        return ColorStateLists.isLollipopOrLater ? doubleAlpha(color) : color;
    }
}
