/*
 * Singleton, created through its holder class on first access, that opens the MMKV store with ID
 * "message".
 */
package app.voicemail;

import com.tencent.mmkv.MMKV;

public final class MessageStore {

    public static final class MessageStoreHolder {
        public static final MessageStore instance = new MessageStore();
    }

    public MMKV store;

    public MessageStore() {
        this.store = MMKV.mmkvWithID("message");
    }
}
