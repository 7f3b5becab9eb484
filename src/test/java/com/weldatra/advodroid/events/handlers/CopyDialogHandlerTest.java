/*
 * Builds a bare subclass of CopyDialogBaseActivity and posts CopyDialogShowEvent on the default
 * EventBus. It checks that a resumed screen shows a dialog whose positive button puts the event's
 * text on the clipboard. Pausing then dismisses an open dialog, and an event posted while paused
 * shows no dialog. The steps share one activity and run in order, each relying on the lifecycle
 * state the one before left behind.
 */
package com.weldatra.advodroid.events.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.activity.CopyDialogBaseActivity;

import com.weldatra.advodroid.events.CopyDialogShowEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CopyDialogHandlerTest {
    /**
     * An empty subclass, so the base activity's own behaviour is what Robolectric builds and
     * tests.
     */
    public static class Screen extends CopyDialogBaseActivity {
    }

    @Test
    public void offersCopyOnlyWhileResumedAndCopiesTheText() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        EventBus.getDefault().post(new CopyDialogShowEvent("share me"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the click posted to the main looper run before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) controller.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("share me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        EventBus.getDefault().post(new CopyDialogShowEvent("again"));
        Dialog second = ShadowDialog.getLatestDialog();
        controller.pause();
        assertFalse(second.isShowing());
        // Clearing the record of dialogs makes the null below mean the paused post showed nothing,
        // rather than only that the older dialog was recorded.
        ShadowDialog.reset();
        EventBus.getDefault().post(new CopyDialogShowEvent("while paused"));
        assertNull(ShadowDialog.getLatestDialog());
        controller.stop().destroy();
    }
}
