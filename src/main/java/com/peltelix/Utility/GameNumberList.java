package com.peltelix.Utility;

import androidx.lifecycle.MutableLiveData;

import com.peltelix.Models.GameNumberModel;

import java.util.List;

/**
 * The game numbers last fetched from the server, shared by every screen; DataViewModel.getsinglepana
 * hands this LiveData out to the betting screens.
 */
public class GameNumberList {

    public static MutableLiveData<List<GameNumberModel>> gameNumberList = new MutableLiveData<>();

    public static void setGameNumberList(List<GameNumberModel> list) {
        gameNumberList.setValue(list);
    }
}
