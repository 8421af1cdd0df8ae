/*
 * Controls access to the encrypted notes with a password check. On a login tap it reads the stored
 * login record from Database. It opens EncryptedNotes only when the record's first entry equals
 * this device's ANDROID_ID and its second equals the typed, trimmed password. The close button
 * goes to UnencryptedNotes, and the back key does nothing.
 */
package com.example.yucel.sifrelinotlarim;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class LoginPage extends AppCompatActivity {

    private Button loginPageCloseButton;
    private Button loginButton;
    private TextView passwordReminderTextView;
    private EditText loginPagePasswordEditText;
    private String device_id;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);

        loginButton = findViewById(R.id.loginButton);
        loginPageCloseButton = findViewById(R.id.loginPageCloseButton);
        loginPagePasswordEditText = findViewById(R.id.loginPagePasswordEditText);
        passwordReminderTextView = findViewById(R.id.passwordReminderTextView);

        // ANDROID_ID identifies this device, and it must equal the first entry of the stored login
        // record for any login to succeed.
        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Database db = new Database(LoginPage.this);
        // Prints the value of db.userInformationMethod() to standard output; the login check does
        // not use it.
        System.out.println("getting data4:"+db.userInformationMethod());

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only password stops here with a toast, before the database
                // is opened.
                if(loginPagePasswordEditText.getText().toString().trim().equals("")){
                    Toast.makeText(LoginPage.this,"Şifre Yazmadınız.",Toast.LENGTH_SHORT).show();
                }
                else{
                    Database db = new Database(LoginPage.this);
                    String[] information = db.userLoginInformation();
                    // Both entries must match, so a correct password typed on a device whose
                    // ANDROID_ID differs from the stored one still fails and shows the
                    // wrong-password toast.
                    if(information[0].equals(device_id) && information[1].equals(loginPagePasswordEditText.getText().toString().trim())){
                        Intent intent = new Intent(LoginPage.this, EncryptedNotes.class);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(LoginPage.this,"Şifreniz Yanlış.",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        passwordReminderTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        loginPageCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginPage.this, UnencryptedNotes.class);
                startActivity(intent);
            }
        });
    }
    /**
     * The empty override consumes the back key, so this screen can only be left through a
     * successful login or the close button.
     */
    @Override
    public void onBackPressed() {

    }
}
