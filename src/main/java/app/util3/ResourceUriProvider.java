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

    /**
     * Only slots 1 to 3 are mapped. Any other value leaves holder null, and the lookup below
     * throws NullPointerException.
     */
    public Uri getResourceUri(int slot) {
        AudioResourceHolder holder = slot == 1 ? slot1 : slot == 2 ? slot2 : slot == 3 ? slot3 : null;
        return Uri.parse(StringUtils.newBuilder("android.resource://")
                .append(BaseApplication.instance.getPackageName())
                .append(File.separator)
                .append(holder.audioResource.entry.name)
                .toString());
    }

    public ResourceUriProvider() {
        this.defaultSlot = new AudioResourceHolder();
        defaultSlot.audioResource = SlotFlags.of(15);
        secondarySlot = new AudioResourceHolder();
        secondarySlot.audioResource = SlotFlags.of(15);
        this.tertiarySlot = new AudioResourceHolder();
        this.tertiarySlot.audioResource = SlotFlags.of(0);

        slot1 = new AudioResourceHolder();
        slot1.audioResource = SlotFlags.of(15);
        slot2 = new AudioResourceHolder();
        slot2.audioResource = SlotFlags.of(15);
        slot3 = new AudioResourceHolder();
        slot3.audioResource = SlotFlags.of(0);
    }

    /**
     * INSTANCE is created on first use of Holder, and JVM class initialisation makes that
     * thread-safe.
     */
    public static final class Holder {
        public static final ResourceUriProvider INSTANCE = new ResourceUriProvider();
    }
}
