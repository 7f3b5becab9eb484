/*
 * Checks that tapping a palette swatch sends that colour with the note. The palette is measured
 * and laid out by hand so getChildAt returns views.
 */
package screens;

import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.submitcontent.SubmitContentActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A colour picked in the note's palette is the colour of the note the server holds. */
public class SubmitNoteColorTest extends ScreenCase {
    @Test
    public void thePickedColourGoesWithTheNote() throws Exception {
        SubmitContentActivity screen = SubmitSteps.open(SubmitSteps.submitTab(server.baseUrl(), "colour@demo.example.test"), "Note");
        RecyclerView palette = screen.binding.submissionMediaView.binding.rvContentTileColors;
        palette.measure(1080, 200);
        palette.layout(0, 0, 1080, 200);
        // Index 1 is the second swatch; the held text must contain exactly the border_color value
        // asserted below.
        palette.getChildAt(1).performClick();
        screen.binding.submissionMediaView.getDescription().setText("A green note");
        SubmitSteps.post(screen, "Events");
        assertTrue(SubmitSteps.held(server.baseUrl()), SubmitSteps.reaches(server.baseUrl(), "\"border_color\":\"#43A047\""));
    }
}
