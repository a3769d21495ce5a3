/*
 * Opens the app rating link from HomePageActivity as soon as this fragment's view is created; the
 * inflated layout has no other behavior.
 */
package com.peltelix.NavigationPackage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peltelix.Activity.HomePageActivity;
import com.peltelix.R;

public class AppRateFragment extends Fragment {
    public  String appRatingUrl = "";
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_app_rate, container, false);
        // Read on each view creation, so the current value held by HomePageActivity is used.
        appRatingUrl = HomePageActivity.appUrl;
        appRating();

        return view;
    }

    public final void appRating() {

        try {
            // ACTION_VIEW lets the system pick a handler; when none exists, startActivity throws
            // ActivityNotFoundException and a toast is shown instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appRatingUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "You did'n have any app can open this link", Toast.LENGTH_SHORT).show();
        }
    }

}
