/*
 * Shows the sound list for group "a". It inflates the list layout and sets the host's action bar
 * title. It then resolves the raw resource ids named "a0" up to "a" plus TOTAL_SOUND_A minus one,
 * and hands them to CustomAdapter with the display names from the SoundNameA array and the tag
 * "a".
 */
package com.obritra.FragmentPack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obritra.Utils.GetResources;
import com.obritra.kareem.song.app2017.CustomAdapter;
import com.obritra.kareem.song.app2017.MyConstants;
import com.obritra.kareem.song.app2017.R;

public class FragmentA extends Fragment {
    /**
     * This prefix is used both in raw resource names and in favorite keys, and FragmentFavorite
     * reads it when it rebuilds the favorites list.
     */
    public static String TAG_NAME_A="a";
    ListView listView;
    int[] sound=new int[MyConstants.TOTAL_SOUND_A];
    String[] soundName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragmenta, container, false);

        listView=(ListView)view.findViewById(R.id.listview);

        AppCompatActivity appCompatActivity=(AppCompatActivity)getActivity();
        appCompatActivity.getSupportActionBar().setTitle(getResources().getString(R.string.str_Fragment_A));

        for(int i=0;i<MyConstants.TOTAL_SOUND_A;i++){
            String rawName=TAG_NAME_A+String.valueOf(i);
            // getIdentifier returns 0 when no raw resource has that name; for example, i=3 looks
            // up "a3".
            sound[i]=getResources().getIdentifier(rawName, "raw", getActivity().getPackageName());
        }

        CustomAdapter a = new CustomAdapter(getActivity(), GetResources.ArrayResourceA(getActivity(), soundName), sound, TAG_NAME_A);
        listView.setAdapter(a);

        return view;
    }
}
