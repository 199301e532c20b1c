/*
 * Holds six audio resource slots, each with its own AudioResourceForNotification, so changing one
 * slot leaves the others untouched. It turns the name in slot1, slot2 or slot3 into an
 * android.resource URI for the app's package. A shared instance is available as Holder.INSTANCE.
 */
package app.util3;

import android.net.Uri;

import java.io.File;

import app.base.BaseApplication;
import app.billing.StringUtils;

public final class ResourceUriProvider {

    public AudioResourceHolder defaultSlot;
    public AudioResourceHolder secondarySlot;
    public AudioResourceHolder tertiarySlot;
    public AudioResourceHolder slot1;
    public AudioResourceHolder slot2;
    public AudioResourceHolder slot3;

    public Uri getResourceUri(int slot) {
        // Only 1, 2 and 3 select a slot here; defaultSlot, secondarySlot and tertiarySlot are not
        // read by this method.
        AudioResourceHolder holder = slot == 1 ? slot1 : slot == 2 ? slot2 : slot == 3 ? slot3 : null;
        return Uri.parse(StringUtils.newBuilder("android.resource://")
                .append(BaseApplication.instance.getPackageName())
                .append(File.separator)
                .append(holder.audioResource.systemAudio.name)
                .toString());
    }

    public ResourceUriProvider() {
        this.defaultSlot = new AudioResourceHolder();
        defaultSlot.audioResource = new AudioResourceForNotification();
        secondarySlot = new AudioResourceHolder();
        secondarySlot.audioResource = new AudioResourceForNotification();
        this.tertiarySlot = new AudioResourceHolder();
        this.tertiarySlot.audioResource = new AudioResourceForNotification();

        slot1 = new AudioResourceHolder();
        slot1.audioResource = new AudioResourceForNotification();
        slot2 = new AudioResourceHolder();
        slot2.audioResource = new AudioResourceForNotification();
        slot3 = new AudioResourceHolder();
        slot3.audioResource = new AudioResourceForNotification();
    }

    public static final class Holder {
        /**
         * Created on first access to Holder, because the JVM initializes the nested class lazily
         * and thread-safely.
         */
        public static final ResourceUriProvider INSTANCE = new ResourceUriProvider();
    }
}
