/*
 * Robolectric tests that drive MainActivity through its options menu and check, for each list, the
 * action bar title and the row names as drawn. The static helpers start the activity, pick menu
 * items and read the rows, and RowActionsTest and Launch reuse them. Each helper that changes the
 * screen runs the main looper, so posted fragment work has finished before anything is read.
 */
package com.obritra.kareem.song.app2017;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.obritra.Utils.PrefMemory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void open(MainActivity activity, int menuId) {
        shadowOf(activity).clickMenuItem(menuId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown list, laid out so that its children are the rows on screen. */
    static ListView shownList(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listview);
        // Robolectric does not lay views out by itself, so the list has no child rows until it is
        // measured and laid out. Only laid-out rows become children, and the 1080 by 1920 area
        // leaves room for every row of a three-sound list.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The names the list's rows show, as a person reads them. */
    static String[] shownNames(MainActivity activity) {
        ListView list = shownList(activity);
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString();
        }
        return names;
    }

    static void assertList(MainActivity activity, int titleId, String... names) {
        assertEquals(activity.getString(titleId), activity.getSupportActionBar().getTitle().toString());
        assertArrayEquals(names, shownNames(activity));
    }

    @Test
    public void startShowsListA() {
        MainActivity activity = start();
        assertList(activity, R.string.str_Fragment_A, activity.getResources().getStringArray(R.array.SoundNameA));
    }

    @Test
    public void menuSwitchesBetweenTheLists() {
        MainActivity activity = start();
        open(activity, R.id.menu_b);
        assertList(activity, R.string.str_Fragment_B, activity.getResources().getStringArray(R.array.SoundNameB));
        open(activity, R.id.menu_c);
        assertList(activity, R.string.str_Fragment_C, activity.getResources().getStringArray(R.array.SoundNameC));
        open(activity, R.id.menu_favorite);
        // No favorite is stored yet, so Favorites shows no rows at all.
        assertList(activity, R.string.str_Fragment_F);

        // Stores the state that a heart tap on row 1 of list C leaves: the raw id under key c1 and
        // a count of 1. Reopening Favorites then shows just that name.
        PrefMemory.WritePrefernces(activity, "c1", R.raw.c1);
        PrefMemory.WritePrefernces(activity, "arraySize", 1);
        open(activity, R.id.menu_favorite);
        assertList(activity, R.string.str_Fragment_F, activity.getResources().getStringArray(R.array.SoundNameC)[1]);
        open(activity, R.id.menu_a);
        assertList(activity, R.string.str_Fragment_A, activity.getResources().getStringArray(R.array.SoundNameA));
    }
}
