/*
 * Shared singleton state. pendingIds holds recording ids as strings, which CleanupTimerTask
 * removes, and keyBytes is a raw map.
 */
package app.voicemail;

import java.util.ArrayList;
import java.util.HashMap;

public final class VoicemailCache {

    public static final class CacheHolder {
        public static final VoicemailCache instance = new VoicemailCache();
    }

    public ArrayList<String> pendingIds;
    public HashMap keyBytes;

    public VoicemailCache() {
        this.pendingIds = new ArrayList<>();
        this.keyBytes = new HashMap();
    }
}
