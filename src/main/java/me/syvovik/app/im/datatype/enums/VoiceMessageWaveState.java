/*
 * Enum of voice wave states that holds a single constant, PLAY.
 */
package me.syvovik.app.im.datatype.enums;

public enum VoiceMessageWaveState {
    PLAY
}
