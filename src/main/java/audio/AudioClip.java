/*
 * Wraps a MediaPlayer that create points at a file path and prepares synchronously before
 * returning, so play can start at once; release frees the player.
 */
package audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One sound file, ready to play.
 */
public class AudioClip {
    public MediaPlayer player;

    private AudioClip(MediaPlayer player) {
        this.player = player;
    }

    public static AudioClip create(Context context, String filePath) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(filePath);
            player.prepare();
        } catch (IOException e) {
            // A path that cannot be read surfaces as an unchecked IllegalStateException, with the
            // IOException kept as its cause.
            throw new IllegalStateException("Cannot play " + filePath, e);
        }
        return new AudioClip(player);
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void play() {
        player.start();
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }
}
