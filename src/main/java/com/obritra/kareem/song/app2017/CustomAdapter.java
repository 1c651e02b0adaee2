package com.obritra.kareem.song.app2017;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obritra.FragmentPack.FragmentClass;
import com.obritra.FragmentPack.FragmentFavorite;
import com.obritra.Utils.PrefMemory;
import com.obritra.Utils.RingtonesManager;
import com.obritra.Utils.ShareSound;

/**
 * One row a sound: its name and its favorite heart. The tag is the list's ("a", "b", "c"), or
 * "f" for Favorites, whose rows take their key from FragmentFavorite.soundNick. A tap plays the
 * sound, the heart toggles the favorite, and a long press offers share, ringtone, notification
 * and alarm.
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    private final String[] soundName;
    private final int[] sound;
    private final String tag;
    private MediaPlayer mediaPlayer;

    public CustomAdapter(Context context, String[] soundName, int[] sound, String tag) {
        this.context = context;
        this.soundName = soundName;
        this.sound = sound;
        this.tag = tag;
    }

    public static class ViewHolder {
        public TextView txt_name;
        public ImageView img_fav;
    }

    @Override
    public int getCount() {
        return soundName.length;
    }

    @Override
    public Object getItem(int position) {
        return soundName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The raw name and favorite key of a row: tag + position, or soundNick's entry in Favorites. */
    private String rawName(int position) {
        return tag.equals("f") ? FragmentFavorite.soundNick[position] : tag + position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.img_fav = (ImageView) convertView.findViewById(R.id.img_fav);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt_name.setText(soundName[position]);

        final String raw = rawName(position);
        final String favTag = raw.substring(0, 1);
        final int index = Integer.parseInt(raw.substring(1));
        PrefMemory.FavSetterAdapter(context, favTag, index, viewHolder, sound);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(context, sound[position]);
                mediaPlayer.start();
            }
        });

        viewHolder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMemory.FavSetterButton(context, favTag, index, viewHolder, sound);
                if (tag.equals("f")) {
                    // Only favorites are listed here, so the tap removed one: show the list anew.
                    FragmentClass.FragmentFavorite(((AppCompatActivity) context).getSupportFragmentManager());
                }
            }
        });

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle(soundName[position])
                        .setItems(R.array.row_actions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 shares; items 1, 2 and 3 are the tone types ringtone,
                                // notification and alarm.
                                if (which == 0) {
                                    ShareSound.ShareSound(context, raw);
                                } else {
                                    RingtonesManager.RingtoneManager(raw, position, context, soundName, false, which == 3, which == 2, which);
                                }
                            }
                        })
                        .show();
                return true;
            }
        });
        return convertView;
    }
}
