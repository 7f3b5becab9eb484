/*
 * Inflates uploading_short_list_row, binds it with UploadingRowBindingImpl and drives one upload
 * through three events: partly uploaded, fully uploaded and failed. After each model.update the
 * test calls executePendingBindings so the views change at once, then checks the text and which
 * parts of the row are visible. The presenter records the model passed to its remove callback.
 */
package app.databinding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.weldatra.advodroid.AppConstants.UploadStage;
import com.weldatra.advodroid.events.UploadingContentEvent;
import com.weldatra.advodroid.submitcontent.ContentType;
import com.weldatra.advodroid.submitcontent.cards.UploadContentShortListCardDataModel;
import com.weldatra.dig.android.googleplay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uploads.UploadingListener;

@RunWith(RobolectricTestRunner.class)
public class UploadingRowBindingImplTest {

    @Test
    public void rowFollowsItsJobsEventsAndSendsRemoveTapsToThePresenter() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.uploading_short_list_row, null, false);
        UploadingRowBindingImpl binding = new UploadingRowBindingImpl(null, root);
        UploadContentShortListCardDataModel model = new UploadContentShortListCardDataModel("job-1", ContentType.VIDEO);
        // A one-element array lets the anonymous listener store a result, since a captured local
        // variable must be effectively final.
        UploadContentShortListCardDataModel[] removed = new UploadContentShortListCardDataModel[1];
        binding.setPresenter(new UploadingListener() {
            @Override public void onRetryUploadingClick(View view, UploadContentShortListCardDataModel m) { }
            @Override public void onCancelUploadingClick(View view, UploadContentShortListCardDataModel m) { }
            @Override public void onRemoveFromUplodingListClick(View view, UploadContentShortListCardDataModel m) {
                removed[0] = m;
            }
        });
        binding.setModel(model);
        binding.executePendingBindings();
        // Before any event arrives, the description shows "No description".
        assertEquals("No description", binding.descriptionText.getText().toString());

        // Events reach the row through the observed model.
        model.update(new UploadingContentEvent(200L, 50L, "Team day", null, "job-1", UploadStage.UPLOADING_IMAGE, ContentType.VIDEO));
        binding.executePendingBindings();
        assertEquals("Team day", binding.descriptionText.getText().toString());
        // 50 of 200 gives 25 percent, shown both as the title text and as the progress circle's
        // value.
        assertEquals("25%", binding.titleText.getText().toString());
        assertEquals(25f, binding.progressCircle.getProgress(), 0f);
        assertEquals(View.VISIBLE, binding.uploadProgressBar.getVisibility());
        assertEquals(View.GONE, binding.overlayLayout.getVisibility());

        model.update(new UploadingContentEvent(200L, 100L, "Team day", null, "job-1", UploadStage.UPLOADING_VIDEO, ContentType.VIDEO));
        binding.executePendingBindings();
        // At 100 of 200 in the UPLOADING_VIDEO stage, the row switches to the overlay and hides
        // the progress bar and the remove button.
        assertEquals(View.VISIBLE, binding.overlayLayout.getVisibility());
        assertEquals(View.GONE, binding.uploadProgressBar.getVisibility());
        assertEquals(View.GONE, binding.removeButton.getVisibility());

        model.update(new UploadingContentEvent(true, "Upload failed", "job-1", null, null, UploadStage.UPLOADING_VIDEO, ContentType.VIDEO));
        binding.executePendingBindings();
        // The failure event keeps the description from earlier events. It hides the overlay,
        // progress bar and title, and shows the remove button inside the still-visible progress
        // container.
        assertEquals(View.GONE, binding.overlayLayout.getVisibility());
        assertEquals(View.GONE, binding.uploadProgressBar.getVisibility());
        assertEquals(View.GONE, binding.titleText.getVisibility());
        assertEquals(View.VISIBLE, binding.removeButton.getVisibility());
        assertEquals(View.VISIBLE, binding.progressContainer.getVisibility());
        assertEquals("Team day", binding.descriptionText.getText().toString());

        // A tap on the remove button reaches the presenter with the same model instance that was
        // bound.
        binding.removeButton.performClick();
        assertSame(model, removed[0]);
    }
}
