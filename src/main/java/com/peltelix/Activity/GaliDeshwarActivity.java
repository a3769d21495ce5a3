/*
 * Shows the activity_gali_deshwar layout, then calls init, whose body is empty.
 */
package com.peltelix.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelix.R;

public class GaliDeshwarActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_deshwar);

        init();

    }

    public void init() {

    }
}
