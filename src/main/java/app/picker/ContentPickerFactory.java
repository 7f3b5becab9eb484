package app.picker;

import android.content.Context;

import app.media.IntentHandler;

import com.weldatra.advodroid.submitcontent.ContentType;

/** Makes the picker handler for one kind of content of a screen. */
public class ContentPickerFactory {

    public ContentPickerHandler createHandler(ContentType contentType, IntentHandler intents, Context context,
                                              ContentPickerListener listener) {
        return new ContentPickerHandler(contentType, intents, context, listener);
    }
}
