/*
 * Holds one process-wide MediaPlayer behind a lazily created singleton. Both getters are
 * synchronized so concurrent first calls create one instance. startMediaPlayer resets that player
 * and plays a path synchronously, blocking until preparation ends and ignoring any failure.
 */
package com.soltenia.print.play;

import android.media.MediaPlayer;

public class PlayMgr {
    private static PlayMgr mgr;
    private static MediaPlayer mMediaPlayer;

    private PlayMgr() {
    }

    public synchronized static PlayMgr getInstance() {
        if (mgr == null) {
            mgr = new PlayMgr();
        }
        return mgr;
    }

    public synchronized MediaPlayer getMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        return mMediaPlayer;
    }

    /**
     * 播放
     */
    public synchronized void startMediaPlayer(String path) {
        MediaPlayer mPlayer = getMediaPlayer();
        //重置MediaPlayer
        mPlayer.reset();
        try {
            mPlayer.setDataSource(path);
            // prepare blocks the caller until the source is ready, unlike the prepareAsync path in
            // AudioMgr.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            // 播放失败时忽略
        }
    }
}
