/*
 * Wraps the profile DAO from the shared ProfileDatabase. One static single-thread executor serves
 * every instance, so inserts run one at a time in the order they were submitted.
 */
package com.peltelix.RoomDatabase;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The locally stored profile lists. Inserts run off the main thread; the list LiveData follows
 * each insert.
 */
public class RoomViewModel extends AndroidViewModel {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ProfileDetailDao profileDetailDao;

    public RoomViewModel(@NonNull Application application) {
        super(application);
        profileDetailDao = ProfileDatabase.getInstance(application).profileDetailDao();
    }

    public void InsertProfileDetailList(ProfileDetailListTable profileDetailListTable) {
        executor.execute(() -> profileDetailDao.insert(profileDetailListTable));
    }

    /**
     * Room runs the query in the background and posts the list again whenever the table changes.
     */
    public LiveData<List<ProfileDetailListTable>> getprofiledetailslist() {
        return profileDetailDao.getAll();
    }
}
