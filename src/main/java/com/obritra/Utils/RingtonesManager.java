/*
 * Turns one raw sound into the device's ringtone, notification sound or alarm. RingtoneManager
 * first copies the raw resource to "<app name>/<display name>.mp3" on external storage.
 * RingtoneContentValues then inserts a MediaStore row for that file and leaves the new row's Uri
 * in the static newUri, which the caller reads right afterwards, so the insert must come before
 * each set call. The chosen type is written as the system default and a toast reports the result.
 * If that throws, rows for the path are deleted and, if any were removed, the insert and set are
 * tried once more.
 */
package com.obritra.Utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obritra.kareem.song.app2017.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RingtonesManager {

    /**
     * Written by every RingtoneContentValues call and shared by all callers; it holds null when
     * the insert returns no row.
     */
    public static Uri newUri;

    /**
     * raw is a resource name such as "a3", and position picks the display name used for the file
     * name, title and toasts. type selects the target: 1 for ringtone, 2 for notification, 3 for
     * alarm. Any other type still copies and registers the file but changes no setting and shows
     * no toast.
     */
    public static void RingtoneManager (String raw, int position, Context context, String[] soundName, boolean isMusic, boolean isAlarm, boolean isNotification, int type){
        // The folder must exist before the output stream opens; otherwise FileOutputStream fails
        // with FileNotFoundException and the copy error toast is shown.
        File dir = new File(Environment.getExternalStorageDirectory(), "/"+context.getResources().getString(R.string.app_name)+"/");
        if ( ! dir . exists ( ) ) {
            dir . mkdirs ( ) ;
        }

        File ringtoneFile = null;

        String directory = Environment.getExternalStorageDirectory ( ) .getAbsolutePath ( ) + "/"+context.getResources().getString(R.string.app_name)+"/";
        // A display name of "Bell" gives <app name>/Bell.mp3, and choosing the same name again
        // overwrites that file.
        ringtoneFile=new File(directory+"/", soundName[position]+ ".mp3");

        // An android.resource URI of the form package/raw/name lets the ContentResolver open the
        // packaged sound as an asset descriptor.
        Uri sourceUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + raw);
        ContentResolver cr = context.getContentResolver();
        AssetFileDescriptor soundFile = null;

        try {
            soundFile = cr.openAssetFileDescriptor(sourceUri, "r");
        } catch (FileNotFoundException e) {
        }

        // Closing fis closes soundFile too.
        try (FileInputStream fis = soundFile.createInputStream();
             FileOutputStream fos = new FileOutputStream(ringtoneFile)) {
            // Each read fills at most 1024 bytes and only the count read is written, so a
            // 2500-byte sound goes out as 1024, 1024 and 452 bytes; read returns -1 at the end.
            byte[] readData = new byte[1024];
            int i = fis.read(readData);
            while (i != -1) {
                fos.write(readData, 0, i);
                i = fis.read(readData);
            }
        } catch (IOException io) {
            // A failed copy is neither registered nor set as a default.
            Toast.makeText(context, soundName[position] + " " + context.getResources().getString(type == 2 ? R.string.errorotifyTone : type == 3 ? R.string.errorAlarmTone : R.string.errorRingTone), Toast.LENGTH_SHORT).show();
            return;
        }

        // The file is registered only after the copy has finished, so the SIZE column gets the
        // full file length.
        RingtoneContentValues(ringtoneFile, soundName, position, cr);

        // Each case has the same shape: set the default, store the setting, show a toast, and on
        // any Throwable fall back to delete and retry.
        switch (type) {
            case 1:
                try {
                // Anything thrown here leads to the catch below. Examples are a SecurityException
                // when writing system settings is not permitted, or a NullPointerException from
                // newUri.toString() after a failed insert.
                RingtoneManager.setActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_RINGTONE, newUri);
                Settings.System.putString(cr, Settings.System.RINGTONE, newUri.toString());

                // The toast uses the custom_toast layout and its text view txtvw, shown for the
                // long duration, vertically centred and offset 100 pixels down.
                LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View v = li.inflate(R.layout.custom_toast, null);
                TextView tv = (TextView) v.findViewById(R.id.txtvw);
                tv.setText(soundName[position] + " " + context.getResources().getString(R.string.succesRingTone));
                Toast t = new Toast(context);
                t.setDuration(Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                t.setView(v);
                t.show();
            }catch ( Throwable t){
                // Remove the stale media entry and register the file again
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
               // delete returns the number of rows removed. With 0 there was no row for this path,
               // so no retry is made and the error toast is shown. A failed retry shows it too.
               int flag= cr.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});
                if(flag>0){
                    try {
                        // Inserting again replaces newUri with the fresh row's Uri before the
                        // default is set.
                        RingtoneContentValues(ringtoneFile, soundName, position, cr);
                        RingtoneManager.setActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_RINGTONE, newUri);
                        Settings.System.putString(cr, Settings.System.RINGTONE, newUri.toString());

                        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = li.inflate(R.layout.custom_toast, null);
                        TextView tv = (TextView) v.findViewById(R.id.txtvw);
                        tv.setText(soundName[position] + " " + context.getResources().getString(R.string.succesRingTone));
                        Toast tx = new Toast(context);
                        tx.setDuration(Toast.LENGTH_LONG);
                        tx.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                        tx.setView(v);
                        tx.show();
                    } catch (Throwable retry) {
                        flag = 0;
                    }
                }
                if(flag<=0){
                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = li.inflate(R.layout.custom_toast, null);
                    TextView tv = (TextView) v.findViewById(R.id.txtvw);
                    tv.setText(soundName[position] + " " + context.getResources().getString(R.string.errorRingTone));
                    Toast tx = new Toast(context);
                    tx.setDuration(Toast.LENGTH_LONG);
                    tx.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                    tx.setView(v);
                    tx.show();
                }
            }
                break;

            // Notification target: the same flow with TYPE_NOTIFICATION and NOTIFICATION_SOUND,
            // except that its final error toast is a plain short one rather than the custom
            // layout.
            case 2:
                try {
                    // TYPE_NOTIFICATION sets the default notification sound, and the Settings line
                    // below stores the same Uri string under NOTIFICATION_SOUND.
                    RingtoneManager.setActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_NOTIFICATION, newUri);
                    Settings.System.putString(cr, Settings.System.NOTIFICATION_SOUND, newUri.toString());

                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = li.inflate(R.layout.custom_toast, null);
                    TextView tv = (TextView) v.findViewById(R.id.txtvw);
                    tv.setText(soundName[position] + " " + context.getResources().getString(R.string.succesNotifyTone));
                    Toast t = new Toast(context);
                    t.setDuration(Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                    t.setView(v);
                    t.show();
                }catch (Throwable t){
                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
                    // Rows are matched on the DATA column, which holds the file's absolute path,
                    // and the count decides whether a retry happens.
                    int flag= cr.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});
                    if(flag>0){
                        try {
                            RingtoneContentValues(ringtoneFile, soundName, position, cr);
                            RingtoneManager.setActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_NOTIFICATION, newUri);
                            Settings.System.putString(cr, Settings.System.NOTIFICATION_SOUND, newUri.toString());

                            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = li.inflate(R.layout.custom_toast, null);
                            TextView tv = (TextView) v.findViewById(R.id.txtvw);
                            tv.setText(soundName[position] + " " + context.getResources().getString(R.string.succesNotifyTone));
                            Toast tx = new Toast(context);
                            tx.setDuration(Toast.LENGTH_LONG);
                            tx.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                            tx.setView(v);
                            tx.show();
                        } catch (Throwable retry) {
                            flag = 0;
                        }
                    }
                    if(flag<=0){
                        // Reached when no row existed to delete or when the retry threw.
                        Toast.makeText(context,soundName[position]+" "+context.getResources().getString(R.string.errorotifyTone), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Alarm target: TYPE_ALARM with ALARM_ALERT, otherwise the same as the other cases.
            case 3:
                try {
                    RingtoneManager.setActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_ALARM, newUri);
                    Settings.System.putString(cr, Settings.System.ALARM_ALERT, newUri.toString());

                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = li.inflate(R.layout.custom_toast, null);
                    TextView tv = (TextView) v.findViewById(R.id.txtvw);
                    tv.setText(soundName[position]+" "+context.getResources().getString(R.string.succesAlarmTone));
                    Toast t = new Toast(context);
                    t.setDuration(Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                    t.setView(v);
                    t.show();
                }catch (Throwable t){
                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
                    int flag= cr.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{ringtoneFile.getAbsolutePath()});
                    if(flag>0){
                        try {
                            RingtoneContentValues(ringtoneFile, soundName, position, cr);
                            RingtoneManager.setActualDefaultRingtoneUri(context, android.media.RingtoneManager.TYPE_ALARM, newUri);
                            Settings.System.putString(cr, Settings.System.ALARM_ALERT, newUri.toString());

                            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View v = li.inflate(R.layout.custom_toast, null);
                            TextView tv = (TextView) v.findViewById(R.id.txtvw);
                            tv.setText(soundName[position]+" "+context.getResources().getString(R.string.succesAlarmTone));
                            Toast tx = new Toast(context);
                            tx.setDuration(Toast.LENGTH_LONG);
                            tx.setGravity(Gravity.CENTER_VERTICAL, 0, 100);
                            tx.setView(v);
                            tx.show();
                        } catch (Throwable retry) {
                            flag = 0;
                        }
                    }
                    if(flag<=0){
                        Toast.makeText(context,soundName[position]+" "+context.getResources().getString(R.string.errorAlarmTone), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds the MediaStore row for the copied file, inserts it and returns the values. The
     * inserted row's Uri is kept only in newUri, which is null if the resolver rejects the insert.
     */
    public static ContentValues RingtoneContentValues(File ringtoneFile , String[] soundName, int position , ContentResolver cr){
        ContentValues values = new ContentValues();
        // DATA holds the absolute path, which is what lets the failure path delete this row by
        // path.
        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, soundName[position]);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // length() is read at this point, so calling this before the copy completes would record a
        // smaller size.
        values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
        // The file's folder is named after the app.
        values.put(MediaStore.Audio.Media.ARTIST, ringtoneFile.getParentFile().getName());
        // All three IS_ flags are set whatever type the caller wants, so the one row is listed
        // under ringtones, notifications and alarms alike; IS_MUSIC false keeps it out of music
        // listings.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // getContentUriForPath picks the internal or external audio table from the path, and a
        // path on external storage gives the external one.
        newUri = cr.insert(MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath()), values);
        return values;
    }


}
