/*
 * A Serializable description of a notification sound. systemAudio holds a list position and a
 * resource id, customAudio holds a file path, a name and two flags, and audioResourceType is an
 * int code that AudioTypes.typeName turns into a name for toString.
 */
package app.util3;

import java.io.Serializable;

import app.billing.AudioTypes;

public final class AudioResourceForNotification implements Serializable {

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing
     * AudioResourceForNotification, and serializing it also writes that outer object.
     */
    public final class SystemAudioMetaData implements Serializable {
        /**
         * position and resId stay -1 until they are set.
         */
        public int position = -1;
        public int name;
        public int resId = -1;

        @Override
        public final String toString() {
            return "SystemAudioMetaData{" +
                    "position=" + position +
                    ", name='" + name + '\'' +
                    ", res=" + resId +
                    '}';
        }
    }

    public final class CustomAudioMetaData implements Serializable {
        public String path = "";
        public String name = "";
        public boolean ringtone = false;
        public boolean music = false;

        @Override
        public final String toString() {
            return "CustomAudioMetaData{" +
                    "path='" + path + '\'' +
                    ", name='" + name + '\'' +
                    ", isRingtone=" + ringtone +
                    ", isMusic=" + music +
                    '}';
        }
    }

    /**
     * The default code is 1; its meaning comes only from AudioTypes.
     */
    public int audioResourceType = 1;
    public SystemAudioMetaData systemAudio = new SystemAudioMetaData();
    public CustomAudioMetaData customAudio = new CustomAudioMetaData();

    @Override
    public final String toString() {
        return "AudioResourceForNotification{" +
                "mAudioResourcesType=" + AudioTypes.typeName(audioResourceType) +
                ", mSystemAudioMetaData=" + systemAudio.toString() +
                ", mCustomAudioMetaData=" + customAudio.toString() +
                '}';
    }

}
