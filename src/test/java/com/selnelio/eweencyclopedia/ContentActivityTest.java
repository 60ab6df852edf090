/*
 * Drives ContentActivity the way a user reaches it. Each test launches MainActivity, taps a list
 * position and starts ContentActivity with the intent that tap sent. It then checks the shown
 * text, the step buttons, the share menu or the ad log. The ad checks read the messages that the
 * ad classes log under the tag Ads.
 */
package com.selnelio.eweencyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {

    /**
     * Store link that every share text ends with.
     */
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.selnelio.eweencyclopedia";

    // Launcher positions: names_meaning 0-2, proverbs_idioms 3-4, abebubuwo 5-6, ewe_stories 7-8,
    // faith_words 9-11, each in name order.
    private ActivityController<ContentActivity> controller;

    /**
     * Keeps the controller of the last opened activity so a test can drive it on through pause,
     * stop and destroy. For example, open(7) starts the first ewe_stories entry.
     */
    private ContentActivity open(int position) {
        Intent tapped = MainActivityTest.tap(MainActivityTest.launch(), position);
        controller = Robolectric.buildActivity(ContentActivity.class, tapped).setup();
        return controller.get();
    }

    private static String text(ContentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(ContentActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds the options menu into a fresh RoboMenu, so the result reflects only what
     * onCreateOptionsMenu adds for the current table.
     */
    private static boolean offersShare(ContentActivity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.shareName) != null;
    }

    /**
     * Clicks the share item and unwraps the chooser to reach the ACTION_SEND intent inside it.
     * Fails if the share is not wrapped in a chooser.
     */
    private static String share(ContentActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.shareName);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsEntryWithItsTitleAndUpFinishes() {
        ContentActivity names = open(0);
        assertEquals("Names and Meanings", names.getSupportActionBar().getTitle());
        assertEquals("Dzifa", text(names, R.id.itemTitle));
        assertEquals("Dzi fa: the heart is cool", text(names, R.id.itemInEweAndEnglish));
        assertEquals("Peace of heart", text(names, R.id.itemTranslation));
        assertTrue(shown(names, R.id.itemTranslation));

        shadowOf(names).clickMenuItem(android.R.id.home);
        assertTrue(names.isFinishing());
    }

    /**
     * Position 7 is the first story and 10 the second faith word. These tables fill only the
     * combined text view, and the translation view is removed from the layout.
     */
    @Test
    public void twoColumnTablesShowTextWithEweLettersAndHideTranslation() {
        ContentActivity story = open(7);
        assertEquals("Ayiyi kple nunya", text(story, R.id.itemTitle));
        assertEquals("Gbe ɖeka Ayiyi di be yeaɣla nunya katã ɖe ze me. Once Spider hid all wisdom in a pot,"
                + " but a child showed him that wisdom is for everyone.", text(story, R.id.itemInEweAndEnglish));
        assertEquals(View.GONE, story.findViewById(R.id.itemTranslation).getVisibility());
        assertEquals("Lɔlɔ̃: love", text(open(10), R.id.itemInEweAndEnglish));
    }

    /**
     * From Dzifa, prev stays on Dzifa. Three nexts reach Kɔsi, then Mawuli, then stay on Mawuli,
     * and prev returns to Kɔsi, so stepping stops at the ends rather than wrapping. Both buttons
     * show even on the first entry.
     */
    @Test
    public void stepsInNameOrderAndStopsAtEitherEnd() {
        ContentActivity names = open(0);
        assertTrue(shown(names, R.id.fabnext) && shown(names, R.id.fabprev));
        List<String> seen = new ArrayList<>();
        for (int id : new int[]{R.id.fabprev, R.id.fabnext, R.id.fabnext, R.id.fabnext, R.id.fabprev}) {
            names.findViewById(id).performClick();
            seen.add(text(names, R.id.itemTitle) + "|" + text(names, R.id.itemTranslation));
        }
        assertEquals("[Dzifa|Peace of heart, Kɔsi|Born on Sunday, Mawuli|God exists, Mawuli|God exists,"
                + " Kɔsi|Born on Sunday]", seen.toString());

        ContentActivity sayings = open(5);
        sayings.findViewById(R.id.fabnext).performClick();
        assertEquals("Ŋkume mekpɔa eɖokui o: the face does not see itself", text(sayings, R.id.itemInEweAndEnglish));
        assertTrue(shown(open(3), R.id.fabnext));
    }

    /**
     * Stories (7) and faith words (9) get neither step buttons nor share, while proverbs (3)
     * offers share.
     */
    @Test
    public void stepButtonsAndShareStayAwayFromOtherTables() {
        for (int position : new int[]{7, 9}) {
            ContentActivity other = open(position);
            assertFalse(shown(other, R.id.fabnext) || shown(other, R.id.fabprev) || offersShare(other));
        }
        assertTrue(offersShare(open(3)));
    }

    @Test
    public void sharesTheEntryNowShown() {
        ContentActivity names = open(0);
        names.findViewById(R.id.fabnext).performClick();
        assertEquals("Kɔsi -Meaning\n\nŊkɔ na ŋutsuvi si wodzi le Kɔsiɖa: name of a boy born on Sunday\n\n"
                + "Born on Sunday\n\n\nDownload Ewe Encyclopedia: " + LINK, share(names));

        assertEquals("Asi ɖeka\n\n" + LINK, share(open(5)));
        assertEquals("Nunya adidoe, asi metunɛ o\n\n" + LINK, share(open(4)));
    }

    /**
     * Opening logs the interstitial load before the native ad load. Destroying through the
     * controller adds the interstitial show as the third log line.
     */
    @Test
    public void loadsAdsOnOpenAndShowsInterstitialOnClose() {
        open(0);
        assertEquals("[interstitial load ca-app-pub-3940256099942544/1033173712 test devices"
                + " [433C327B407064B19BD2A1F36C6A8D8D], native ad load in view " + R.id.adView
                + " test devices [433C327B407064B19BD2A1F36C6A8D8D]]", adLogs().toString());
        controller.pause().stop().destroy();
        assertEquals("interstitial show ca-app-pub-3940256099942544/1033173712", adLogs().get(2));
    }

    /**
     * Gathers only the message text of log entries tagged Ads, in logging order.
     */
    private static List<String> adLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) messages.add(item.msg);
        return messages;
    }
}
