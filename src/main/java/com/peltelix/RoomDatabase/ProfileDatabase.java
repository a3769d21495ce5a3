/*
 * Room database holding only the profile_detail_list table, at version 1. getInstance is
 * synchronized and builds the database once from the application context, so all callers share one
 * instance.
 */
package com.peltelix.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {ProfileDetailListTable.class}, version = 1, exportSchema = false)
public abstract class ProfileDatabase extends RoomDatabase {

    public static ProfileDatabase instance;

    public abstract ProfileDetailDao profileDetailDao();

    public static synchronized ProfileDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), ProfileDatabase.class, "profile_database").build();
        }
        return instance;
    }
}
