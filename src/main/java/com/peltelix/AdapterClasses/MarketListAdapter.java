/*
 * Renders market rows with name, winning number, open and close times, a betting-status line and a
 * per-row countdown. Each bind restarts the holder's CountDownTimer, fills the texts, and shakes
 * the winning number the first time a position beyond lastPosition appears. For members whose
 * status is not "pending" it also sets the status message, sends clicks on the card and graph icon
 * to one shared listener tagged with the row position, and shimmers the status text. memberStatus
 * is fixed when the adapter is built, so it picks the layout for every row.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.peltelix.Models.MarketListModel;
import com.peltelix.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.Holder> {
    public List<MarketListModel> marketList;
    /**
     * Scratch fields overwritten on each bind; after binding they hold the last bound row's
     * values, not a selected one.
     */
    public MarketListModel model;
    public Context context;
    public View.OnClickListener onClickListener;
    public String bettingStatus, market_type_string;
    public int count = 30;
    public String memberStatus;
    /**
     * Starts at -1 so the bind at position 0 animates; it only ever grows, which limits the shake
     * to positions not yet reached.
     */
    public int lastPosition = -1;


    public MarketListAdapter(Context context, List<MarketListModel> marketList, View.OnClickListener onClickListener, String memberStatus) {
        this.context = context;
        this.marketList = marketList;
        this.onClickListener = onClickListener;
        this.memberStatus = memberStatus;
    }

    @NonNull
    @Override
    public MarketListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_raw, parent, false);
        return new Holder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MarketListAdapter.Holder holder, int position) {

        model = marketList.get(position);

        // A rebound holder's countdown is cancelled, and a new one counts this model's duration.
        if (holder.counttimer != null) {
            holder.counttimer.cancel();
        }
        // The model's duration is in minutes, so 90 becomes 5,400,000 ms.
        long duration = TimeUnit.MINUTES.toMillis(model.getDuration());
        // Ticks once per second and writes into the holder captured at bind time.
        holder.counttimer = new CountDownTimer(duration, 1000) {

            public void onTick(long millisUntilFinished) {

                // Hours are whole hours, minutes are taken modulo 60, and seconds are what remains
                // after whole minutes: 3,725,000 ms gives 1, 62 % 60 = 2 and 3725 - 3720 = 5,
                // shown as "01 : 02 : 05".
                String hms = String.format(Locale.ENGLISH, "%02d : %02d : %02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                holder.timer.setText(hms);
            }

            // Nothing is reset when the count ends, so the text from the last tick stays showing.
            public void onFinish() {}

        }.start();

        if (marketList != null) {
            market_type_string = model.getMarket_type();
            holder.marketName.setText(model.getMarketName());
            holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            setAnimation(holder.marketWinningNumber, position);
            holder.marketOpenTime.setText(model.getMarketOpenTime());
            holder.marketCloseTime.setText(model.getMarketCloseTime());
            bettingStatus = model.getMarketActiveStatus();
            holder.img_graph.setOnClickListener(onClickListener);
            // The position tag lets the shared listener tell which row's graph icon was tapped.
            holder.img_graph.setTag(position);
            // Markets whose type is "delhi", in any case, replace today's open number set above
            // with getDelhiNumber; the market type must not be null.
            if (market_type_string.equalsIgnoreCase("delhi")) {
                holder.marketWinningNumber.setText(model.getDelhiNumber());
            } else {
                holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            }

            // Pending members get the betting layout and both times hidden, no card click, no
            // status text and no shimmer. Unless memberStatus is changed after construction, every
            // holder takes this same branch, so a holder never moves between the two layouts.
            if (memberStatus.equalsIgnoreCase("pending")) {
                holder.layout_relative.setVisibility(View.GONE);
                holder.marketOpenTime.setVisibility(View.GONE);
                holder.marketCloseTime.setVisibility(View.GONE);
                holder.marketName.setText(model.getMarketName());
            } else {
                holder.marketName.setText(model.getMarketName());
                // Overwrites the plain times set above with "OPEN BID " and "CLOSE BID " prefixes.
                holder.marketOpenTime.setText("OPEN BID " + model.getMarketOpenTime());
                holder.marketCloseTime.setText("CLOSE BID " + model.getMarketCloseTime());
                bettingStatus = model.getMarketActiveStatus();
                market_type_string = model.getMarket_type();
                holder.img_graph.setOnClickListener(onClickListener);
                holder.img_graph.setTag(position);
                // Only delhi markets force the status line visible; other markets keep whatever
                // visibility the layout or an earlier bind gave it.
                if (market_type_string.equalsIgnoreCase("delhi")) {
                    holder.marketBettingStatus.setVisibility(View.VISIBLE);
                }
                // "Removed" and "betting" both show the closed message. Any other status keeps the
                // recycled holder's previous text and color.
                if (bettingStatus.equalsIgnoreCase("Active")) {
                    holder.marketBettingStatus.setText("BETTING ON");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.green_col));
                } else if (bettingStatus.equalsIgnoreCase("Close")) {
                    holder.marketBettingStatus.setText("BETTING RUNNING ONLY CLOSE TIME");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.button_color));
                } else if (bettingStatus.equalsIgnoreCase("Removed") || bettingStatus.equalsIgnoreCase("betting")) {
                    holder.marketBettingStatus.setText("BETTING CLOSE THIS MARKET");
                    holder.marketBettingStatus.setTextColor(Color.parseColor("#FF2B2B"));
                }
                holder.game_list_linear_layout.setOnClickListener(onClickListener);
                holder.game_list_linear_layout.setTag(position);
                // A second tag, keyed by a resource id, stores the card itself next to the plain
                // position tag, so the listener can read both from the clicked view.
                holder.game_list_linear_layout.setTag(R.integer.game_list_recycler_position, holder.game_list_linear_layout);
                setAnimation(holder);
            }
        }
    }

    /**
     * Loads shake_text anew and repeats it without end, but only for a position above
     * lastPosition: after reaching row 5, scrolling back to row 2 starts no new shake.
     */
    public final void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_text);
            animation.setRepeatCount(Animation.INFINITE);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    /**
     * Starts a shimmer on the status text unless one is already running there, so every bind
     * leaves the status text shimmering.
     */
    public final void setAnimation(MarketListAdapter.Holder holder) {
        if (holder.shimmer == null || !holder.shimmer.isAnimating()) {
            holder.shimmer = new Shimmer();
            holder.shimmer.start(holder.marketBettingStatus);
        }
    }


    @Override
    public int getItemCount() {
        // Follows the caller's list, which is held by reference.
        return marketList.size();
    }


    public static class Holder extends RecyclerView.ViewHolder  {
        public TextView marketName, marketWinningNumber, marketOpenTime, marketCloseTime, timer;
        public ShimmerTextView marketBettingStatus;
        public CardView game_list_linear_layout;
        public ImageView img_graph;
        /**
         * The countdown and the shimmer both start null and are created during binding, not here,
         * so each belongs to the holder and outlives a single bind.
         */
        public CountDownTimer counttimer;
        public LinearLayout layout_relative;
        public Shimmer shimmer;



        public Holder(View itemView) {
            super(itemView);
            marketName = (TextView)itemView.findViewById(R.id.market_name);
            marketWinningNumber = (TextView)itemView.findViewById(R.id.market_winning_number);
            marketOpenTime = (TextView)itemView.findViewById(R.id.market_open_time);
            marketCloseTime = (TextView)itemView.findViewById(R.id.market_close_time);
            marketBettingStatus = (ShimmerTextView) itemView.findViewById(R.id.market_betting_status_title);
            game_list_linear_layout = (CardView) itemView.findViewById(R.id.game_list_linear_layout);
            img_graph = (ImageView) itemView.findViewById(R.id.img_graph);
            timer = (TextView)itemView.findViewById(R.id.timer);
            // Held as layout_relative; this is the betting section hidden for pending members.
            layout_relative = (LinearLayout)itemView.findViewById(R.id.layoutBetting);

        }
    }
}
