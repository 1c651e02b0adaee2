/*
 * Hosts the sound lists and their menu. A first start shows list A, and each menu item hands the
 * support fragment manager to FragmentClass to show list A, B, C or Favorites. Clearing calls
 * PrefMemory.ClearPreferences first and only then opens Favorites, so the list that opens already
 * reflects the cleared favorites.
 */
package com.obritra.kareem.song.app2017;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.obritra.FragmentPack.FragmentClass;
import com.obritra.Utils.PrefMemory;

/**
 * The launcher activity: it opens list A, and its action bar menu switches between the lists and
 * clears the favorites.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a first start. When the activity is recreated, the fragment manager
        // brings back the list that was shown, and calling FragmentA here would put list A in its
        // place.
        if (savedInstanceState == null) {
            FragmentClass.FragmentA(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_a:
                FragmentClass.FragmentA(getSupportFragmentManager());
                return true;
            case R.id.menu_b:
                FragmentClass.FragmentB(getSupportFragmentManager());
                return true;
            case R.id.menu_c:
                FragmentClass.FragmentC(getSupportFragmentManager());
                return true;
            case R.id.menu_favorite:
                FragmentClass.FragmentFavorite(getSupportFragmentManager());
                return true;
            case R.id.menu_clear:
                PrefMemory.ClearPreferences(this);
                FragmentClass.FragmentFavorite(getSupportFragmentManager());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
