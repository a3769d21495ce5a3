/*
 * Shows a market's game categories, of which only the Single Pana image has a click handler.
 * Market values come in through the four-argument constructor and are stored in the arguments
 * bundle; onCreate reads them back, so the fields hold the same values whether the fragment was
 * built in code or recreated by the system. A click packs them into an Intent for ReplaceActivity.
 */
package com.peltelix.TabFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peltelix.Activity.ReplaceActivity;
import com.peltelix.R;

/**
 * The market's game categories. Single Pana opens its betting screen in ReplaceActivity with
 * this market's values.
 */
public class CategoriesGameFragment extends Fragment implements View.OnClickListener {

    public View view;
    public String marketId, gameId, marketName, marketStatus;
    /**
     * Sent as the "status" extra and never changed here.
     */
    public String status = "market";

    /**
     * Used when the system recreates the fragment; onCreate takes the values back from the
     * arguments.
     */
    public CategoriesGameFragment() {
    }

    public CategoriesGameFragment(String marketId, String gameId, String marketName, String marketStatus) {
        this.marketId = marketId;
        this.gameId = gameId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        // Also kept in the arguments, which outlive the fragment when the system recreates it.
        Bundle arguments = new Bundle();
        arguments.putStringArray("values", new String[]{marketId, gameId, marketName, marketStatus});
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when the no-argument constructor was used with no arguments
        // set, and this line then throws.
        String[] values = getArguments().getStringArray("values");
        marketId = values[0];
        gameId = values[1];
        marketName = values[2];
        marketStatus = values[3];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_categories_game, container, false);
        view.findViewById(R.id.imgSinglePana).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgSinglePana) {
            Intent intent = new Intent(getActivity(), ReplaceActivity.class);
            // Fixed values for this category: typeId "5", gameChoiceId "3" and an empty
            // bettingTimeStarLine.
            intent.putExtra("typeId", "5");
            intent.putExtra("status", status);
            intent.putExtra("bettingTimeStarLine", "");
            intent.putExtra("marketId", marketId);
            intent.putExtra("gameId", gameId);
            intent.putExtra("gameChoiceId", "3");
            intent.putExtra("marketName", marketName);
            intent.putExtra("marketStatus", marketStatus);
            startActivity(intent);
        }
    }
}
