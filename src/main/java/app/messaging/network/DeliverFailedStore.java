/*
 * Keeps messages whose delivery failed and saves them with Java serialization to a file in the app
 * storage directory, so they survive restarts. The constructor loads the saved list, and archive()
 * writes failed plus pending messages back as one deduplicated list. The find methods look
 * messages up by id. resendFailedMessages() drains the failed list one message per second on the
 * main thread while the connection is logged in. Both lists are plain ArrayLists that these
 * methods and the posted resend task read and change.
 */
package app.messaging.network;

import android.os.Handler;
import android.os.Looper;

import app.billing.StringUtils;
import app.config.ConnectionManager2;
import app.util3.AppInfoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import me.syvovik.app.im.datatype.message.DTMessage;
import me.syvovik.app.im.log.TZLog;

public final class DeliverFailedStore {
    public ArrayList<DTMessage> failedMessages;
    /**
     * Bound to the main looper, so resend tasks run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public String path;
    /**
     * Starts empty on each construction; archive() writes its entries into the same file, but the
     * constructor loads that file only into failedMessages.
     */
    public ArrayList<DTMessage> pendingMessages;

    public DeliverFailedStore() {
        this.path = AppInfoUtil.getStorageDir() + "/deliverfailedmessages.out";
        this.pendingMessages = new ArrayList<>();
        if (this.failedMessages == null) {
            // A missing file just means an empty list, and nothing is written until archive() is
            // called.
            if (new File(this.path).exists()) {
                ObjectInputStream objectInputStream = null;
                try {
                    objectInputStream = new ObjectInputStream(new FileInputStream(this.path));
                    this.failedMessages = (ArrayList) objectInputStream.readObject();
                } catch (Throwable th) {
                    TZLog.e("TpClient", "unarchivedDeliverFailedMessages mDeliverFailedMessagesPath=" + this.path
                            + " exception= " + th.getLocalizedMessage());
                } finally {
                    if (objectInputStream != null) {
                        try {
                            objectInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (this.failedMessages == null) {
                    TZLog.e("TpClient", "mDeliverFailedMessage is null");
                }
            } else {
                this.failedMessages = new ArrayList<>();
            }
        }
        // Nothing could be read: start with an empty list and write it back.
        if (this.failedMessages == null) {
            this.failedMessages = new ArrayList<>();
            archive();
        }
    }

    public final void archive() {
        // Failed messages come first, then pending ones not already present; contains() relies on
        // DTMessage.equals, so an entry equal to an earlier one is dropped. With failed [A, B] and
        // pending [B, C], the file gets [A, B, C].
        ArrayList merged = new ArrayList();
        ArrayList<DTMessage> failed = this.failedMessages;
        // When failedMessages is null, the pending list is skipped too and an empty list
        // overwrites the file.
        if (failed != null) {
            Iterator<DTMessage> it = failed.iterator();
            while (it.hasNext()) {
                DTMessage next = it.next();
                if (!merged.contains(next)) {
                    merged.add(next);
                }
            }
            Iterator<DTMessage> pendingIterator = this.pendingMessages.iterator();
            while (pendingIterator.hasNext()) {
                DTMessage pending = pendingIterator.next();
                if (!merged.contains(pending)) {
                    merged.add(pending);
                }
            }
        }
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(this.path));
            objectOutputStream.writeObject(merged);
        } catch (Throwable th) {
            TZLog.e("TpClient", StringUtils.newBuilder("archiveDeliverFailedMessages fileNotFound exception e = ")
                    .append(th.getLocalizedMessage()).toString());
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final DTMessage findFailedMessage(String msgId) {
        // Returns the first match or null; unlike findPendingMessage, it does not skip null
        // entries.
        Iterator<DTMessage> it = this.failedMessages.iterator();
        while (it.hasNext()) {
            DTMessage next = it.next();
            if (next.getMsgId().equals(msgId)) {
                return next;
            }
        }
        return null;
    }

    public final DTMessage findPendingMessage(String msgId) {
        Iterator<DTMessage> it = this.pendingMessages.iterator();
        while (it.hasNext()) {
            DTMessage next = it.next();
            if (next != null && next.getMsgId().equals(msgId)) {
                return next;
            }
        }
        return null;
    }

    public final void resendFailedMessages() {
        ArrayList<DTMessage> failed = this.failedMessages;
        if (failed == null) {
            TZLog.e("TpClient", "resendDeliverFailedMessages mDeliverFailedMessages is null");
            return;
        }
        TZLog.d("TpClient", String.format("resendDeliverFailedMessages count(%d)", Integer.valueOf(failed.size())));
        // Each pass waits 1000 ms and sends at most the head of the list. It schedules the next
        // pass only while messages remain and the connection is still logged in, so three failed
        // messages take about three seconds to drain.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (DeliverFailedStore.this.failedMessages.size() > 0) {
                    DTMessage message = DeliverFailedStore.this.failedMessages.get(0);
                    ConnectionManager2 instance = ConnectionManager2.ConnectionHolder.instance;
                    if (instance.isLoggedIn()) {
                        TZLog.d("TpClient", String.format("resend deliver failed message msgId(%s) type(%d)",
                                message.getMsgId(), Integer.valueOf(message.getMsgType())));
                        TpClientManager.getInstance().sendMessage(message);
                        // The message leaves the list as soon as it is handed to sendMessage; the
                        // file is not rewritten here.
                        DeliverFailedStore.this.failedMessages.remove(message);
                    }
                    if (DeliverFailedStore.this.failedMessages.size() <= 0 || !instance.isLoggedIn()) {
                        return;
                    }
                    DeliverFailedStore.this.resendFailedMessages();
                }
            }
        }, 1000L);
    }
}
