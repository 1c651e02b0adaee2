/*
 * Builds the favorites list from shared preferences. Three parallel arrays are sized from the
 * stored "arraySize" counter. Groups a, b and c are then scanned in that order, and every index
 * whose key, such as "b7", is present adds three things to the next slot: its stored raw id, its
 * display name from the group's name array, and the key itself. The result goes to a CustomAdapter
 * with the tag "f".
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
import com.obritra.Utils.PrefMemory;
import com.obritra.kareem.song.app2017.CustomAdapter;
import com.obritra.kareem.song.app2017.MyConstants;
import com.obritra.kareem.song.app2017.R;

public class FragmentFavorite extends Fragment {

    static ListView listView;
    public static CustomAdapter customAdapter;
    private int[] sound;
    private String[] soundName;
    public static String[] soundNick;
    /**
     * This is the index of the last filled slot; because it starts at -1, the first pre-increment
     * writes slot 0.
     */
    private int lastIndex=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragmenta, container, false);

        listView=(ListView)view.findViewById(R.id.listview);

        // The length comes from the counter that PrefMemory adjusts on each toggle, not from
        // counting keys, so the loops rely on it equaling the number of present keys.
        soundName=new String[PrefMemory.ReadArraySize(getActivity(),"arraySize")];
        soundNick=new String[PrefMemory.ReadArraySize(getActivity(),"arraySize")];
        sound=new int[PrefMemory.ReadArraySize(getActivity(),"arraySize")];

        AppCompatActivity appCompatActivity=(AppCompatActivity)getActivity();
        appCompatActivity.getSupportActionBar().setTitle(getResources().getString(R.string.str_Fragment_F));

        for(int i=0;i<MyConstants.TOTAL_SOUND_A;i++) {
            // PrefMemory returns -1 for an absent key. For example, if only a2 and b0 are stored,
            // sound becomes [id of a2, id of b0] and soundNick becomes ["a2", "b0"].
            if (PrefMemory.ReadIntPreferences(getActivity(), FragmentA.TAG_NAME_A + String.valueOf(i)) != -1) {
                lastIndex++;
                sound[lastIndex]=(PrefMemory.ReadIntPreferences(getActivity(), FragmentA.TAG_NAME_A + String.valueOf(i)));
                // Name index i matches raw resource "a"+i, so the name comes from the group array,
                // not from the stored value.
                soundName[lastIndex]= GetResources.ArrayResourceA(getActivity(), soundName)[i];
                soundNick[lastIndex]= FragmentA.TAG_NAME_A+i;
            }
        }

        for(int i=0;i<MyConstants.TOTAL_SOUND_B;i++) {
            if (PrefMemory.ReadIntPreferences(getActivity(), FragmentB.TAG_NAME_B + String.valueOf(i)) != -1) {
                lastIndex++;
                sound[lastIndex] = (PrefMemory.ReadIntPreferences(getActivity(), FragmentB.TAG_NAME_B + String.valueOf(i)));
                soundName[lastIndex] = GetResources.ArrayResourceB(getActivity(), soundName)[i];
                soundNick[lastIndex] = FragmentB.TAG_NAME_B+ i;
            }
        }

        for(int i=0;i<MyConstants.TOTAL_SOUND_C;i++) {
            if (PrefMemory.ReadIntPreferences(getActivity(), FragmentC.TAG_NAME_C + String.valueOf(i)) != -1) {
                lastIndex++;
                sound[lastIndex] = (PrefMemory.ReadIntPreferences(getActivity(), FragmentC.TAG_NAME_C + String.valueOf(i)));
                soundName[lastIndex] = GetResources.ArrayResourceC(getActivity(), soundName)[i];
                soundNick[lastIndex] = FragmentC.TAG_NAME_C+ i;
            }
        }

        customAdapter = new CustomAdapter(getActivity(), soundName, sound,"f");
        listView.setAdapter(customAdapter);

        return view;
    }
}
