/*
 * Registers this device for the encrypted notes. It collects an e-mail and a password typed twice.
 * When all three fields are filled and the two trimmed passwords match, it passes them with this
 * device's ANDROID_ID to Database.userAddMethod and then opens LoginPage. The close button goes to
 * UnencryptedNotes, and the back key does nothing.
 */
package com.example.yucel.sifrelinotlarim;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class RegisterPage extends AppCompatActivity {

    private Button registerPageCloseButton;
    private Button userRegisterButton;
    private EditText registerPagePasswordEditText;
    private EditText registerPagePasswordEditText2;
    private EditText eMailEditText;
    private String device_id;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_page);
        userRegisterButton = findViewById(R.id.userRegisterButton);
        registerPageCloseButton = findViewById(R.id.registerPageCloseButton);
        eMailEditText = findViewById(R.id.eMailEditText);
        registerPagePasswordEditText = findViewById(R.id.registerPagePasswordEditText);
        registerPagePasswordEditText2 = findViewById(R.id.registerPagePasswordEditText2);
        // This ANDROID_ID is passed to userAddMethod as the record's device id; LoginPage and
        // UnencryptedNotes compare their own ANDROID_ID with values read back from Database.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);



        userRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any of the three fields is empty after trimming, for example a password field
                // holding only spaces, registration stops with a single toast.
                if(eMailEditText.getText().toString().trim().equals("")||registerPagePasswordEditText.getText().toString().trim().equals("")||registerPagePasswordEditText2.getText().toString().trim().equals("")){
                    Toast.makeText(RegisterPage.this,"Lütfen tüm alanları doldurunuz.",Toast.LENGTH_SHORT).show();
                }
                else{
                    // The match is tested on trimmed text, so "abc" and "abc " count as equal.
                    if(registerPagePasswordEditText.getText().toString().trim().equals(registerPagePasswordEditText2.getText().toString().trim())){
                        Database db = new Database(RegisterPage.this);
                        // The e-mail and the first password are passed as entered, and the second
                        // password field serves only the match check.
                        db.userAddMethod(device_id,eMailEditText.getText().toString(),registerPagePasswordEditText.getText().toString());
                        Intent intent = new Intent(RegisterPage.this, LoginPage.class);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(RegisterPage.this,"Şifreleriniz uyuşmuyor.",Toast.LENGTH_SHORT).show();
                    }



                }
            }
        });

        registerPageCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisterPage.this, UnencryptedNotes.class);
                startActivity(intent);
            }
        });

    }


    /**
     * The empty override ignores the back key, so registration or the close button are the only
     * ways off this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
