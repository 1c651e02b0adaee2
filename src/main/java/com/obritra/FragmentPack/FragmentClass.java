/*
 * Static navigation helpers. Each creates a fresh instance of one screen (favorites, a, b or c)
 * and puts it in place of whatever fragment fills R.id.frameLayout, under the tag "FAVORITE", "A",
 * "B" or "C" so it can be found by tag. commit only schedules the transaction, which runs later on
 * the main thread. Nothing is added to the back stack, so Back does not return to the previous
 * screen.
 */
package com.obritra.FragmentPack;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.obritra.kareem.song.app2017.R;

public class FragmentClass {
    public static void FragmentFavorite(FragmentManager fragmentManager) {
        FragmentFavorite fragmentX=new FragmentFavorite();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout,fragmentX,"FAVORITE");
        fragmentTransaction.commit();
    }


    public static void FragmentA(FragmentManager fragmentManager) {
        FragmentA fragmentX=new FragmentA();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout,fragmentX,"A");
        fragmentTransaction.commit();
    }

    public static void FragmentB(FragmentManager fragmentManager) {
        FragmentB fragmentX=new FragmentB();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout,fragmentX,"B");
        fragmentTransaction.commit();
    }

    public static void FragmentC(FragmentManager fragmentManager) {
        FragmentC fragmentX=new FragmentC();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout,fragmentX,"C");
        fragmentTransaction.commit();
    }

}
