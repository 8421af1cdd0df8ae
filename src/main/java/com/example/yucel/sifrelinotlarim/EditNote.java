/*
 * Edit screen for one plain note: onCreate looks up the NOTLAR row whose ID equals the intent's
 * "noteId" extra and fills the two text fields with its BASLIK and ICERIK. The update button
 * writes both fields back to that row and opens UnencryptedNotes, while close opens it without
 * saving. TARIH and RENK are never changed here.
 */
package com.example.yucel.sifrelinotlarim;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class EditNote extends AppCompatActivity {


    private EditText editPageTitleEditText;
    private EditText editPageContextEditText;

    private Button editPageUpdateButton;

    /**
     * Kept as a field so the update listener can open its own writable connection after the read
     * connection below has been closed.
     */
    private Database db;

    private String noteId;
    private Button editNoteCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);


        editPageTitleEditText = findViewById(R.id.editPageTitleEditText);
        editPageContextEditText = findViewById(R.id.editPageContextEditText);
        editPageUpdateButton = findViewById(R.id.editPageUpdateButton);
        editNoteCloseButton = findViewById(R.id.editNoteCloseButton);

        Bundle extras = getIntent().getExtras();
        noteId = extras.getString("noteId");

        System.out.println(extras.getString("noteId"));


        db = new Database(this);

        SQLiteDatabase database = db.getReadableDatabase();
        String select_query = "SELECT * FROM " + Database.NOTLAR + " WHERE " + Database.ID + " = ?";
        // If noteId is null, String.valueOf turns it into the text "null", no row matches and the
        // fields stay empty.
        Cursor cursor = database.rawQuery(select_query, new String[]{String.valueOf(noteId)});

        if (cursor != null && cursor.moveToFirst()) {
            // Positions 1 and 2 of SELECT * are BASLIK and ICERIK by the table's creation order.
            editPageTitleEditText.setText(cursor.getString(1).toString());
            editPageContextEditText.setText(cursor.getString(2).toString());
        }
        cursor.close();
        database.close();

        editPageUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are bound as arguments and, unlike the insert path, are not trimmed. The
                // toast and the navigation follow whether or not a row was changed.
                db.getWritableDatabase().execSQL("UPDATE " + Database.NOTLAR + " SET " + Database.BASLIK + " = ?,"
                        + Database.ICERIK + " = ? WHERE " + Database.ID + " = ?",
                        new Object[]{editPageTitleEditText.getText().toString(),
                                editPageContextEditText.getText().toString(), noteId});
                Toast.makeText(getApplicationContext(), "Not Güncellendi ", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(EditNote.this, UnencryptedNotes.class);
                startActivity(intent);

            }
        });
        editNoteCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EditNote.this, UnencryptedNotes.class);
                startActivity(intent);

            }
        });
    }
}
