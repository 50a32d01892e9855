package com.ralbenor.platformsdk.util;

import android.content.ContentValues;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** The phone's media settings that a web page or a player may change. */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * Sets up the phone's sound for a player that is about to play (the live player calls it once
     * its listeners are in place): the app takes the music stream's audio focus, so that other
     * apps' sound pauses.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Makes the downloaded sound file the phone's ringtone: it is entered into the media store as a
     * ringtone and set as the default. False when the file is missing or the phone refuses (the
     * app may not change system settings).
     */
    public static boolean setRingtone(Context context, File file) {
        if (context == null || file == null || !file.isFile()) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, file.getName());
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
            if (uri == null) {
                uri = Uri.fromFile(file);
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            return true;
        } catch (RuntimeException e) {
            Logger2.error("MediaUtils", "setRingtone failed: " + e.getMessage());
            return false;
        }
    }
}
