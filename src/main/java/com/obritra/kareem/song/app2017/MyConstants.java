package com.obritra.kareem.song.app2017;

/**
 * Number of sounds in each list: entries of SoundNameA/B/C and raw files a0.., b0.., c0...
 */
public class MyConstants {
    public static final int TOTAL_SOUND_A = 3;
    public static final int TOTAL_SOUND_B = 3;
    public static final int TOTAL_SOUND_C = 3;
}
