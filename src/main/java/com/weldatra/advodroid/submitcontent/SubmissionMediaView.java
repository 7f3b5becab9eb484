/*
 * Hosts the inflated submission layout and exposes its title, description, rich editor and note
 * color palette to callers. Construction inflates the layout and sizes the editor once, after the
 * first layout pass. The static loadImage and setupColorPalette work on the views and model passed
 * in rather than on this view's state. The palette writes the chosen color back into the view
 * model through setColor. setLoadingState swaps the form and a progress view, and cross-fades on
 * the way back from loading.
 */
package com.weldatra.advodroid.submitcontent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEventTracker;
import app.submit.colorpalette.NoteColorPaletteAdapter;
import databinding.ViewSubmissionBinding;
import app.glide.ImageLoadCallback;
import app.glide.ImageLoader;

import com.even.mricheditor.RichEditorView;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.submitcontent.handler.BaseSubmissionHandler;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import java.util.List;

import submit.SubmitContentViewModel;

import strings.StringUtils;

public class SubmissionMediaView extends FrameLayout {
    public ViewSubmissionBinding binding;
    public AnimatorSet animatorSet;

    public SubmissionMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_submission, this, true);

        // Stretch the editor down to the bottom of the screen once its position is known.
        binding.editor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the resize run once; setting layout params
                // triggers another layout pass, which would otherwise call back here again.
                binding.editor.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                binding.editor.getLocationOnScreen(location);

                // The height runs from the editor's top on screen to the screen bottom, e.g. a
                // 2000 px screen with the editor at y 600 gives 1400 px.
                int newEditorHeight = (int) (UIUtil.getScreenHeight(getContext()) - location[1]);
                ViewGroup.LayoutParams params = binding.editor.getLayoutParams();
                params.height = newEditorHeight;
                binding.editor.setLayoutParams(params);
                binding.editor.requestLayout();
            }
        });
    }

    public EditText getDescription() {
        return binding.etDescription;
    }

    public RichEditorView getRichTextView() {
        return binding.editor;
    }

    /**
     * Does nothing when the title is focused; otherwise it takes focus off both text fields by
     * handing it to a placeholder view and scrolls the container back to the top.
     */
    public void setEditorFocus(boolean isTitleFocused) {
        if (!isTitleFocused) {
            binding.etDescription.clearFocus();
            binding.etTitle.clearFocus();
            binding.fakeViewToFocus.requestFocus();
            binding.svContainer.smoothScrollTo(0, 0);
        }
    }

    /**
     * Returns null while the palette has no adapter; setupColorPalette installs one only for notes
     * that have cached colors.
     */
    public String getSelectedColor() {
        if (binding.rvContentTileColors.getAdapter() != null) {
            return ((NoteColorPaletteAdapter) binding.rvContentTileColors.getAdapter()).getSelectedColor();
        }

        return null;
    }

    public EditText getTitle() {
        return binding.etTitle;
    }

    /**
     * Guards against a null binding, hides the image and detaches the click handler, so a later
     * handler must be set again through setClickHandler.
     */
    public void reset() {
        if (binding != null) {
            binding.ivImage.setVisibility(GONE);
            binding.setClickHandler(null);
        }
    }

    public void setClickHandler(BaseSubmissionHandler submissionHandler) {
        binding.setClickHandler(submissionHandler);
    }

    public void setModel(SubmitContentViewModel submitContentViewModel) {
        binding.setModel(submitContentViewModel);
    }

    /**
     * An empty url skips loading and only sets the error image, and an errorImage of -1 leaves the
     * view untouched; otherwise the progress bar shows until the loader reports it finished.
     */
    public static void loadImage(ImageView imageView, ProgressBar progressBar, String url, int errorImage) {
        if (StringUtils.isEmpty(url)) {
            if (errorImage != -1) {
                imageView.setImageResource(errorImage);
            }
            return;
        }

        progressBar.setVisibility(VISIBLE);
        ImageLoader.load(imageView.getContext(), url, android.R.color.transparent, errorImage, imageView, new ImageLoadCallback<Drawable>() {
            @Override
            public void onFinished() {
                progressBar.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * Acts only for note content and only once per RecyclerView, since an existing adapter means
     * the palette is already built; an empty cached color list leaves it without an adapter.
     */
    public static void setupColorPalette(RecyclerView rvContentTileColors, SubmitContentViewModel model) {
        if (model == null || model.getContentType() != ContentType.NOTE) {
            return;
        }

        if (rvContentTileColors.getAdapter() == null) {
            List<String> colors = CacheManager.instance.getProgramDataCache().getNoteCardColors();
            if (colors.isEmpty()) {
                return;
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(rvContentTileColors.getContext(), LinearLayoutManager.HORIZONTAL, false);

            // True when the colors at their fixed item size are wider than the screen: a 1080 px
            // screen with ten 120 px items gives 1080 - 1200 < 0, so true. Only when it is false
            // does the first item get a left margin.
            boolean allColorsShown = UIUtil.getScreenWidth(rvContentTileColors.getContext()) - colors.size() * rvContentTileColors.getContext().getResources().getDimensionPixelSize(R.dimen.color_palette_item_size) < 0;
            if (!allColorsShown) {
                rvContentTileColors.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int itemPosition = parent.getChildAdapterPosition(view);
                        // A view being removed or not yet bound has no adapter position and gets
                        // no offset.
                        if (itemPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        int margin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.standard_padding);
                        if (itemPosition == 0) {
                            outRect.set(margin, 0, 0, 0);
                        }
                    }
                });
            }

            rvContentTileColors.setLayoutManager(layoutManager);
            // Passes the model's current color and the overflow flag to the adapter; each pick
            // from the palette goes to setColor.
            rvContentTileColors.setAdapter(new NoteColorPaletteAdapter(colors, model.color, allColorsShown, color -> setColor(model, color)));
        }
    }

    /**
     * A null model is ignored, and in that case no analytics event is sent either.
     */
    public static void setColor(SubmitContentViewModel model, String color) {
        if (model != null) {
            model.color = color;
            AnalyticsEventTracker.track("ADV:Submit:AddNote:Color:tap");
        }
    }

    public void setLoadingState(boolean isLoading) {
        // Cancelling ends the previous cross-fade, whose end listener resets alpha and hides its
        // view; doing this before the visibility changes below keeps that listener from undoing
        // them.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        View showView = isLoading ? binding.submissionLoadingProgress : binding.svTopLevelContainer;
        View hideView = isLoading ? binding.svTopLevelContainer : binding.submissionLoadingProgress;

        // Entering the loading state switches instantly, with no animation.
        if (isLoading) {
            showView.setVisibility(VISIBLE);
            hideView.setVisibility(GONE);

            return;
        }

        showView.setVisibility(VISIBLE);
        hideView.setVisibility(VISIBLE);
        ObjectAnimator showFadeAnimation = ObjectAnimator.ofPropertyValuesHolder(showView, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        ObjectAnimator hideFadeAnimation = ObjectAnimator.ofPropertyValuesHolder(hideView, PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha goes back to 1 so the hidden view is not transparent the next time it is
                // simply made visible.
                hideView.setAlpha(1f);
                hideView.setVisibility(GONE);
                showView.setVisibility(VISIBLE);
                showView.setAlpha(1f);
            }
        });

        // Run both animations at the same time.
        animatorSet.playTogether(showFadeAnimation, hideFadeAnimation);

        // Start it off!
        animatorSet.start();
    }
}
