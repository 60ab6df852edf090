/*
 * Starts MainActivity through the package's launch intent and exposes launch and tap to
 * ContentActivityTest, which reaches every entry through them. The test checks three things:
 * starting the launcher leaves the database file in the app's database folder, the list shows
 * twelve entries, and a tapped row sends ContentActivity its table, column, name and title.
 */
package com.selnelio.eweencyclopedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the launcher as Android does and returns its list of entries. */
    static ListView launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Using the package's launch intent also proves the manifest marks MainActivity as the
        // launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // MainActivity sets the ListView itself as content, so it is the content frame's only
        // child.
        return (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Taps the entry at position in the launcher's list and returns the intent that it sends. */
    static Intent tap(ListView list, int position) {
        // The click listener uses only the position and the lists built alongside it, so a null
        // row view is enough.
        list.performItemClick(null, position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void launcherCopiesDatabaseListsEntriesAndOpensTappedOne() {
        ListView list = launch();
        assertTrue(list.getContext().getDatabasePath("ewe_encyclopedia.sqlite").exists());
        assertEquals(12, list.getCount());
        assertEquals("Names and Meanings: Dzifa", list.getItemAtPosition(0));
        assertEquals("Faith Words: Mawu", list.getItemAtPosition(11));

        Intent intent = tap(list, 4);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("proverbs_idioms", intent.getStringExtra("tablename"));
        assertEquals("name", intent.getStringExtra("columnname"));
        assertEquals("Nunya adidoe, asi metunɛ o", intent.getStringExtra("itemref"));
        assertEquals("Proverbs and Idioms", intent.getStringExtra("titlebarText"));
    }
}
