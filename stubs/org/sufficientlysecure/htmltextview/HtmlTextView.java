// Stand-in for the HtmlTextView library (not served as a plain jar): only the members this project calls.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text view that shows HTML. */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
