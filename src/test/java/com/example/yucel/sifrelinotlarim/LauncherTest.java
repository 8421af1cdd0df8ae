/*
 * Checks that the launcher entry resolves to the unencrypted notes screen, and that this screen
 * lists rows stored through Database with the later insert first and each title tinted with its
 * stored colour.
 */
package com.example.yucel.sifrelinotlarim;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherActivityListsStoredPlainNotesNewestFirst() {
        Context context = RuntimeEnvironment.getApplication();
        new Database(context).veriEkle("Alışveriş", "süt", "01.12.2026", "#FF0000");
        new Database(context).veriEkle("Toplantı", "saat 10", "02.12.2026", "#0000FF");
        // getLaunchIntentForPackage resolves the activity carrying the manifest's MAIN/LAUNCHER
        // filter, so this pins the real entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(UnencryptedNotes.class.getName(), launch.getComponent().getClassName());

        UnencryptedNotes home = Robolectric.buildActivity(UnencryptedNotes.class, launch).setup().get();
        ListView list = home.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tvNoteName);
        assertEquals("Toplantı", title.getText().toString());
        // The stored "#0000FF" becomes the ARGB int 0xFF0000FF with full alpha.
        assertEquals(0xFF0000FF, title.getCurrentTextColor());
    }
}
