/*
 * Drives the note screens under Robolectric: plain notes are added from the home and settings
 * screens and encrypted notes from their own screen, then edited and deleted through the screens a
 * list row opens. Each test builds activities with an optional "noteId" extra and clicks real
 * views. It reads the results from the latest toast, from the next started intent and from raw SQL
 * through rows(). Plain notes live in notlar2 and encrypted ones in sifrelinotlar2, and one test
 * checks that an encrypted save leaves notlar2 empty.
 */
package com.example.yucel.sifrelinotlarim;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * Built on the same application the screens run in, so rows inserted here appear in their
     * lists and their saves appear in rows().
     */
    private final Database db = new Database(RuntimeEnvironment.getApplication());

    /**
     * setup() drives the activity through create, start and resume, so its views and list adapter
     * are ready; with a null id, getStringExtra("noteId") returns null.
     */
    private static <T extends Activity> T open(Class<T> screen, String noteId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("noteId", noteId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns the popup window the application showed most recently, which is the one this click
     * just opened.
     */
    private static PopupWindow openPopup(Activity screen) {
        screen.findViewById(R.id.newNoteButton).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Asks the adapter for a fresh view at that position, passing no recycled view, so the row
     * reflects the adapter's current data without a layout pass.
     */
    private static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each call consumes one queued intent, so two calls check two separate starts.
     */
    private static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Joins every column with "|" and ends each row with ";", so rows (a,b) and (c,d) read
     * "a|b;c|d;", an empty result reads "" and a NULL column reads "null".
     */
    private String rows(String sql) {
        StringBuilder out = new StringBuilder();
        try (Cursor cursor = db.getReadableDatabase().rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) out.append(cursor.getString(i)).append(i + 1 < cursor.getColumnCount() ? "|" : ";");
            }
        }
        return out.toString();
    }

    /**
     * The day.month.year pattern the saves are expected to store.
     */
    private static String today() {
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    }

    @Test
    public void addPlainNoteFromHomeStoresItAndRefreshesTheList() {
        UnencryptedNotes home = open(UnencryptedNotes.class, null);
        View popup = openPopup(home).getContentView();
        popup.findViewById(R.id.redColorButton).performClick();
        // Clicking red updates both the preview swatch and the title text to opaque red before
        // anything is saved.
        assertEquals(0xFFFF0000, ((ColorDrawable) popup.findViewById(R.id.selectedColorButton).getBackground()).getColor());
        assertEquals(0xFFFF0000, ((TextView) popup.findViewById(R.id.titleEditText)).getCurrentTextColor());
        type(popup, R.id.titleEditText, "Alışveriş");
        type(popup, R.id.contextEditText, "süt, ekmek");
        popup.findViewById(R.id.saveButton).performClick();

        assertEquals("Notunuz Kaydedildi", ShadowToast.getTextOfLatestToast());
        // A single row whose colour is stored as "#FF0000", the hex form of the same red.
        assertEquals("Alışveriş|süt, ekmek|" + today() + "|#FF0000;", rows("SELECT baslik, icerik, tarih, renk FROM notlar2"));
        // The same home instance is read, so the list was refreshed in place after the save.
        TextView title = row(home, 0).findViewById(R.id.tvNoteName);
        assertEquals("Alışveriş", title.getText().toString());
        assertEquals(0xFFFF0000, title.getCurrentTextColor());
        assertEquals(today(), ((TextView) row(home, 0).findViewById(R.id.tvNoteDate)).getText().toString());
    }

    @Test
    public void popupRefusesAnEmptyTitleAndCloses() {
        UnencryptedNotes home = open(UnencryptedNotes.class, null);
        PopupWindow popup = openPopup(home);
        // A title of only spaces counts as empty, so the save is refused and the table stays
        // empty.
        type(popup.getContentView(), R.id.titleEditText, "   ");
        popup.getContentView().findViewById(R.id.saveButton).performClick();
        assertEquals("Başlık Yazmadınız.", ShadowToast.getTextOfLatestToast());
        assertEquals("", rows("SELECT * FROM notlar2"));

        popup.getContentView().findViewById(R.id.closeButton).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void addPlainNoteFromSettingsOpensTheNotes() {
        InformationActivity settings = open(InformationActivity.class, null);
        View popup = openPopup(settings).getContentView();
        type(popup, R.id.titleEditText, "Fikir");
        type(popup, R.id.contextEditText, "yaz");
        popup.findViewById(R.id.saveButton).performClick();
        // No colour button was clicked, so the note is stored with "#000000"; the settings screen
        // then starts the home screen instead of refreshing a list of its own.
        assertEquals("Fikir|yaz|#000000;", rows("SELECT baslik, icerik, renk FROM notlar2"));
        assertEquals(UnencryptedNotes.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void editPlainNote() {
        db.veriEkle("Eski", "eski içerik", "01.12.2026", "#000000");
        UnencryptedNotes home = open(UnencryptedNotes.class, null);
        row(home, 0).findViewById(R.id.editNoteButon).performClick();
        Intent edit = next(home);
        assertEquals(EditNote.class.getName(), edit.getComponent().getClassName());
        // The whole row and its edit button must carry the same noteId.
        row(home, 0).performClick();
        assertEquals(edit.getStringExtra("noteId"), next(home).getStringExtra("noteId"));

        EditNote closed = open(EditNote.class, edit.getStringExtra("noteId"));
        // The helper needs a parent View, and the decor view contains every field of the
        // activity's window.
        type(closed.getWindow().getDecorView(), R.id.editPageTitleEditText, "Vazgeçildi");
        closed.findViewById(R.id.editNoteCloseButton).performClick();
        assertEquals(UnencryptedNotes.class.getName(), next(closed).getComponent().getClassName());

        // This screen still loads "Eski", which proves the close before it wrote nothing.
        EditNote screen = open(EditNote.class, edit.getStringExtra("noteId"));
        assertEquals("Eski", ((TextView) screen.findViewById(R.id.editPageTitleEditText)).getText().toString());
        assertEquals("eski içerik", ((TextView) screen.findViewById(R.id.editPageContextEditText)).getText().toString());
        type(screen.getWindow().getDecorView(), R.id.editPageTitleEditText, "Yeni");
        type(screen.getWindow().getDecorView(), R.id.editPageContextEditText, "yeni içerik");
        screen.findViewById(R.id.editPageUpdateButton).performClick();
        // trim() makes the check ignore whitespace around the toast text.
        assertEquals("Not Güncellendi", ShadowToast.getTextOfLatestToast().trim());
        assertEquals("Yeni|yeni içerik;", rows("SELECT baslik, icerik FROM notlar2"));
        assertEquals(UnencryptedNotes.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void deletePlainNoteRemovesOnlyThatOne() {
        db.veriEkle("Kalır", "", "01.12.2026", "#000000");
        db.veriEkle("Silinir", "", "02.12.2026", "#000000");
        UnencryptedNotes home = open(UnencryptedNotes.class, null);
        // Row 0 is "Silinir", the later insert, because the list shows the newest first.
        row(home, 0).findViewById(R.id.deleteButton).performClick();
        Intent delete = next(home);
        assertEquals(DeleteNote.class.getName(), delete.getComponent().getClassName());

        DeleteNote cancelled = open(DeleteNote.class, delete.getStringExtra("noteId"));
        cancelled.findViewById(R.id.cancelButtonDeleteActivity).performClick();
        // ORDER BY id DESC fixes the expected order, and both rows remaining shows that cancel
        // deletes nothing.
        assertEquals("Silinir;Kalır;", rows("SELECT baslik FROM notlar2 ORDER BY id DESC"));

        DeleteNote screen = open(DeleteNote.class, delete.getStringExtra("noteId"));
        screen.findViewById(R.id.deleteButtonDeleteActivity).performClick();
        // Only the row whose id travelled in the intent is gone.
        assertEquals("Kalır;", rows("SELECT baslik FROM notlar2"));
        assertEquals(UnencryptedNotes.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void addEncryptedNoteRefreshesTheListInPlace() {
        EncryptedNotes notes = open(EncryptedNotes.class, null);
        View popup = openPopup(notes).getContentView();
        popup.findViewById(R.id.blueColorButton).performClick();
        type(popup, R.id.titleEditText, "Gizli");
        type(popup, R.id.contextEditText, "şifre 1234");
        popup.findViewById(R.id.saveButton).performClick();

        assertEquals("Notunuz Şifreli Olarak Kaydedildi", ShadowToast.getTextOfLatestToast());
        // The blue button stores "#0000FF", and the s_ columns of sifrelinotlar2 hold the note.
        assertEquals("Gizli|şifre 1234|" + today() + "|#0000FF;", rows("SELECT s_baslik, s_icerik, s_tarih, s_renk FROM sifrelinotlar2"));
        assertEquals("Gizli", ((TextView) row(notes, 0).findViewById(R.id.tvNoteName)).getText().toString());
        // No plain row was written, so the encrypted save touched only its own table.
        assertEquals("", rows("SELECT * FROM notlar2"));
    }

    @Test
    public void editEncryptedNote() {
        db.sifreliNotEkle("Gizli", "eski", "01.12.2026", "#000000");
        EncryptedNotes notes = open(EncryptedNotes.class, null);
        // On this screen a click on the row itself opens the encrypted editor.
        row(notes, 0).performClick();
        Intent edit = next(notes);
        assertEquals(EditNoteEncrypted.class.getName(), edit.getComponent().getClassName());

        EditNoteEncrypted screen = open(EditNoteEncrypted.class, edit.getStringExtra("noteId"));
        assertEquals("eski", ((TextView) screen.findViewById(R.id.editPageContextEditText)).getText().toString());
        type(screen.getWindow().getDecorView(), R.id.editPageContextEditText, "yeni");
        screen.findViewById(R.id.editPageUpdateButton).performClick();
        // The untouched title stays "Gizli" while only the content changes.
        assertEquals("Gizli|yeni;", rows("SELECT s_baslik, s_icerik FROM sifrelinotlar2"));
        assertEquals(EncryptedNotes.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void deleteEncryptedNote() {
        db.sifreliNotEkle("Kalır", "", "01.12.2026", "#000000");
        db.sifreliNotEkle("Silinir", "", "02.12.2026", "#000000");
        EncryptedNotes notes = open(EncryptedNotes.class, null);
        // Unlike the plain flow, this goes straight to confirm with no cancel step.
        row(notes, 0).findViewById(R.id.deleteButton).performClick();
        Intent delete = next(notes);
        assertEquals(DeleteNoteEncrypted.class.getName(), delete.getComponent().getClassName());

        DeleteNoteEncrypted screen = open(DeleteNoteEncrypted.class, delete.getStringExtra("noteId"));
        screen.findViewById(R.id.deleteButtonDeleteActivity).performClick();
        assertEquals("Kalır;", rows("SELECT s_baslik FROM sifrelinotlar2"));
        assertEquals(EncryptedNotes.class.getName(), next(screen).getComponent().getClassName());
    }
}
