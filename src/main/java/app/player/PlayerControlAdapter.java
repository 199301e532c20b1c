/*
 * Adapts a PlaybackEngine to Android's MediaController.MediaPlayerControl interface so a media
 * controller widget can drive it. Position, duration, pause, seek and start are passed straight to
 * the engine. Audio session, play state and buffer percentage are read from the engine's
 * playerHolder, which may be null, and then report 0 or false.
 */
package app.player;

import android.widget.MediaController;

import events.PlayReason;
import media.PlayerHolder;
import media.PlayerState;
import media.TimeUtil;
import util.MathUtil;

public final class PlayerControlAdapter implements MediaController.MediaPlayerControl {
    public final PlaybackEngine player;

    public PlayerControlAdapter(PlaybackEngine player) {
        this.player = player;
    }

    /**
     * Pausing and seeking in both directions are all reported as allowed unconditionally.
     */
    @Override
    public final boolean canPause() {
        return true;
    }

    @Override
    public final boolean canSeekBackward() {
        return true;
    }

    @Override
    public final boolean canSeekForward() {
        return true;
    }

    @Override
    public final int getAudioSessionId() {
        PlayerHolder p = this.player.playerHolder;
        return p != null ? p.audioSessionId : 0;
    }

    @Override
    public final int getBufferPercentage() {
        PlayerHolder p = this.player.playerHolder;
        int percent = 0;
        if (p != null) {
            PlayerState state = p.state;
            if (!state.timeline.isEmpty()) {
                long bufferedMs;
                // With pending operations, or no timeline, the masked position stands in for the
                // buffered one.
                if (!state.timeline.isEmpty() && state.pendingOperations <= 0) {
                    // Loads the current period so its offset can be added to the buffered
                    // position, which is stored in microseconds.
                    state.timeline.fillPeriod(state.playbackInfo.periodKey, state.period, false);
                    long offsetMs = TimeUtil.usToMs(state.period.offsetUs);
                    bufferedMs = TimeUtil.usToMs(state.playbackInfo.bufferedPositionUs) + offsetMs;
                } else {
                    bufferedMs = state.maskedPositionMs;
                }
                long durationMs = state.getDurationMs();
                // skipped while either time is unset
                if (bufferedMs != -9223372036854775807L && durationMs != -9223372036854775807L) {
                    // A zero duration counts as fully buffered and also avoids dividing by zero.
                    if (durationMs == 0L) {
                        percent = 100;
                    } else {
                        // Example: 45,000 ms buffered of 60,000 ms gives 75. At 70,000 ms buffered
                        // the raw value is 116 and the clamp below turns it into 100.
                        int rawPercent = (int) (bufferedMs * 100L / durationMs);
                        // read kept for MathUtil's class initialization
                        int sharedValue = MathUtil.sharedValue;
                        percent = Math.max(0, Math.min(rawPercent, 100));
                    }
                }
            }
        }
        return percent;
    }

    @Override
    public final int getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override
    public final int getDuration() {
        return this.player.getDuration();
    }

    @Override
    public final boolean isPlaying() {
        PlayerHolder p = this.player.playerHolder;
        // Returns the requested play flag from the state, or false when there is no holder.
        return p != null && p.state.playWhenReady;
    }

    @Override
    public final void pause() {
        this.player.pause(true);
    }

    @Override
    public final void seekTo(int pos) {
        this.player.seekTo(pos);
    }

    @Override
    public final void start() {
        this.player.start(PlayReason.USER_STARTED);
    }
}
