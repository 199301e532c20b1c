package app.events;

import app.chat.ChatHelper;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runnable whose job is picked by mode. Mode 0 does nothing; any other value
 * resends.
 */
public final class JobRunnable implements Runnable {
    // Selects which task run() performs.
    public final int mode;

    public JobRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                // Every mode except 0 ends here, so an unknown value also triggers a resend.
                ChatHelper.INSTANCE.autoResendNext();
                return;
            case 0:
                // AlarmManagerSchedulerBroadcastReceiver's upload callback, which does nothing.
                return;
        }
    }
}
