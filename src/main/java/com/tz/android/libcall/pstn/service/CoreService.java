package com.tz.android.libcall.pstn.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service whose lifecycle methods only defer to Service. onBind always hands out the same
 * LocalBinder, through which the binding side reaches this service.
 */
public class CoreService extends Service {

    public LocalBinder binder = new LocalBinder();

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final class LocalBinder extends Binder {

        public CoreService getService() {
            return CoreService.this;
        }
    }
}
