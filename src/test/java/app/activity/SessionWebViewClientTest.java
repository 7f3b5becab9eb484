/*
 * Checks that SessionWebViewClient reads the page's cookies when a page starts and hands the
 * JSESSIONID value to the host's openUrl, doing nothing while no such cookie is set.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionWebViewClientTest {
    @Test
    public void passesOnTheLastSessionCookieOfThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> opened = new ArrayList<>();
        // The host only records what openUrl gets and ignores toasts, so the list shows exactly
        // what the client passes on.
        SessionWebViewClient client = new SessionWebViewClient(new ActivityHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void showToast(String message) {
            }

            @Override
            public void openUrl(String url) {
                opened.add(url);
            }
        });
        // Only the name before the first "=" is dropped, so a value that holds "=" itself stays
        // whole; the trailing ";" goes.
        assertEquals("a=b", client.extractCookieValue("name=a=b;"));

        String url = "https://example.test/page";
        CookieManager.getInstance().setCookie(url, "theme=dark");
        client.onPageStarted(new WebView(activity), url, null);
        // A cookie with another name leads to no openUrl call.
        assertTrue(opened.isEmpty());

        CookieManager.getInstance().setCookie(url, "JSESSIONID=abc123");
        client.onPageStarted(new WebView(activity), url, null);
        // Once JSESSIONID is set, only its value is passed on, without the name.
        assertEquals(List.of("abc123"), opened);
    }
}
