/*
 * Plays audio from a URL on the single MediaPlayer held by PlayMgr. startPlayVoice wraps the URL
 * and listener in a PlayTask and runs it on an executor. The task's background step installs
 * completion, prepared and error callbacks, resets the player, sets the source and starts
 * asynchronous preparation, so playback begins in onPrepared once the data is ready. The
 * listener's playover runs when playback completes; nothing in this file calls success. Because
 * the player is shared, starting a new task resets whatever was playing.
 */
package com.soltenia.print.play;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.common.util.AsyncTasks;

public class AudioMgr {

    public static final String PLAY_LOG = "TranslatePlay ：";

    /** 开始播放语音
     *
     * */
    public static void startPlayVoice(String url, SuccessListener listener) {
        try {
            PlayTask playTask = new PlayTask(url,listener);
            // Failures while creating or scheduling the task are logged, not rethrown.
            AsyncTasks.safeExecuteOnExecutor(playTask);
        } catch (Exception e) {
            YouDaoLog.e(PLAY_LOG + "AudioMgr startPlayVoice", e);
            Log.d("AudioMgr", "fail to fetch data: ", e);
        }
    }


    static class PlayTask extends AsyncTask<Void, Void, Void> {
        private String mUrl;
        private SuccessListener listener;

        public PlayTask(String mUrl,SuccessListener listener) {
            this.mUrl = mUrl;
            this.listener = listener;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (isCancelled()) {
                PlayMgr.getInstance().getMediaPlayer().stop();
                onCancelled();
                return;
            }
        }

        @Override
        protected void onCancelled() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            final MediaPlayer mediaPlayer = PlayMgr.getInstance().getMediaPlayer();
            // Listeners are set again on every run and replace those of the previous task, so only
            // the latest listener receives playover.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    YouDaoLog.e(PLAY_LOG + "AudioMgr playTask play onCompletion");
                    if (listener != null) {
                        listener.playover();
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    YouDaoLog.e(PLAY_LOG + "AudioMgr playTask on prepareOk");
                    mp.start();
                    YouDaoLog.e(PLAY_LOG + "AudioMgr playTask play onStart");

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    YouDaoLog.e(PLAY_LOG + "AudioMgr playTask onError");
                    // Returning false tells MediaPlayer the error was not handled, which makes it
                    // call the completion listener, so playover still fires after an error.
                    return false;
                }
            });
            try {
                // reset returns the shared player to the idle state that setDataSource requires,
                // whatever state the previous task left it in.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(mUrl);
                // prepareAsync returns at once; the task ends before the audio is ready, and
                // onPrepared starts it later.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                YouDaoLog.e(PLAY_LOG + "AudioMgr playTask prepare error = " + e.toString());
            }


            return null;
        }
    }



    /**
     * Callback for the playback started by startPlayVoice; playover is called when the audio
     * finishes or fails.
     */
    public interface SuccessListener{
        void success();
        void playover();
    }
}
