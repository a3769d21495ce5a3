/*
 * Room entity that keeps a whole profile list in one row; the nested Converter turns the list into
 * a Gson JSON string on write and back into a list on read.
 */
package com.peltelix.RoomDatabase;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltelix.Models.ProfileDetailsModal;

import java.util.List;

/**
 * One stored profile list, kept as JSON in a single column. Rows are numbered in insert order.
 */
@Entity(tableName = "profile_detail_list")
@TypeConverters(ProfileDetailListTable.Converter.class)
public class ProfileDetailListTable {

    /**
     * Left at 0 by the constructor, so Room assigns the next number on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    public List<ProfileDetailsModal> profileDetailsModals;

    public ProfileDetailListTable(List<ProfileDetailsModal> profileDetailsModals) {
        this.profileDetailsModals = profileDetailsModals;
    }

    public List<ProfileDetailsModal> getProfileDetailsModals() {
        return profileDetailsModals;
    }

    public static class Converter {
        @TypeConverter
        public static String fromList(List<ProfileDetailsModal> list) {
            return new Gson().toJson(list);
        }

        @TypeConverter
        public static List<ProfileDetailsModal> toList(String json) {
            // The TypeToken keeps the element type, so Gson builds ProfileDetailsModal objects
            // rather than generic maps.
            return new Gson().fromJson(json, new TypeToken<List<ProfileDetailsModal>>() {}.getType());
        }
    }
}
