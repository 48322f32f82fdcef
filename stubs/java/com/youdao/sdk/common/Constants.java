// Stand-in for the Youdao SDK (com.youdao.sdk.common.Constants): values for the "ext" and
// "voice" fields of a text translation request.
package com.youdao.sdk.common;

public class Constants {

    /** Speech format asked for ("ext"). */
    public static final String SOUND_OUTPUT_MP3 = "mp3";

    /** Male voice ("voice" = 1; 0 would be female). */
    public static final String VOICE_BOY_UK = "1";
}
