/*
 * Full-window confirmation screen for removing one plain note: onCreate reads the note id from the
 * launching intent's "noteId" extra, and the delete button removes the matching NOTLAR row before
 * opening UnencryptedNotes, while cancel opens it without touching the database.
 */
package com.example.yucel.sifrelinotlarim;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

public class DeleteNote extends AppCompatActivity {

    private Button deleteButtonDeleteActivity;
    private Button cancelButtonDeleteActivity;
    /**
     * Set in onCreate before either listener can fire; a text id such as "5" still matches row 5
     * because SQLite applies the column's integer affinity to the bound value.
     */
    String noteId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_note);

        deleteButtonDeleteActivity = findViewById(R.id.deleteButtonDeleteActivity);


        cancelButtonDeleteActivity = findViewById(R.id.cancelButtonDeleteActivity);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; a missing key leaves noteId null.
        noteId = extras.getString("noteId");

        System.out.println(extras.getString("noteId"));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes the window to the display's full pixel size, e.g. 1080 by 1920 on such a screen.
        getWindow().setLayout(width / 1, height / 1);



        deleteButtonDeleteActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Database crudOperations = new Database(DeleteNote.this);
                SQLiteDatabase db = crudOperations.getWritableDatabase();

                // If no row matches, nothing is deleted and navigation still happens.
                db.delete(Database.NOTLAR, Database.ID + "=?", new String[]{noteId});
                db.close();

                Intent intent = new Intent(DeleteNote.this, UnencryptedNotes.class);
                startActivity(intent);

            }
        });

        cancelButtonDeleteActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DeleteNote.this, UnencryptedNotes.class);
                startActivity(intent);

            }
        });
    }
}
