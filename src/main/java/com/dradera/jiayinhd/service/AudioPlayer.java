package com.dradera.jiayinhd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.dradera.jiayinhd.constant.Constant;
import com.dradera.jiayinhd.entity.Music;
import com.dradera.jiayinhd.listener.OnPlayerEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The single playback engine. It plays the entries of its queue (getMusicList) one after the other
 * with a MediaPlayer; Music.path is an http(s) URL or a local file. Listeners hear about track
 * changes, start, pause, progress (ms, every second while playing) and buffering. The current
 * Music and whether it plays are mirrored in Constant.music / Constant.IS_PLAYING for DragViewCtr.
 */
public class AudioPlayer {
    /** Broadcast sent by AblumAudioPlayerActivity; extra "cmd" = 3 toggles play/pause. */
    public static final String ACTION_PLAYER = "com.dradera.jiayinhd.service.MusicPlayerService.player.action";
    public static final String EXTRA_CMD = "cmd";
    public static final int CMD_PLAY_PAUSE = 3;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final long SKIP_MS = 15 * 1000;

    private static final AudioPlayer instance = new AudioPlayer();

    private final List<Music> musicList = new ArrayList<>();
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private Context context;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    private Music playMusic;
    private int state = STATE_IDLE;
    private boolean muted;

    private final Runnable publishRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            for (OnPlayerEventListener listener : copyListeners()) {
                listener.onPublish(position);
            }
            if (isPlaying()) {
                // The next report lands just after the next whole second, so no second is skipped
                // (the picture player turns pages on exact "mm:ss" matches).
                handler.postDelayed(this, 1000 - mediaPlayer.getCurrentPosition() % 1000 + 20);
            }
        }
    };

    private final BroadcastReceiver playerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(EXTRA_CMD, 0) == CMD_PLAY_PAUSE) {
                playPause();
            }
        }
    };

    public static AudioPlayer get() {
        return instance;
    }

    private AudioPlayer() {
    }

    /**
     * Creates the MediaPlayer and registers the play/pause receiver. Calling it again (a new
     * Application) releases the old player and moves the receiver to the new context.
     */
    public void init(Context context) {
        if (this.context != null) {
            try {
                this.context.unregisterReceiver(playerReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            handler.removeCallbacks(publishRunnable);
            mediaPlayer.release();
        }
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        state = STATE_IDLE;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                next();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : copyListeners()) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlayer();
                return true;
            }
        });
        this.context.registerReceiver(playerReceiver, new IntentFilter(ACTION_PLAYER));
    }

    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** The live queue; callers clear() and addAll() it. */
    public List<Music> getMusicList() {
        return musicList;
    }

    /** Plays the queued entry equal to music (same id), adding music to the queue if absent. */
    public void addAndPlay(Music music) {
        int position = musicList.indexOf(music);
        if (position < 0) {
            musicList.add(music);
            position = musicList.size() - 1;
        }
        play(position);
    }

    private void play(int position) {
        if (position < 0 || position >= musicList.size()) {
            return;
        }
        Music music = musicList.get(position);
        handler.removeCallbacks(publishRunnable);
        playMusic = music;
        state = STATE_PREPARING;
        Constant.music = music;
        Constant.IS_PLAYING = false;
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onChange(music);
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getPath());
            applyVolume();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopPlayer();
        }
    }

    /** Preparing: stop; playing: pause; paused: resume; idle: play the last (or first) track. */
    public void playPause() {
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayer();
        } else if (isPausing()) {
            startPlayer();
        } else {
            int position = musicList.indexOf(playMusic);
            play(position < 0 ? 0 : position);
        }
    }

    private void startPlayer() {
        if (!isPreparing() && !isPausing()) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        Constant.IS_PLAYING = true;
        handler.removeCallbacks(publishRunnable);
        handler.post(publishRunnable);
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerStart();
        }
    }

    public void pausePlayer() {
        if (isPreparing()) {
            stopPlayer();
            return;
        }
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        Constant.IS_PLAYING = false;
        handler.removeCallbacks(publishRunnable);
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerPause();
        }
    }

    public void stopPlayer() {
        if (isIdle()) {
            return;
        }
        handler.removeCallbacks(publishRunnable);
        mediaPlayer.reset();
        state = STATE_IDLE;
        Constant.music = null;
        Constant.IS_PLAYING = false;
        for (OnPlayerEventListener listener : copyListeners()) {
            listener.onPlayerPause();
        }
    }

    /** The next queued track; after the last one playback stops, before an unpaid one it pauses. */
    private void next() {
        int position = musicList.indexOf(playMusic) + 1;
        if (position > 0 && position < musicList.size() && musicList.get(position).isUnpaid()) {
            pausePlayer();
            for (OnPlayerEventListener listener : copyListeners()) {
                listener.onUnpaid(musicList.get(position));
            }
        } else if (position > 0 && position < musicList.size()) {
            play(position);
        } else {
            stopPlayer();
        }
    }

    /** The previous queued track; on the first one it starts again. */
    public void prev() {
        int position = musicList.indexOf(playMusic);
        if (position >= 0) {
            play(Math.max(0, position - 1));
        }
    }

    public void seekTo(int msec) {
        if (!isPlaying() && !isPausing()) {
            return;
        }
        mediaPlayer.seekTo(msec);
        if (isPlaying()) {
            // Report the new position at once and count the seconds from it.
            handler.removeCallbacks(publishRunnable);
            handler.post(publishRunnable);
        }
    }

    public void forward15Sec() {
        if (isPlaying() || isPausing()) {
            long position = mediaPlayer.getCurrentPosition() + SKIP_MS;
            int duration = mediaPlayer.getDuration();
            seekTo((int) (duration > 0 ? Math.min(position, duration) : position));
        }
    }

    public void backward15Sec() {
        if (isPlaying() || isPausing()) {
            seekTo((int) Math.max(mediaPlayer.getCurrentPosition() - SKIP_MS, 0));
        }
    }

    public void closeVolume() {
        muted = true;
        applyVolume();
    }

    public void openVolume() {
        muted = false;
        applyVolume();
    }

    private void applyVolume() {
        if (!isIdle()) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Position in ms of the loaded track, 0 when nothing is loaded. */
    public long getAudioPosition() {
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** The track last started (kept after a stop), or null. */
    public Music getPlayMusic() {
        return playMusic;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    private boolean isIdle() {
        return state == STATE_IDLE;
    }

    private List<OnPlayerEventListener> copyListeners() {
        // Listeners remove themselves while being notified (the picture player at the book's end).
        return new ArrayList<>(listeners);
    }
}
