package com.peltelix.RoomDatabase;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ProfileDetailDao {

    @Insert
    void insert(ProfileDetailListTable profileDetailListTable);

    /**
     * Newest first: readers take get(0) as the current profile.
     */
    @Query("SELECT * FROM profile_detail_list ORDER BY id DESC")
    LiveData<List<ProfileDetailListTable>> getAll();
}
