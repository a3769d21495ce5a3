/*
 * Shows a link and a play description taken from the first ReferDetailModel that a fragment-scoped
 * DataViewModel emits. onCreateView finds the views, wires the link tap and then registers the
 * observer, which stores both strings in fields and renders them. A tap opens whatever link the
 * field holds at that moment.
 */
package com.peltelix.NavigationPackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.peltelix.Activity.HomePageActivity;
import com.peltelix.Models.ReferDetailModel;
import com.peltelix.Mvvm.DataViewModel;
import com.peltelix.R;

import java.util.List;

public class HowToPlayFragment extends Fragment {


    public View view;
    public TextView youtube_link, txt_Desc;
    public LinearLayout layout;
    public DataViewModel mainViewModel;

    public String youlink = "", descp = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_how_to_play, container, false);
        // Tells HomePageActivity that the home screen is no longer the one shown. HomeFragment
        // sets this flag back when it is created.
        HomePageActivity.isHomeFragment = false;
        youtube_link = view.findViewById(R.id.youtube_link);
        txt_Desc = view.findViewById(R.id.txt_Desc);

        layout = view.findViewById(R.id.layout);

        youtube_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses youlink on each tap, so the link used is the latest one stored by the
                // observer. A missing or empty link, or one no app opens, only shows a message.
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(youlink));
                    startActivity(in);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "You did'n have any app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Called last because the observer writes into youtube_link and txt_Desc, which must
        // already be found.
        mutablelivedata();

        return view;
    }


    public void mutablelivedata() {

        // Scoped to this fragment, a separate instance from HomeFragment's. The observer follows
        // the lifecycle of this fragment's view.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.getReferEarnDetail().observe(getViewLifecycleOwner(), new Observer<List<ReferDetailModel>>() {
            @Override
            public void onChanged(List<ReferDetailModel> referDetailModels) {
                // Null or empty lists are ignored, leaving the previous link and description. Only
                // the first entry is read.
                if (referDetailModels != null) {
                    if (referDetailModels.size() > 0) {

                        youlink = referDetailModels.get(0).getYoutubelink();
                        descp = referDetailModels.get(0).getPlaydescription();
                        youtube_link.setText(youlink);
                        try {
                            // Renders HTML markup in the description as styled text. If rendering
                            // throws, the description keeps its previous text.
                            txt_Desc.setText(Html.fromHtml(descp));
                        } catch (Exception ex) {

                        }


                    }
                }
            }
        });
    }

}
