/*
 * Shows the list of encrypted notes, lets the user add one through a full-screen popup, and on the
 * back key shows an interstitial ad or an exit dialog. onCreate binds the screen views, fills the
 * list through noteList and wires the tab buttons. The add button opens showPopup, which inflates
 * the editor, stores its views in fields and attaches the save and close listeners. The save
 * listener reads those fields plus selectedColorCode, writes a row through Database and calls
 * noteList again so the list is rebuilt. The popup fields stay null until showPopup has run, and
 * their readers can rely on them only because those readers are attached inside it.
 */
package com.example.yucel.sifrelinotlarim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EncryptedNotes extends AppCompatActivity {
    private Button newNoteButton;
    private Button unencryptedNotesButton;
    private Button encryptedNotesButton;
    /**
     * Reassigned on each noteList call, so it wraps the list read at that moment rather than being
     * updated in place.
     */
    public encryptedNoteAdaptor adapter; // adaptör
    private Button infoButton;
    /**
     * Created by showPopup and dismissed by close_button; null until the add button is first
     * pressed.
     */
    private PopupWindow pw;
    private Button closeButton;
    private Button saveButton;
    private  EditText titleEditText;
    private  EditText contextEditText;
    private Button redColorButton;
    private Button yellowColorButton;
    private Button blackColorButton;
    private Button purpleColorButton;
    private Button greenColorButton;
    private Button blueColorButton;
    /**
     * Swatch inside the popup that previews the chosen colour as its background.
     */
    private Button selectedColorButton;
    /**
     * Colour string saved with the note; showPopup resets it to black each time and the colour
     * buttons overwrite it, so it does not carry over from an earlier popup.
     */
    private String selectedColorCode;
    private ImageView bannerLogo;
    private TextView bannerTitleTextView;
    private Context context;
    private ListView listView;
    /**
     * Loaded once in onCreate and shown from onBackPressed when it is ready.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encrypted_notes);
        newNoteButton = findViewById(R.id.newNoteButton);
        encryptedNotesButton = findViewById(R.id.encryptedNotesButton);
        unencryptedNotesButton = findViewById(R.id.unencryptedNotesButton);
        infoButton = findViewById(R.id.infoButton);
        bannerLogo = findViewById(R.id.bannerLogo);
        listView = findViewById(R.id.listView);
        bannerTitleTextView = findViewById(R.id.bannerTitleTextView);
        context = this;
        bannerLogo.setBackgroundResource(R.drawable.lock_icon);
        bannerTitleTextView.setText("Şifreli Notlarım");

        // noteList reads listView, so it must run after listView is bound above.
        noteList();

        // Highlights the encrypted-notes tab, since this is the screen for it.
        encryptedNotesButton.setBackgroundResource(R.drawable.button_active_background);

        // Initialises the Mobile Ads SDK before the interstitial is created and requested.
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // The ad loads asynchronously; onBackPressed checks isLoaded before trying to show it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        newNoteButton.setText("Şifreli Not Ekle");
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(EncryptedNotes.this, InformationActivity.class);
                startActivity(i);
                // Replaces the default transition with a slide animation when moving to
                // InformationActivity.
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        newNoteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopup();
            }
        });

        unencryptedNotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(EncryptedNotes.this, UnencryptedNotes.class);
                startActivity(i);
            }
        });

        // Tapping the tab for the current screen does nothing.
        encryptedNotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });


    }

    /**
     * Gets the notes from sifreliNotListele on a fresh Database and swaps in a new adapter, so the
     * ListView shows the rows as they are now; an empty list leaves the view empty.
     */
    public void noteList() {
        Database myDB = new Database(this);
        List<addNewNoteDb> listem = myDB.sifreliNotListele();
        adapter = new encryptedNoteAdaptor(this, listem);
        listView.setAdapter(adapter);
    }

    /**
     * Opens the note editor as a focusable popup the size of the display, binds its views into
     * fields and attaches listeners; any exception during this setup is only printed.
     */
    private void showPopup() {
        selectedColorCode = "#000000"; // varsayýlan renk siyah
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.add_new_note_popup, findViewById(R.id.popup_1));
            DisplayMetrics outMetrics = new DisplayMetrics ();
            // Reads the current display size in pixels; the popup takes the whole width and
            // height.
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
            // The last argument makes the popup focusable so its EditText fields can take keyboard
            // input.
            pw = new PopupWindow(layout, width/1, height/1, true);
            // display the popup in the center
            pw.showAtLocation(layout, Gravity.CENTER, 0, 0);
            closeButton = layout.findViewById(R.id.closeButton);
            saveButton = layout.findViewById(R.id.saveButton);
            redColorButton = layout.findViewById(R.id.redColorButton);
            yellowColorButton = layout.findViewById(R.id.yellowColorButton);
            blackColorButton = layout.findViewById(R.id.blackColorButton);
            purpleColorButton = layout.findViewById(R.id.purpleColorButton);
            greenColorButton = layout.findViewById(R.id.greenColorButton);
            blueColorButton = layout.findViewById(R.id.blueColorButton);
            selectedColorButton = layout.findViewById(R.id.selectedColorButton);
            titleEditText = layout.findViewById(R.id.titleEditText);
            contextEditText = layout.findViewById(R.id.contextEditText);
            // The save and close listeners are attached only here, after titleEditText,
            // contextEditText and pw are set, so they never see those fields null.
            saveButton.setOnClickListener(save_button);
            closeButton.setOnClickListener(close_button);
            redColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag de tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    // Runs later on click, outside the try block of showPopup, so each colour
                    // button's tag must hold a string Color.parseColor accepts, such as #RRGGBB;
                    // the preview swatch, the saved code and the title text colour all take that
                    // same value.
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanana göre rengi değişiyor.
                }
            });

            yellowColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag de tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    // Same three updates as the red button, driven by this button's own tag.
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                }
            });

            blackColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag de tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                }
            });

            purpleColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag de tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                }
            });

            greenColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag de tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                }
            });

            blueColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag de tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the popup; the next showPopup inflates a fresh layout and resets the colour to black.
     */
    private View.OnClickListener close_button = new View.OnClickListener() {
        public void onClick(View v) {
            pw.dismiss();
        }
    };

    private View.OnClickListener save_button = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the trimmed title is checked, so a title of spaces is refused, but the title
            // and content are stored as typed and the content may be empty.
            if (titleEditText.getText().toString().trim().equals("")) { // boş bir haraf girildiği zaman yakalama
                Toast.makeText(EncryptedNotes.this, "Başlık Yazmadınız.", Toast.LENGTH_SHORT).show();
            }else {
                // Tarihi almak için
                Date date = new Date();
                System.out.println(date.toString());
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd.MM.yyyy");
                // Stores the date as text with two-digit day and month: day 7 of month 9 becomes
                // 07.09. followed by the four-digit year.
                String strDate = dateFormat.format(date);
                // veritabanýna eklemek için
                Database myDb = new Database(EncryptedNotes.this);
                // Saves through sifreliNotEkle with the colour chosen in this popup, or black if
                // no colour button was tapped.
                myDb.sifreliNotEkle(titleEditText.getText().toString(), contextEditText.getText().toString(), strDate,selectedColorCode);
                // The popup stays open with cleared fields, and the last colour choice is kept for
                // a next note.
                titleEditText.setText("");
                contextEditText.setText("");
                Toast.makeText(EncryptedNotes.this, "Notunuz Şifreli Olarak Kaydedildi", Toast.LENGTH_SHORT).show();
                noteList(); // kaydettikten sonra listemize yeni notumuz eklendi
            }
        }
    };

    /**
     * Back shows the interstitial if it has finished loading, otherwise asks whether to quit;
     * super is not called, so back alone never closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            backButtonHandler();
        }
    }
    /**
     * Builds a yes/no dialog: yes finishes this activity and then ends the whole process with
     * System.exit(0), and no just cancels the dialog.
     */
    public void backButtonHandler() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Programdan Çıkıyorsunuz.");
        alertDialogBuilder.setMessage("Programı kapatmak istiyor musunuz?").setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setPositiveButton("Evet",
                new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int id) {
                        finish();
                        System.exit(0);
                    }
                })
                .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
