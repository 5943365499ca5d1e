/*
 * Shows a static contact screen by inflating activity_contact_us, with no further behaviour or
 * listeners.
 */
package com.elmera.bidmything.Controllers.ContactUs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elmera.bidmything.R;

public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

    }
}
