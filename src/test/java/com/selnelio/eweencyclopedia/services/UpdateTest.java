/*
 * Covers the Update activity, which shows an alert prompting an update and finishes on any touch.
 * Its positive button opens the store link only when some installed app resolves a VIEW intent for
 * it. clickUpdate returns whatever activity the click started, or null.
 */
package com.selnelio.eweencyclopedia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String LINK = "https://play.google.com/store/apps/details?id=com.selnelio.eweencyclopedia";

    private static Intent clickUpdate() {
        Update update = Robolectric.buildActivity(Update.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the started intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(update).getNextStartedActivity();
    }

    @Test
    public void showsPromptAndATouchFinishes() {
        Update update = Robolectric.buildActivity(Update.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertEquals("A new version of Ewe Encyclopedia is available.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());

        long now = SystemClock.uptimeMillis();
        // A single down event at point (5, 5) is enough to finish the activity.
        update.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(update.isFinishing());
    }

    @Test
    public void buttonOpensDownloadLinkOnlyWhenAnAppCanTakeIt() {
        // With no app registered for the link, the click starts nothing.
        assertNull(clickUpdate());

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        // Registering a browser for exactly this VIEW intent makes the package manager resolve it,
        // so the next click starts it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(view, browser);
        Intent opened = clickUpdate();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINK, opened.getDataString());
    }
}
