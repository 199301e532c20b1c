package app.voicemail;

import app.storage.KeyValueStore;
import app.storage.KeyValueStores;

public final class MessageStore {

    /**
     * Created on first access of this holder, which opens the "message" store.
     */
    public static final class MessageStoreHolder {
        public static final MessageStore instance = new MessageStore();
    }

    public KeyValueStore store;

    public MessageStore() {
        this.store = KeyValueStores.open("message");
    }
}
