package base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Ends the send button's scale animation: a button that shrank away (the text was there and is
 * gone) is hidden; one that grew in stays visible.
 */
public class SendAnimatorListener extends AnimatorListenerAdapter {

    private final View sendView;
    private final boolean shrinking;

    public SendAnimatorListener(View sendView, boolean shrinking) {
        this.sendView = sendView;
        this.shrinking = shrinking;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        sendView.setVisibility(shrinking ? View.GONE : View.VISIBLE);
    }
}
