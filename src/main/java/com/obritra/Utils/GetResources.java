/*
 * Each method returns the display names of one sound group, read from the string arrays
 * SoundNameA, SoundNameB and SoundNameC; entry i is the name for raw resource tag plus i.
 */
package com.obritra.Utils;

import android.content.Context;

import com.obritra.kareem.song.app2017.R;

public class GetResources {

    public static String [] ArrayResourceA(Context context, String[] soundName){
        return (context.getResources().getStringArray(R.array.SoundNameA));
    }

    public static String [] ArrayResourceB(Context context, String[] soundName){
        return (context.getResources().getStringArray(R.array.SoundNameB));
    }

    public static String [] ArrayResourceC(Context context, String[] soundName){
        return (context.getResources().getStringArray(R.array.SoundNameC));
    }
}
