/*
 * Plays one sound at a time from a raw resource, a region of an asset file or a file path, using a
 * single static MediaPlayer and a single listener that all methods share. Each playAudio overload
 * releases the previous player, builds and prepares a new one, then asks the AudioManager for
 * music focus. Playback starts and onBegin fires only when focus is granted. On completion the
 * player is released, focus is dropped and onEnd is called; an exception during setup calls
 * onError instead.
 */
package com.renriza.translator.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 类描述：播放音乐的工具类
 */
public class MediaPlayerUtil {

    /**
     * The only player; each playAudio call replaces it, so starting a new sound stops the one
     * before.
     */
    private static MediaPlayer mediaPlayer;

    private static AudioManager mAudioManager;

    /**
     * Stops playback at once by releasing the player and giving up focus; no listener callback
     * fires.
     */
    public static void cancel() {
        releaseMediaPlayer(mediaPlayer);
    }

    public static void  playAudio(Context context,int res, OnPlayListener onPlayListener){
        try {
            // Stored before any step that can throw, so the catch block reports onError to this
            // caller's listener and not to the previous one.
            MediaPlayerUtil.onPlayListener = onPlayListener;
            if (mediaPlayer != null)
                releaseMediaPlayer(mediaPlayer);
            // MediaPlayer.create returns an already prepared player, so no prepare call follows;
            // if it returns null, the next line throws and the caller gets onError.
            mediaPlayer = MediaPlayer.create(context, res);
            // Releases the finished player and abandons focus before calling onEnd, so the
            // listener never sees a live player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer(mp);
                    if (MediaPlayerUtil.onPlayListener != null) {
                        MediaPlayerUtil.onPlayListener.onEnd();
                    }
                }
            });
            // Starts playback only if focus is granted; otherwise the player stays prepared but
            // silent and no callback fires.
            requestAudioFocus(context);
        } catch (Exception e) {
            e.printStackTrace();
            if (MediaPlayerUtil.onPlayListener != null) {
                MediaPlayerUtil.onPlayListener.onError();
            }
        }
    }

    public static void  playAudio(Context context,AssetFileDescriptor assetFileDescriptor, OnPlayListener onPlayListener){
        try {
            MediaPlayerUtil.onPlayListener = onPlayListener;
            if (mediaPlayer != null)
                releaseMediaPlayer(mediaPlayer);

            mediaPlayer=new MediaPlayer();

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer(mp);
                    if (MediaPlayerUtil.onPlayListener != null) {
                        MediaPlayerUtil.onPlayListener.onEnd();
                    }
                }
            });

            // The offset and length limit reading to the asset's own byte range inside the larger
            // file the descriptor points into.
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());

            // This synchronous prepare must finish before requestAudioFocus calls start; a bad
            // source throws here and ends in onError.
            mediaPlayer.prepare();

            requestAudioFocus(context);
        } catch (Exception e) {
            e.printStackTrace();
            if (MediaPlayerUtil.onPlayListener != null) {
                MediaPlayerUtil.onPlayListener.onError();
            }
        }
    }

    /***
     * 播放本地音频文件，比如sd卡上的文件
     * @param filePath 音频文件路径
     * @param onPlayListener 播放状态监听
     */
    public static void playAudio(Context context,String filePath, OnPlayListener onPlayListener) {
        try {
            MediaPlayerUtil.onPlayListener = onPlayListener;
            if (mediaPlayer != null)
                releaseMediaPlayer(mediaPlayer);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releaseMediaPlayer(mp);
                    if (MediaPlayerUtil.onPlayListener != null) {
                        MediaPlayerUtil.onPlayListener.onEnd();
                    }
                }
            });
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            requestAudioFocus(context);
        } catch (Exception e) {
            e.printStackTrace();
            if (MediaPlayerUtil.onPlayListener != null) {
                MediaPlayerUtil.onPlayListener.onError();
            }
        }
    }

    /**
     * Shared teardown for completion, cancel, focus loss and replacement; any exception is printed
     * and swallowed, so callers never see one.
     */
    private static void releaseMediaPlayer(MediaPlayer mp) {
        try {
            if (mp != null)
                mp.release();
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(audioFocusChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All three playAudio overloads ignore the returned flag.
     */
    private static boolean requestAudioFocus(Context context) {
        boolean play = false;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // The same listener object is passed here and to abandonAudioFocus, so the system can
        // match the two calls.
        int result = mAudioManager.requestAudioFocus(audioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mediaPlayer.start();
            play = true;
            if (MediaPlayerUtil.onPlayListener != null) {
                MediaPlayerUtil.onPlayListener.onBegin();
            }
        }
        return play;
    }

    /**
     * Acts only while both a player and the AudioManager exist; a transient loss or regained focus
     * is only logged, and playback keeps running.
     */
    private static AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            try {
                System.out.println("AudioManager:focusChange=" + focusChange);
                if (mediaPlayer != null && mAudioManager != null) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            System.out.println("AudioManager:AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                        // A permanent loss abandons focus and releases the player, and the
                        // listener gets neither onEnd nor onError.
                        case AudioManager.AUDIOFOCUS_LOSS:
                            System.out.println("AudioManager:AUDIOFOCUS_LOSS");
                            mAudioManager.abandonAudioFocus(this);
                            releaseMediaPlayer(mediaPlayer);
                            return;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            System.out.println("AudioManager:获得焦点");
                            System.out.println("AudioManager:AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The listener from the most recent playAudio call receives every callback, including those
     * from the completion and focus handlers.
     */
    private static OnPlayListener onPlayListener;

    public static abstract class OnPlayListener {

        public void onBegin() {
        }

        public void onError() {
        }

        public void onEnd() {
        }
    }
}
