package com.peltelix.Activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peltelix.BettingFramgnet.SinglePanaFragment;
import com.peltelix.R;

/**
 * Hosts the screen that its "typeId" extra names: "5" is the Single Pana bet, for a market or a
 * star line time as the "status" extra says. Other types have no screen here.
 */
public class ReplaceActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace);
        Intent intent = getIntent();
        if ("5".equals(intent.getStringExtra("typeId")) && savedInstanceState == null) {
            SinglePanaFragment fragment = new SinglePanaFragment(intent.getStringExtra("marketId"),
                    intent.getStringExtra("gameId"), intent.getStringExtra("gameChoiceId"),
                    intent.getStringExtra("marketName"), intent.getStringExtra("marketStatus"),
                    intent.getStringExtra("status"), intent.getStringExtra("bettingTimeStarLine"));
            getSupportFragmentManager().beginTransaction().replace(R.id.replaceFrame, fragment).commit();
        }
    }
}
