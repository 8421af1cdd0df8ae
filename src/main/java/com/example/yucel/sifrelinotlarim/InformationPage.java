/*
 * Shows the activity_information_page layout and nothing more; it keeps no state and attaches no
 * listeners.
 */
package com.example.yucel.sifrelinotlarim;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class InformationPage extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_page);


    }
}
