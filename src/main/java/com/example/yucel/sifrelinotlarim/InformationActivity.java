/*
 * Runs the settings screen, which changes the stored login password for this device. It also
 * offers the same add-note popup as the encrypted notes screen, but saving here writes through
 * veriEkle and then opens UnencryptedNotes. The device's ANDROID_ID is read once in onCreate. That
 * id is the key for the password update and also decides whether the encrypted-notes tab leads to
 * LoginPage or RegisterPage. As on the notes screen, showPopup fills the editor fields and pw, and
 * the save and close listeners attached there read them. A banner ad is requested on start, and
 * the back key is ignored.
 */
package com.example.yucel.sifrelinotlarim;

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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InformationActivity extends AppCompatActivity {
    /**
     * Banner ad view from the layout; a single request is loaded into it in onCreate.
     */
    private AdView mAdView;
    private Button newNoteButton;
    private Button unencryptedNotesButton;
    private Button encryptedNotesButton;
    private Button settingPagePasswordChangeButton;
    /**
     * Old password, new password and its confirmation; each is trimmed before any check or write.
     */
    private EditText settingsPageOldPasswordEdittext;
    private EditText settingsPageNewPasswordEdittext;
    private EditText settingsPageNewPasswordEdittext2;
    private ImageView bannerLogo;
    private TextView bannerTitleTextView;
    /**
     * Settings.Secure.ANDROID_ID of this device, compared with the id stored through Database and
     * used as the row key when the password is updated.
     */
    private String device_id;
    private Button infoButton;
    /**
     * Popup created by showPopup and dismissed by close_button; null before the first showPopup.
     */
    private PopupWindow pw;
    private Button closeButton;
    private Button saveButton;
    private EditText titleEditText;
    private EditText contextEditText;
    private Button redColorButton;
    private Button yellowColorButton;
    private Button blackColorButton;
    private Button purpleColorButton;
    private Button greenColorButton;
    private Button blueColorButton;
    private Button selectedColorButton;
    /**
     * Colour saved with a new note; each showPopup resets it to black.
     */
    private String selectedColorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        encryptedNotesButton = findViewById(R.id.encryptedNotesButton);
        unencryptedNotesButton = findViewById(R.id.unencryptedNotesButton);
        settingPagePasswordChangeButton = findViewById(R.id.settingPagePasswordChangeButton);
        settingsPageOldPasswordEdittext = findViewById(R.id.settingsPageOldPasswordEdittext);
        settingsPageNewPasswordEdittext = findViewById(R.id.settingsPageNewPasswordEdittext);
        settingsPageNewPasswordEdittext2 = findViewById(R.id.settingsPageNewPasswordEdittext2);
        bannerLogo = findViewById(R.id.bannerLogo);
        bannerTitleTextView = findViewById(R.id.bannerTitleTextView);
        infoButton = findViewById(R.id.infoButton);
        newNoteButton = findViewById(R.id.newNoteButton);

        // Read before any listener is attached, so every click handler below sees it set.
        device_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Highlights the settings tab as the active one.
        infoButton.setBackgroundResource(R.drawable.button_active_background);
        bannerTitleTextView.setText("Ayarlar");
        bannerLogo.setBackgroundResource(R.drawable.menu_settings_icon);

        // Initialises Mobile Ads and loads one banner request into the adView from the layout.
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Three checks run in order, each with its own toast on failure: no blank field, matching
        // new entries, then the stored id and old password.
        settingPagePasswordChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three fields must hold something other than spaces; otherwise the outer else
                // shows its toast.
                if (!settingsPageOldPasswordEdittext.getText().toString().trim().equals("") && !settingsPageNewPasswordEdittext.getText().toString().trim().equals("") && !settingsPageNewPasswordEdittext2.getText().toString().trim().equals("")) {

                    // Compares the two new entries after trimming, so " ab " and "ab" count as a
                    // match and "ab" is what gets stored.
                    if (settingsPageNewPasswordEdittext.getText().toString().trim().equals(settingsPageNewPasswordEdittext2.getText().toString().trim())) {
                        Database myDb = new Database(InformationActivity.this);
                        // Index 0 of the returned array is checked against this device's id and
                        // index 1 against the trimmed old password; both must match before
                        // anything is written.
                        String[] kullaniciBilgileri = myDb.userLoginInformation();
                        if (device_id.equals(kullaniciBilgileri[0]) && kullaniciBilgileri[1].equals(settingsPageOldPasswordEdittext.getText().toString().trim())) {
                            try {
                                // The values go in as bind arguments, so the new password is
                                // stored as typed even if it holds quotes; only the row whose
                                // cihaz_id equals this device's id is changed.
                                myDb.getWritableDatabase().execSQL("UPDATE kullanici SET k_sifre = ? WHERE cihaz_id = ?", new Object[]{settingsPageNewPasswordEdittext.getText().toString().trim(), device_id});
                                Toast.makeText(InformationActivity.this, "Şifreniz Başarıyla Değiştirildi.", Toast.LENGTH_SHORT).show();
                                settingsPageOldPasswordEdittext.setText("");
                                settingsPageNewPasswordEdittext.setText("");
                                settingsPageNewPasswordEdittext2.setText("");
                            } catch (Exception e) {
                                // A failing update is printed and reported with an error toast,
                                // and the fields keep their text.
                                System.out.println("hata :"+e);
                                Toast.makeText(InformationActivity.this, "Hata Oluştu!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(InformationActivity.this, "Eski Şifreniz Yanlış !", Toast.LENGTH_SHORT).show();
                        }
                        // Reached after both the update path and the wrong-old-password path; when
                        // a field is blank or the new entries differ, no Database is created, so
                        // there is nothing to close.
                        myDb.close();


                    } else {
                        Toast.makeText(InformationActivity.this, "Şifreleriniz Uyuşmuyor.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(InformationActivity.this, "Lütfen tüm alanları doldurunuz.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Relabels the add button; on this screen its popup saves through veriEkle.
        newNoteButton.setText("Şifresiz Not Ekle");


        unencryptedNotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(InformationActivity.this, UnencryptedNotes.class);
                startActivity(i);
            }
        });
        newNoteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPopup();
            }
        });

        encryptedNotesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // kullanıcının kayıtlı olup olmadığı kontrol ediliyor.

                Database myDb = new Database(InformationActivity.this);
                // If the id returned by userInformationMethod equals this device's ANDROID_ID the
                // user goes to LoginPage, and any other value sends them to RegisterPage.
                String kullaniciId = myDb.userInformationMethod();
                System.out.println("device_id :" + device_id);
                if (kullaniciId.equals(device_id)) {
                    System.out.println("kayit var");
                    Intent i = new Intent(InformationActivity.this, LoginPage.class);
                    startActivity(i);
                } else {
                    System.out.println("kayit bulunamadi");
                    Intent i = new Intent(InformationActivity.this, RegisterPage.class);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * With an empty body and no super call, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        
    }

    /**
     * Builds the same editor as the encrypted notes screen: a focusable popup the size of the
     * display, its views stored in fields and its colour buttons wired, with save and close
     * attached last; any setup exception is only printed.
     */
    private void showPopup() {
        selectedColorCode = "#000000"; // varsayılan renk
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.add_new_note_popup, findViewById(R.id.popup_1));
            DisplayMetrics outMetrics = new DisplayMetrics ();
            // Display size in pixels, so the popup covers the whole screen.
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int height = outMetrics.heightPixels;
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

            redColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag üzerinde tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    // Runs later on click, outside this method's try block, so the tag must parse
                    // with Color.parseColor, such as #RRGGBB; the preview swatch, saved code and
                    // title colour all take that value and the choice is logged.
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanana göre rengi değişiyor.
                    System.out.println("selected note color : " +selectedColorCode);
                }
            });

            yellowColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag üzerinde tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    // Same updates as the red button, using this button's own tag.
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                    System.out.println("selected note color : " +selectedColorCode);
                }
            });

            blackColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag üzerinde tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.

                    System.out.println("selected note color : " +selectedColorCode);
                }
            });

            purpleColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag üzerinde tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.

                    System.out.println("selected note color : " +selectedColorCode);
                }
            });

            greenColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag üzerinde tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                    System.out.println("selected note color : " +selectedColorCode);
                }
            });

            blueColorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tıklanan butona ait tag üzerinde tutulan string renk kodunu alıyoruz
                    String colorCode =  v.getTag().toString();
                    selectedColorButton.setBackgroundColor(Color.parseColor(colorCode));
                    selectedColorCode = colorCode; // selected color code
                    titleEditText.setTextColor(Color.parseColor(colorCode)); // tıklanan rgene göre title rengi değişiyor.
                    System.out.println("selected note color : " +selectedColorCode);
                }
            });


            // Attached only after titleEditText, contextEditText and pw are set above, so these
            // listeners can read them.
            saveButton.setOnClickListener(save_button);
            closeButton.setOnClickListener(close_button);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private View.OnClickListener close_button = new View.OnClickListener() {
        public void onClick(View v) {
            // Hides the popup; the next showPopup inflates a fresh layout and resets the colour to
            // black.
            pw.dismiss();
        }
    };

    private View.OnClickListener save_button = new View.OnClickListener() {
        public void onClick(View v) {

            // The check trims the title, so a title of only spaces is refused, yet the title and
            // content are saved as typed and the content may be empty.
            if (titleEditText.getText().toString().trim().equals("")) { // boş bir haraf girildiği zaman yakalama
                Toast.makeText(InformationActivity.this, "Başlık Yazmadınız.", Toast.LENGTH_SHORT).show();
            }else {
                // Tarihi almak için
                Date date = new Date();
                System.out.println(date.toString());
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "dd.MM.yyyy");
                // Two-digit day and month separated by dots: day 7 of month 9 becomes 07.09.
                // followed by the four-digit year.
                String strDate = dateFormat.format(date);
                // veritabanına eklemek için
                Database myDb = new Database(InformationActivity.this);
                // Unlike the encrypted notes screen, this popup saves through veriEkle with the
                // chosen colour, or black if none was tapped.
                myDb.veriEkle(titleEditText.getText().toString(), contextEditText.getText().toString(), strDate,selectedColorCode);
                titleEditText.setText("");
                contextEditText.setText("");
                Toast.makeText(InformationActivity.this, "Notunuz Kaydedildi", Toast.LENGTH_SHORT).show();
                // After saving, switches to UnencryptedNotes rather than staying on the settings
                // screen.
                Intent i = new Intent(InformationActivity.this, UnencryptedNotes.class);
                startActivity(i);

            }
        }
    };
}
