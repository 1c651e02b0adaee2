/*
 * Robolectric tests for what a row does when it is tapped, when its heart is tapped and when it is
 * long-pressed: playing its sound, toggling and listing favorites, sharing, and setting the sound
 * as ringtone, notification or alarm tone. Each test starts from a fresh MainActivity showing list
 * A. Helpers lay the list out, reach a row through the ViewHolder kept as its tag, and pick
 * long-press actions by position. Favorite state is checked both on screen, by the heart drawable,
 * and in PrefMemory.
 */
package com.obritra.kareem.song.app2017;

import static com.obritra.kareem.song.app2017.MainActivityTest.assertList;
import static com.obritra.kareem.song.app2017.MainActivityTest.open;
import static com.obritra.kareem.song.app2017.MainActivityTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obritra.Utils.PrefMemory;
import com.obritra.Utils.RingtonesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RowActionsTest {

    private MainActivity activity;
    /**
     * Holds every MediaPlayer created during a test, in creation order, filled by the create
     * listener set in setUp.
     */
    private final List<MediaPlayer> played = new ArrayList<>();

    @Before
    public void setUp() {
        activity = start();
        // Robolectric's MediaPlayer plays only sources it has been told about.
        for (int id : new int[] {R.raw.a0, R.raw.a1, R.raw.a2, R.raw.b0, R.raw.b1, R.raw.b2, R.raw.c0, R.raw.c1, R.raw.c2}) {
            // Registers each raw sound under its android.resource URI with a 300 ms duration and
            // no preparation delay, so that MediaPlayer.create can prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(player));
    }

    private ListView list() {
        return MainActivityTest.shownList(activity);
    }

    private CustomAdapter.ViewHolder row(int position) {
        // getView stores the row's ViewHolder as the view's tag, so this reaches the name and
        // heart views of the row at that position on screen.
        return (CustomAdapter.ViewHolder) list().getChildAt(position).getTag();
    }

    private void tapHeart(int position) {
        row(position).img_fav.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int heart(int position) {
        // Returns the resource id the heart's drawable was made from: ic_likie for an empty heart,
        // ic_likie_ok for a favorite.
        return shadowOf(row(position).img_fav.getDrawable()).getCreatedFromResId();
    }

    /** Long-presses a row and picks an item of its action list. */
    private void action(int position, int item) {
        list().getChildAt(position).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the dialog item at this position, which reaches the adapter's listener as which:
        // 0 shares, and 1 to 3 pick the tone type.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String name(int arrayId, int index) {
        return activity.getResources().getStringArray(arrayId)[index];
    }

    /** The text of the latest toast, custom ({@code txtvw}) or plain. */
    private String toastText() {
        View view = ShadowToast.getLatestToast().getView();
        // A custom toast carries its text in a txtvw view; without such a view, the toast's plain
        // text is read instead.
        TextView custom = view == null ? null : view.findViewById(R.id.txtvw);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private byte[] rawBytes(int id) throws Exception {
        try (InputStream stream = activity.getResources().openRawResource(id)) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void tapPlaysTheRowsSoundInEveryList() {
        list().getChildAt(1).performClick();
        open(activity, R.id.menu_c);
        list().getChildAt(2).performClick();
        PrefMemory.WritePrefernces(activity, "b0", R.raw.b0);
        PrefMemory.WritePrefernces(activity, "arraySize", 1);
        open(activity, R.id.menu_favorite);
        // The only stored favorite is b0, so Favorites has one row, and tapping it plays list B's
        // first sound.
        list().getChildAt(0).performClick();

        int[] expected = {R.raw.a1, R.raw.c2, R.raw.b0};
        assertEquals(3, played.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], shadowOf(played.get(i)).getSourceResId());
        }
        assertTrue(played.get(2).isPlaying());
    }

    @Test
    public void heartTogglesAFavorite() {
        open(activity, R.id.menu_b);
        assertEquals(R.drawable.ic_likie, heart(2));
        tapHeart(2);
        assertEquals(R.drawable.ic_likie_ok, heart(2));
        // A favorite is stored under its key, here b2, with the raw id as its value, and the count
        // of favorites goes to 1.
        assertEquals(R.raw.b2, PrefMemory.ReadIntPreferences(activity, "b2"));
        assertEquals(1, PrefMemory.ReadArraySize(activity, "arraySize"));

        // The state survives leaving and reopening the list.
        open(activity, R.id.menu_a);
        open(activity, R.id.menu_b);
        assertEquals(R.drawable.ic_likie_ok, heart(2));
        tapHeart(2);
        assertEquals(R.drawable.ic_likie, heart(2));
        // Unfavoriting leaves -1 under the key and brings the count back to 0.
        assertEquals(-1, PrefMemory.ReadIntPreferences(activity, "b2"));
        assertEquals(0, PrefMemory.ReadArraySize(activity, "arraySize"));
    }

    @Test
    public void favoritesMergeInListOrderAndDropAnUnfavoritedRow() {
        // Favorites are picked in reverse list order, C then B then A, to show that Favorites
        // lists them by list and position, not by when they were tapped.
        open(activity, R.id.menu_c);
        tapHeart(0);
        open(activity, R.id.menu_b);
        tapHeart(1);
        open(activity, R.id.menu_a);
        tapHeart(2);

        open(activity, R.id.menu_favorite);
        assertList(activity, R.string.str_Fragment_F,
                name(R.array.SoundNameA, 2), name(R.array.SoundNameB, 1), name(R.array.SoundNameC, 0));
        // The row of b1 in Favorites shows a full heart.
        assertEquals(R.drawable.ic_likie_ok, heart(1));

        // Tapping that heart removes b1 and reopens Favorites, so the row is gone and the stored
        // count drops from 3 to 2.
        tapHeart(1);
        assertList(activity, R.string.str_Fragment_F, name(R.array.SoundNameA, 2), name(R.array.SoundNameC, 0));
        assertEquals(2, PrefMemory.ReadArraySize(activity, "arraySize"));
        open(activity, R.id.menu_b);
        // Back in list B, the same sound now shows an empty heart.
        assertEquals(R.drawable.ic_likie, heart(1));
    }

    @Test
    public void shareWritesTheSoundAndOpensAChooserWithTheProvidersUri() throws Exception {
        open(activity, R.id.menu_b);
        action(1, 0);

        // Sharing b1 copies its raw bytes to s.mp3 at the top of external storage. The chooser
        // wraps a send intent whose stream is a content URI under the app's provider authority,
        // not a file path.
        File shared = new File(Environment.getExternalStorageDirectory(), "s.mp3");
        assertArrayEquals(rawBytes(R.raw.b1), Files.readAllBytes(shared.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/s.mp3"));
    }

    /**
     * These arrays are indexed by tone type minus one, so long-press items 1, 2 and 3 map to the
     * ringtone, notification sound and alarm settings and to their messages.
     */
    private static final String[] TONE_SETTINGS = {Settings.System.RINGTONE, Settings.System.NOTIFICATION_SOUND, Settings.System.ALARM_ALERT};
    private static final int[] TONE_ERRORS = {R.string.errorRingTone, R.string.errorotifyTone, R.string.errorAlarmTone};

    @Test
    public void toneActionsSetEachDefaultAndTellIt() throws Exception {
        int[] success = {R.string.succesRingTone, R.string.succesNotifyTone, R.string.succesAlarmTone};
        String name = name(R.array.SoundNameA, 0);
        // Each tone action copies the sound into a folder named after the app, as the sound's name
        // with .mp3.
        File copy = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/" + name + ".mp3");

        for (int type = 1; type <= 3; type++) {
            action(0, type);
            assertArrayEquals(rawBytes(R.raw.a0), Files.readAllBytes(copy.toPath()));
            // The chosen default setting holds the URI left in RingtonesManager.newUri. The toast
            // reads the sound's name, a space and the success message for that tone type.
            assertEquals(RingtonesManager.newUri.toString(), Settings.System.getString(activity.getContentResolver(), TONE_SETTINGS[type - 1]));
            assertEquals(name + " " + activity.getString(success[type - 1]), toastText());
        }
    }

    @Test
    public void toneActionsTellAFailedCopyAndSetNoDefault() {
        String name = name(R.array.SoundNameA, 0);
        // A folder stands where the copy should go, so the copy can't be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name) + "/" + name + ".mp3").mkdirs());

        for (int type = 1; type <= 3; type++) {
            action(0, type);
            // With no copy written, the setting for that tone type stays unset, and the toast
            // names the sound with that type's error message.
            assertNull(Settings.System.getString(activity.getContentResolver(), TONE_SETTINGS[type - 1]));
            assertEquals(name + " " + activity.getString(TONE_ERRORS[type - 1]), toastText());
        }
    }

    /** A MediaStore that refuses each insert while an older row for the path is still there to delete. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 1; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void toneActionsTellAnErrorWhenTheRetryFailsToo() {
        // MediaStore lives under the media authority, so registering the refusing provider there
        // sends the tone code's inserts and deletes to it. No URI comes back from any insert, even
        // after a delete reports a removed row, so each tone type ends in its error toast.
        Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
        for (int type = 1; type <= 3; type++) {
            action(0, type);
            assertEquals(name(R.array.SoundNameA, 0) + " " + activity.getString(TONE_ERRORS[type - 1]), toastText());
        }
    }

    @Test
    public void clearFavoritesEmptiesTheFavoritesList() {
        // Marks row 0 of list A and row 1 of list C, then Clear empties the stored favorites and
        // lands on an empty Favorites list. List C's heart is empty again, and the count reads 0.
        tapHeart(0);
        open(activity, R.id.menu_c);
        tapHeart(1);
        open(activity, R.id.menu_clear);
        assertList(activity, R.string.str_Fragment_F);
        open(activity, R.id.menu_c);
        assertEquals(R.drawable.ic_likie, heart(1));
        assertEquals(0, PrefMemory.ReadArraySize(activity, "arraySize"));
    }
}
