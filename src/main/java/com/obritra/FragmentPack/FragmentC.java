/*
 * Builds the list screen for sound group "c". It inflates the list layout and sets the title, then
 * fills sound so that index i holds the id of the raw resource "c"+i. It binds a CustomAdapter to
 * the SoundNameC display names, those ids and the tag "c".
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

public class FragmentC extends Fragment {

    /**
     * With prefix "c", PrefMemory keys for this group are "c0", "c1" and so on, and
     * FragmentFavorite scans them in its last loop.
     */
    public static String TAG_NAME_C="c";

    private ListView listView;
    private int[] sound=new int[MyConstants.TOTAL_SOUND_C];
    private String[] soundName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragmenta, container, false);

        listView=(ListView)view.findViewById(R.id.listview);

        AppCompatActivity appCompatActivity=(AppCompatActivity)getActivity();
        appCompatActivity.getSupportActionBar().setTitle(getResources().getString(R.string.str_Fragment_C));

        for(int i=0;i<MyConstants.TOTAL_SOUND_C;i++){
            String rawName=TAG_NAME_C+String.valueOf(i);
            // A name with no matching raw file leaves 0 in that slot.
            sound[i]=getResources().getIdentifier(rawName,"raw",getActivity().getPackageName());
        }
        CustomAdapter c=new CustomAdapter(getActivity(),GetResources.ArrayResourceC(getActivity(),soundName), sound, TAG_NAME_C);
        listView.setAdapter(c);

        return view;
    }
}
