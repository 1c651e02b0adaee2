/*
 * Builds the list screen for sound group "b". After inflating the list layout and setting the
 * action bar title, it fills sound so that index i holds the raw id named "b"+i. It then binds a
 * CustomAdapter over the SoundNameB names, those ids and the tag "b".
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

public class FragmentB extends Fragment {
    public static String TAG_NAME_B="b";

    private ListView listView;
    private String[] soundName;
    /**
     * The length is TOTAL_SOUND_B, and the name at index i in SoundNameB is expected to belong to
     * raw resource "b"+i.
     */
    private int[] sound=new int[MyConstants.TOTAL_SOUND_B];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmenta, container, false);

        listView=(ListView)view.findViewById(R.id.listview);

        // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
        AppCompatActivity appCompatActivity=(AppCompatActivity)getActivity();
        appCompatActivity.getSupportActionBar().setTitle(getResources().getString(R.string.str_Fragment_B));

        for(int i=0;i<MyConstants.TOTAL_SOUND_B;i++) {
            String rawName = TAG_NAME_B + String.valueOf(i);

            sound[i]=getResources().getIdentifier(rawName, "raw", getActivity().getPackageName());
        }
        CustomAdapter b=new CustomAdapter(getActivity(), GetResources.ArrayResourceB(getActivity(), soundName), sound, TAG_NAME_B);
        listView.setAdapter(b);

        return view;
    }
}
