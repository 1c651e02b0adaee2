package com.obritra.kareem.song.app2017;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obritra.FragmentPack.FragmentFavorite;
import com.obritra.Utils.PrefMemory;

/**
 * One row a sound: its name and its favorite heart. The tag is the list's ("a", "b", "c"), or
 * "f" for Favorites, whose rows take their key from FragmentFavorite.soundNick.
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    private final String[] soundName;
    private final int[] sound;
    private final String tag;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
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

        String raw = rawName(position);
        PrefMemory.FavSetterAdapter(context, raw.substring(0, 1), Integer.parseInt(raw.substring(1)), viewHolder, sound);
        return convertView;
    }
}
