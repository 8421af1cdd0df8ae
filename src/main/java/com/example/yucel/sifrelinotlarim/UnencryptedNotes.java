/*
 * Main screen for plain notes. It lists every note from Database.veriListele through a noteAdaptor
 * and lets the user add a titled, colored note in a full-screen popup. Saving writes through
 * Database.veriEkle and then calls noteList to rebuild the list. The popup's widgets are kept in
 * fields that showPopup reassigns each time it runs, and the save and close listeners read them
 * from there. The encrypted-notes tab opens LoginPage or RegisterPage, depending on whether the
 * device id from Database equals this device's ANDROID_ID. A back press shows a loaded
 * interstitial ad, or else an exit dialog.
 */
package com.example.yucel.sifrelinotlarim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnencryptedNotes extends AppCompatActivity {

    //BANNER PANEL
    private ImageView bannerLogo;
    private TextView bannerTitleTextView;

    //MENU
    private Button newNoteButton;
    private Button encryptedNotesButton;
    private Button unencryptedNotesButton;
    private Button infoButton;

    //NOTE LIST
    private ListView listView;
    /**
     * Each noteList call replaces this with a new instance instead of updating it in place.
     */
    public noteAdaptor adapter;
    /**
     * Holds this activity itself and is set in onCreate.
     */
    private Context context;
    //POPUP
    private PopupWindow pw;
    /**
     * The popup widgets from here down are looked up again in each newly inflated popup layout in
     * showPopup, so they always point at the most recently opened popup.
     */
    private Button closeButton;
    private Button saveButton;
    private Button redColorButton;
    private Button yellowColorButton;
    private Button blueColorButton;
    private Button greenColorButton;
    private Button blackColorButton;
    private Button purpleColorButton;
    private Button selectedColorButton;
    private EditText titleEditText;
    private EditText contextEditText;
    /**
     * Hex color string saved with a note. It is reset to "#000000" each time the popup opens and
     * then overwritten by the tag of whichever color button is tapped.
     */
    private String selectedColorCode;
    private Button deleteButtonDeleteActivity;
    /**
     * This device's ANDROID_ID, compared with the value of db.userInformationMethod() when the
     * encrypted-notes tab is tapped.
     */
    private String device_id;

    /**
     * Interstitial ad requested in onCreate and shown from onBackPressed once it has loaded.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unencrypted_notes);

        newNoteButton = findViewById(R.id.newNoteButton);
        encryptedNotesButton = findViewById(R.id.encryptedNotesButton);
        unencryptedNotesButton = findViewById(R.id.unencryptedNotesButton);
        infoButton = findViewById(R.id.infoButton);
        bannerLogo = findViewById(R.id.bannerLogo);
        listView = findViewById(R.id.listView);
        bannerTitleTextView = findViewById(R.id.bannerTitleTextView);
        context = UnencryptedNotes.this;

        bannerLogo.setBackgroundResource(R.drawable.unlock_icon);
        bannerTitleTextView.setText("Şifresiz Notlarım");

        device_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Prepare an interstitial ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading is asynchronous, so isLoaded() returns false until it finishes, and back presses
        // until then go to the exit dialog.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Fills the ListView from the database each time this activity is created.
        noteList();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        newNoteButton.setText("Şifresiz Not Ekle");
        newNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and shows a fresh popup.
                showPopup();
            }
        });

        // Marks the plain-notes tab as the active one.
        unencryptedNotesButton.setBackgroundResource(R.drawable.button_active_background);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UnencryptedNotes.this, InformationActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });

        encryptedNotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Database db = new Database(UnencryptedNotes.this);
                String userInformationMethod_device_id = db.userInformationMethod();
                System.out.println("device_id :" + device_id);
                // If the stored device id equals this device's ANDROID_ID the user goes to
                // LoginPage, and any other value sends them to RegisterPage.
                if (userInformationMethod_device_id.equals(device_id)) {
                    Intent intent = new Intent(UnencryptedNotes.this, LoginPage.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    Intent intent = new Intent(UnencryptedNotes.this, RegisterPage.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }

            }
        });


    }

    /**
     * Reads all notes from Database and binds them to the ListView through a new noteAdaptor. It
     * runs once in onCreate and again after each save, so a newly saved note shows up.
     */
    public void noteList() {
        Database db = new Database(UnencryptedNotes.this);
        List<addNewNoteDb> list = db.veriListele();
        adapter = new noteAdaptor(this, list);
        /** assign the adapter to listview */
        listView.setAdapter(adapter);
    }


    /**
     * Only dismisses the popup, so text that was typed but not saved is lost, because the next
     * showPopup inflates a new layout.
     */
    private View.OnClickListener close_button = new View.OnClickListener() {
        public void onClick(View v) {
            pw.dismiss();
        }
    };

    private void showPopup() {
        // The reset comes first so that a note saved without touching a color button gets black.
        selectedColorCode = "#000000";
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.add_new_note_popup,
                    findViewById(R.id.popup_1));

            DisplayMetrics dm = new DisplayMetrics();
            // Reads the display size in pixels, which is used to size the popup.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Creating the PopupWindow
            int popupWidth = width / 1;
            // Dividing by 1 leaves the full size, so a 1080×1920 display gives a 1080×1920 popup.
            int popupHeight = height / 1;
            // The last argument makes the popup focusable, which the title and content EditTexts
            // need in order to receive typed text.
            pw = new PopupWindow(layout, popupWidth, popupHeight, true);
            pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

            // These views are looked up in the inflated popup layout rather than the activity,
            // because they belong to the popup.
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
            // Each of the six color buttons gets the same handler: it reads the button's tag as a
            // color string, paints the preview button, stores the code for saving and recolors the
            // title text.
            redColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag must be a string that Color.parseColor accepts, such as "#FF0000";
                    // otherwise parseColor throws IllegalArgumentException, and this handler does
                    // not catch it.
                    String colorCodeFromTag = view.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCodeFromTag));
                    selectedColorCode = colorCodeFromTag;
                    titleEditText.setTextColor(Color.parseColor(colorCodeFromTag));
                    System.out.println("selected note color : " + selectedColorCode);
                }
            });
            yellowColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String colorCodeFromTag = view.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCodeFromTag));
                    selectedColorCode = colorCodeFromTag;
                    titleEditText.setTextColor(Color.parseColor(colorCodeFromTag));
                    System.out.println("selected note color : " + selectedColorCode);
                }
            });
            blackColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String colorCodeFromTag = view.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCodeFromTag));
                    selectedColorCode = colorCodeFromTag;
                    titleEditText.setTextColor(Color.parseColor(colorCodeFromTag));
                    System.out.println("selected note color : " + selectedColorCode);
                }
            });
            purpleColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String colorCodeFromTag = view.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCodeFromTag));
                    selectedColorCode = colorCodeFromTag;
                    titleEditText.setTextColor(Color.parseColor(colorCodeFromTag));
                    System.out.println("selected note color : " + selectedColorCode);
                }
            });
            greenColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String colorCodeFromTag = view.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCodeFromTag));
                    selectedColorCode = colorCodeFromTag;
                    titleEditText.setTextColor(Color.parseColor(colorCodeFromTag));
                    System.out.println("selected note color : " + selectedColorCode);
                }
            });
            blueColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String colorCodeFromTag = view.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCodeFromTag));
                    selectedColorCode = colorCodeFromTag;
                    titleEditText.setTextColor(Color.parseColor(colorCodeFromTag));
                    System.out.println("selected note color : " + selectedColorCode);
                }
            });

            // The save and close listeners are fields created with the activity, so they are
            // reused across popups and act on whichever popup's widgets the fields currently hold.
            saveButton.setOnClickListener(save_button);
            closeButton.setOnClickListener(close_button);
        } catch (Exception e) {
            // An exception while building the popup is printed instead of crashing the activity,
            // and a popup that was already shown stays open.
            e.printStackTrace();
        }
    }

    /**
     * Checks and stores the note from the open popup, and leaves the popup open afterward for
     * another entry.
     */
    private View.OnClickListener save_button = new View.OnClickListener() {
        public void onClick(View v) {
            // A title is required, but the content may be empty.
            if (titleEditText.getText().toString().trim().equals("")) {
                Toast.makeText(UnencryptedNotes.this, "Başlık Yazmadınız.", Toast.LENGTH_SHORT).show();
            } else {
                Date myDate = new Date();
                System.out.println(myDate.toString());
                String pattern = "dd.MM.yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                // The date is stored as text in the dd.MM.yyyy pattern, with day and month padded
                // to two digits, in the device's default time zone.
                String saveDate = sdf.format(myDate);
                Database db = new Database(UnencryptedNotes.this);
                // The arguments go in the order title, content, date, color. selectedColorCode is
                // the color last picked in this popup, or black if none was picked.
                db.veriEkle(titleEditText.getText().toString(), contextEditText.getText().toString(), saveDate, selectedColorCode);
                // Only the text fields are cleared, so the chosen color carries over to the next
                // note saved from the same popup.
                titleEditText.setText("");
                contextEditText.setText("");
                Toast.makeText(UnencryptedNotes.this, "Notunuz Kaydedildi", Toast.LENGTH_SHORT).show();
                // Refresh The List
                noteList();
            }
        }

    };

    /**
     * When an interstitial is ready, the back key shows it and does nothing else; the exit dialog
     * appears only on a back press while no ad is loaded.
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
     * Asks for confirmation before closing the app. "Evet" finishes this activity and then ends
     * the whole process with System.exit(0), while "Hayır" only closes the dialog.
     */
    public void backButtonHandler() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Programdan Çıkıyorsunuz.");
        dialog.setMessage("Programı kapatmak istiyor musunuz?");
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setPositiveButton("Evet", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                finish();
                System.exit(0);
            }

        }).setNegativeButton("Hayır", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });


        final AlertDialog alert = dialog.create();
        alert.show();

    }
}
