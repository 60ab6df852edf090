/*
 * Reads the bundled database directly through SQLiteHandler after openDataBase. A three-column row
 * comes back with name, text and translation, while a two-column table leaves the translation
 * null. An unknown name gives null rather than an entry, and getListItems returns a table's names
 * in alphabetical order.
 */
package com.selnelio.eweencyclopedia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnelio.eweencyclopedia.adapter.MainList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SQLiteHandlerTest {

    @Test
    public void readsRowsOfTheBundledDatabase() {
        SQLiteHandler db = new SQLiteHandler(RuntimeEnvironment.getApplication());
        db.openDataBase();

        MainList name = db.get_listDetails("names_meaning", "name", "Mawuli");
        assertEquals("Mawuli|Mawu li: God is there|God exists",
                name.getList_item() + "|" + name.getList_content1() + "|" + name.getList_content2());
        MainList saying = db.get_listDetails("abebubuwo", "name", "Asi ɖeka");
        assertEquals("Asi ɖeka mate ŋu aƒo asikpe o: one hand cannot clap", saying.getList_content1());
        assertNull(saying.getList_content2());
        assertNull(db.get_listDetails("faith_words", "name", "Kofi"));

        List<String> names = new ArrayList<>();
        for (MainList item : db.getListItems("faith_words")) names.add(item.getList_item());
        assertEquals("[Dzidzɔ, Lɔlɔ̃, Mawu]", names.toString());
    }
}
