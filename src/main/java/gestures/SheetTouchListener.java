package gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Touch listener for a bottom-sheet header: a tap or an upward fling asks to see more. */
public abstract class SheetTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public SheetTouchListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onSeeMore();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return velocityY < 0 && onSeeMore();
            }
        });
    }

    /** Called when the user asks for the full sheet; returns whether the gesture was consumed. */
    public abstract boolean onSeeMore();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
