/*
 * Supplies the fragment for each tab of a market's pager, choosing the fragment class by the tab's
 * market game id and passing on the market id, name and status, and the bet limits for Jantari
 * tabs. The tab count comes from totalTabs rather than the list size, so totalTabs must not exceed
 * list.size(), or getItem and getPageTitle read past the list.
 */
package com.peltelix.AdapterClasses;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peltelix.Models.TabGameList;
import com.peltelix.TabFragments.CategoriesGameFragment;
import com.peltelix.TabFragments.JantariFragment;
import com.peltelix.TabFragments.OpenGameFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends FragmentPagerAdapter {

    public Context myContext;
    public int totalTabs;
    public List<TabGameList> list = new ArrayList<>();
    /**
     * gameId is scratch state overwritten on each getItem call.
     */
    public String gameId = "", marketId, marketName = "", marketStatus = "", maxBet = "", minBet = "";

    public MyAdapter(Context context, FragmentManager fm, int totalTabs, List<TabGameList> list, String marketId, String marketName, String marketStatus, String maxBet, String minBet) {
        super(fm);
        this.myContext = context;
        this.totalTabs = totalTabs;
        this.list = list;
        this.marketId = marketId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
        this.maxBet = maxBet;
        this.minBet = minBet;
    }

    @Override
    public Fragment getItem(int position) {
        // "1" gives CategoriesGameFragment, "2" OpenGameFragment, and both "3" and "4" give
        // JantariFragment with the bet limits; any other id returns null. FragmentPagerAdapter
        // calls this only when it has no fragment for that position yet.
        gameId = list.get(position).getMarket_game_id();
        if (gameId.equalsIgnoreCase("1")){
            CategoriesGameFragment categoriesGameFragment = new CategoriesGameFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus);
            return categoriesGameFragment;
        }else if (gameId.equalsIgnoreCase("2")){
            OpenGameFragment openGameFragment = new OpenGameFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus);
            return openGameFragment;
        }else if (gameId.equalsIgnoreCase("3")){
            // JantariFragment takes minBet before maxBet, the reverse of this adapter's
            // constructor order.
            JantariFragment jantariFragment = new JantariFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus, minBet, maxBet);

            return jantariFragment;
        } else if (gameId.equalsIgnoreCase("4")){
            JantariFragment jantariFragment = new JantariFragment(marketId, list.get(position).getMarket_game_id(), marketName, marketStatus, minBet, maxBet);

            return jantariFragment;
        }
        return null;
    }


    @Override
    public int getCount() {
        return totalTabs;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 get a title, each read from the same list index; a fourth tab
        // onward gets null.
        String title = null;
        if (position ==0){
            title = list.get(position).getTab_game_name();
        }else if (position ==1){
            title = list.get(position).getTab_game_name();
        }else if (position ==2){
            title = list.get(position).getTab_game_name();
        }
        return title;
    }
}
