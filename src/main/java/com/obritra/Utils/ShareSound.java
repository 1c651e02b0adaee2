package com.obritra.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.obritra.kareem.song.app2017.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareSound {
    public static void ShareSound(Context context, String raw) {

        int id = context.getResources().getIdentifier(raw, "raw", context.getPackageName());
        try (InputStream inputStream = context.getResources().openRawResource(id);
             FileOutputStream fileOutputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "s.mp3"))) {

            byte[] buffer = new byte[1024];
            int count;

            // The loop copies chunk by chunk and ends at end of stream, when read returns -1.
            while ((count = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer,0,count);
            }
        }
        catch (IOException e) {
            // No chooser opens after an IOException, so no stale or partial s.mp3 is offered.
            e.printStackTrace();
            Toast.makeText(context, R.string.share_error, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        File file = new File(Environment.getExternalStorageDirectory()+"/s.mp3");

        // The authority must equal a provider declared as the package name plus ".provider", and
        // the file must lie under one of its configured paths, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context,context.getApplicationContext().getPackageName()+".provider", file);

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("audio/*");
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_title)));
    }
}
