/*
 * Tracks active AudioPlayer instances in a shared list and, acting as their listener, drops each
 * player once it reports it has finished; AudioPlayerHolder supplies the shared manager.
 */
package app.config;

import java.util.ArrayList;

import app.util3.AudioPlayer;
import me.syvovik.app.im.log.TZLog;

public final class AudioPlayerManager implements AudioPlayer.PlayerListener {


    public AudioPlayerManager() {
        audioPlayers = new ArrayList<AudioPlayer>();
    }

    public final void onPlayerFinished(AudioPlayer player) {

        TZLog.d("DTAudioPlayerManager", "onCompletion before remove size = " + audioPlayers.size());
        // Removal locks on the list itself, so code that adds players should lock on the same
        // list.
        synchronized (audioPlayers) {
            audioPlayers.remove(player);
        }
        TZLog.d("DTAudioPlayerManager", "onCompletion after remove size = " + audioPlayers.size());
    }

    public ArrayList<AudioPlayer> audioPlayers;

    public static final class AudioPlayerHolder {
        public final static AudioPlayerManager instance = new AudioPlayerManager();
    }
}
