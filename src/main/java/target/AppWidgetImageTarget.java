/*
 * Glide delivers a loaded bitmap here, which is set on one image view of the given RemoteViews.
 * The whole RemoteViews is then pushed to one widget id through AppWidgetManager.
 */
package target;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded bitmap into an image view of a home-screen widget and updates that widget.
 */
public class AppWidgetImageTarget extends CustomTarget<Bitmap> {

    private final Context context;
    private final int viewId;
    private final RemoteViews views;
    private final int appWidgetId;

    public AppWidgetImageTarget(Context context, int viewId, RemoteViews views, int appWidgetId) {
        // Only the application context is kept, so a pending load holds no activity.
        this.context = context.getApplicationContext();
        this.viewId = viewId;
        this.views = views;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        views.setImageViewBitmap(viewId, resource);
        update();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // After a clear, Glide's bitmap must no longer be shown, so the view is emptied and the
        // widget is updated again.
        views.setImageViewBitmap(viewId, null);
        update();
    }

    private void update() {
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
    }
}
