/*
 * Room type converters that store an ArrayList<String> as Gson JSON text and read it back,
 * creating a new Gson on each call.
 */
package com.tortemex.ecarxfm.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConvertersUtil {
    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }


    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken subclass keeps the String element type that erasure would drop,
        // so Gson builds an ArrayList<String>; a null value gives null.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

}
