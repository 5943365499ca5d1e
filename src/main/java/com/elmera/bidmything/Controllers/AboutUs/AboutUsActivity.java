package com.elmera.bidmything.Controllers.AboutUs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmera.bidmything.R;

/**
 * A static screen that shows the about text from its layout and has no behaviour.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

    }
}
