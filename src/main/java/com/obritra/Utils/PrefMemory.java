/*
 * Wraps the default SharedPreferences used for favorites. FavSetterButton toggles one sound: it
 * flips whether the key is present, moves the counter by one and swaps the heart icon.
 * FavSetterAdapter only reads the key to pick the icon for a row. Every write uses commit, which
 * writes to storage synchronously before returning.
 */
package com.obritra.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obritra.kareem.song.app2017.CustomAdapter;
import com.obritra.kareem.song.app2017.R;

public class PrefMemory {

    // Favorites are stored as key = tag + index (e.g. "a0", "b27") with the raw resource id as value;
    // "arraySize" holds the number of stored favorites.

    public static void WritePrefernces(Context context, String key, int value) {
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key,value);
        editor.commit();
    }

    /**
     * Reads an int. -1 means the key is absent, and that is the signal for "not a
     * favorite".
     */
    public static int ReadIntPreferences(Context context, String key){
        SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key,-1);
    }

    public static void RemovePreferences(Context context, String key){
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(key);
        editor.commit();
    }

    public static void ClearPreferences(Context context){
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(context).edit();
        // Removes every key in the default preferences, favorites and counter alike.
        editor.clear();
        editor.commit();
    }

    public static void FavSetterButton(Context context, String tag, int x, CustomAdapter.ViewHolder viewHolder, int[] sound) {
        // For example, tag "b" and x=27 give the key "b27". If that key is stored, it is removed
        // and the counter drops; otherwise sound[27] is stored and the counter rises.
        if (ReadIntPreferences(context, tag + String.valueOf(x)) != -1) {
            RemovePreferences(context, tag + String.valueOf(x));
            // The counter must move with each key change, because FragmentFavorite sizes its
            // arrays from it.
            WritePrefernces(context,"arraySize",ReadArraySize(context,"arraySize")-1);
            viewHolder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_likie));
        } else {
            viewHolder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_likie_ok));
            // Storing the raw id lets FragmentFavorite play the sound without resolving its name
            // again.
            WritePrefernces(context,tag + String.valueOf(x), sound[x]);
            WritePrefernces(context,"arraySize",ReadArraySize(context,"arraySize")+1);
        }
    }

    public static void FavSetterAdapter(Context context, String tag, int x, CustomAdapter.ViewHolder viewHolder, int[] sound){
        if (ReadIntPreferences(context, tag + String.valueOf(x)) != -1) {
            viewHolder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_likie_ok));
        } else {
            viewHolder.img_fav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_likie));
        }
    }

    /**
     * The default of 0 means no favorites yet, unlike the -1 that ReadIntPreferences returns for a
     * missing favorite.
     */
    public static int ReadArraySize(Context context,String key){
        SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key,0);
    }
}
