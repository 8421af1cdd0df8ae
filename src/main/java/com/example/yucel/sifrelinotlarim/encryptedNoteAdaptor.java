/*
 * Turns a list of notes into rows for an activity's list. Each row shows the note's title in the
 * note's color and its date. Tapping the row or its edit button opens EditNoteEncrypted, and the
 * delete button opens DeleteNoteEncrypted, each with the note id as a string extra named "noteId".
 * The list and the activity are stored at construction and never replaced, so the rows shown
 * change only when a new adapter is built.
 */
package com.example.yucel.sifrelinotlarim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class encryptedNoteAdaptor extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<addNewNoteDb> list;
    private Activity activity;
    private Button editNoteCloseButton;
    private Button editPageUpdateButton;

    public encryptedNoteAdaptor(Activity activity,List<addNewNoteDb> list) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept by reference, and getCount and getView read it directly.
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not note ids; the note id travels only in the "noteId" extra.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, so any recycled convertView passed in is discarded.
        convertView = layoutInflater.inflate(R.layout.note_row, null);

        //This will be row layout

        TextView noteNameTextView = convertView.findViewById(R.id.tvNoteName);
        TextView noteDateTextView = convertView.findViewById(R.id.tvNoteDate);
        Button deleteButton = convertView.findViewById(R.id.deleteButton);
        Button editNoteButton=convertView.findViewById(R.id.editNoteButon);

        addNewNoteDb n = list.get(position);

        noteNameTextView.setText(String.valueOf(n.getTitleNote()));
        noteDateTextView.setText(n.getDateNote());
        // Final so that the click listeners below can capture it; a note with id 7, for example,
        // is sent as "7".
        final String noteId = String.valueOf(n.getId());
        noteNameTextView.setTextColor(Color.parseColor(n.getNoteColor()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // NOT Arayüzüne tıklandıkda Acılacak Bölüm
                // Row taps start the edit screen without the slide animation that the two buttons
                // use.
                Intent intent =new Intent(activity,EditNoteEncrypted.class);
                intent.putExtra("noteId",noteId);
                activity.startActivity(intent);
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the delete and the edit button slide the new screen in from the left.
                Intent intent = new Intent(activity, DeleteNoteEncrypted.class);
                intent.putExtra("noteId",noteId);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        editNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EditNoteEncrypted.class);
                intent.putExtra("noteId",noteId);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        return convertView;
    }


}
