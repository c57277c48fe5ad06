/*
 * Loads sounds into media Players, starts and stops them by index, and tracks in playingCount how
 * many low-index sounds are running. load must run before play: it releases the earlier Players
 * and builds new ones from the paths. While musicEnabled is false, play, stopPlayer and isPlaying
 * redirect any index to 1. Each Player reports to this object as its listener, which lets
 * playerUpdate lower the count when a sound runs out.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Holds one Player per sound path. Every method except isPlaying and playerUpdate returns early
 * while muted, and isPlaying returns false. musicEnabled is static and shared by every instance.
 */
public final class SoundPlayer implements PlayerListener {
    private Player[] players;
    private int playingCount;
    public boolean muted = false;
    public static boolean musicEnabled;

    // Load sounds
    public final void load(String[] soundPaths) {
        if (muted) return;
        // musicEnabled is set false here and load never sets it true, so the loop's test reduces
        // to i == 1. Only the Player at index 1 is created.
        musicEnabled = false;
        release();
        playingCount = 0;
        players = new Player[soundPaths.length];

        for (int i = 0; i < players.length; i++) {
            if (musicEnabled || i == 1) {
                InputStream stream;
                try {
                    stream = getClass().getResourceAsStream(soundPaths[i]);
                    try {
                        players[i] = Manager.createPlayer(
                            stream, soundPaths[i].endsWith("wav") ? "audio/x-wav" : "audio/midi");
                        players[i].realize();
                        players[i].addPlayerListener(this);
                    } catch (Exception e2) {
                        System.out.println(e2);
                        // No Player took the stream, so it is closed here.
                        if (players[i] == null && stream != null) stream.close();
                    }

                    // If createPlayer failed, players[i] is null here, and the exception from
                    // getControl is printed by the outer catch.
                    VolumeControl volCtrl = (VolumeControl) players[i].getControl("VolumeControl");
                    if (volCtrl != null) {
                        volCtrl.setLevel(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Release sounds
    public final synchronized void release() {
        if (muted) return;

        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                if (players[i] != null) {
                    try {
                        players[i].stop();
                    } catch (MediaException e2) {
                        e2.printStackTrace();
                    }
                    players[i].close();
                }
                players[i] = null;
            }
        }
        players = null;
    }

    public final synchronized void play(int soundId, int loopCount) {
        if (!musicEnabled) soundId = 1;
        if (players == null || soundId >= players.length) return;
        if (muted) return;

        if (players != null && players[soundId] != null) {
            if (!Game.soundOn) return;
            // A sound below index 5 is skipped while playingCount is 2 or more, but only indices
            // below 4 raise the count. Example: with sounds 0 and 2 started, the count is 2, so a
            // request for 3 returns here.
            if (soundId < 5 && playingCount > 1) return;
            try {
                if (!isPlaying(soundId)) {
                    players[soundId].setLoopCount(loopCount);
                    players[soundId].start();
                    if (soundId < 4) playingCount++;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // A sound that ends on its own after its last loop no longer counts, as if stopped.
    public final synchronized void playerUpdate(Player player, String event, Object eventData) {
        // Only END_OF_MEDIA from a Player that is no longer started lowers the count. Only indices
        // 0 to 3 are compared, the same range that play counts.
        if (!PlayerListener.END_OF_MEDIA.equals(event) || player.getState() == Player.STARTED) return;
        for (int i = 0; players != null && i < players.length && i < 4; i++) {
            if (players[i] == player) playingCount--;
        }
    }

    // Stop a sound
    private synchronized void stopPlayer(int soundId) {
        if (!musicEnabled) soundId = 1;
        if (soundId >= players.length) return;
        if (muted) return;

        if (players != null && players[soundId] != null) {
            try {
                if (isPlaying(soundId)) {
                    players[soundId].stop();
                    if (soundId < 5) playingCount--;
                    // Rewinding to time 0 makes the next start play from the beginning instead of
                    // resuming.
                    players[soundId].setMediaTime(0L);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final synchronized boolean isPlaying(int soundId) {
        if (!musicEnabled) soundId = 1;
        if (players == null || soundId >= players.length) return false;
        try {
            if (muted) return false;
            if (soundId == -1) return false;
            if (players != null && players[soundId] != null && players[soundId].getState() == Player.STARTED) return true;
        } catch (Exception ex) {
            return false;
        }
        return false;
    }

    public final synchronized void stopAll() {
        if (muted) return;
        if (players != null) {
            // Each index passes through stopPlayer's redirect, so while musicEnabled is false
            // every call targets index 1.
            for (int i = 0; i < players.length; i++) stopPlayer(i);
        }
    }
}
