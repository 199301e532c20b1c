/*
 * Runs all push work on one background HandlerThread that is created on first use and torn down by
 * stopEventService. Callers queue delayed messages with what codes 1 (single event), 2 (immediate
 * batch) and REGULAR_PUSH (periodic batch), and the handler passes them to DTPushTask. The
 * periodic cycle is kept going from outside: DTNetHelper cancels the pending REGULAR_PUSH when a
 * batch starts and re-arms it when loading ends. DTConstant.SWITCH_OFF is checked both when
 * queuing and when handling, so messages already queued are dropped once it is set.
 */
package com.dt.client.android.analytics;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dt.client.android.analytics.bean.DTEventBean;

/**
 * 后台服务::与服务端通信的服务
 */
class DTPushEventService
{
    /**
     * Created lazily by getSingleInstance.
     */
    private static DTPushEventService pushService = null;

    /**
     * The what code for the periodic push; the single-event and immediate codes are the literals 1
     * and 2.
     */
    private static final int REGULAR_PUSH = 3;

    private Handler mPushEventHandler;

    private HandlerThread mPushEventHandlerThread;

    public static DTPushEventService getSingleInstance()
    {
        if (pushService == null)
        {
            synchronized (DTPushEventService.class)
            {
                if (pushService == null)
                {
                    pushService = new DTPushEventService();
                }
            }

        }
        return pushService;
    }

    private DTPushEventService()
    {
    }

    /**
     * 取消定时心跳上报
     */
    public void cancelRegularPushEvent()
    {
        if (DTConstant.SWITCH_OFF)
        {
            DTLogger.logWrite("DTEvent-->", " executePushEvent  is SWITCH_OFF,please check SWITCH_OFF is true or false!");
            return;
        }
        // With no thread yet nothing can be pending; only REGULAR_PUSH messages are removed, so
        // queued immediate or single-event pushes still run.
        if (mPushEventHandlerThread == null || mPushEventHandler == null)
        {
            return;
        }
        mPushEventHandler.removeMessages(REGULAR_PUSH);
    }

    public void executePushEvent(DTEventBean eventBean)
    {
        if (DTConstant.SWITCH_OFF)
        {
            DTLogger.logWrite("DTEvent-->", " executePushEvent  is SWITCH_OFF,please check SWITCH_OFF is true or false!");
            return;
        }
        // Falls back to a plain Message when no handler exists yet; sendMessageDelayed sets its
        // target after startPushEvent creates the thread.
        Message message = mPushEventHandler != null ? mPushEventHandler.obtainMessage() : new Message();
        message.obj = eventBean;
        message.what = 1;
        startPushEvent(message);
    }

    public void executePushEvent()
    {
        if (DTConstant.SWITCH_OFF)
        {
            DTLogger.logWrite("DTEvent-->", " executePushEvent  is SWITCH_OFF,please check SWITCH_OFF is true or false!");
            return;
        }
        Message message = mPushEventHandler != null ? mPushEventHandler.obtainMessage() : new Message();
        message.what = 2;
        startPushEvent(message);
    }

    public void startPushEvent(Message message)
    {
        // Single-event and immediate pushes run 500 ms after being queued.
        startPushEvent(message, 500L);
    }

    public void startRegularPushEvent()
    {
        if (DTConstant.SWITCH_OFF)
        {
            DTLogger.logWrite("DTEvent-->", " executePushEvent  is SWITCH_OFF,please check SWITCH_OFF is true or false!");
            return;
        }
        // No periodic push is armed in the background; DTEventManager.back2App re-arms it on
        // return.
        if (DTEventManager.getInstance().isInBackground())
        {
            return;
        }
        Message message = mPushEventHandler != null ? mPushEventHandler.obtainMessage() : new Message();
        message.what = REGULAR_PUSH;
        // For example, PUSH_TIME_MINTERS 5 gives a delay of 300000 ms.
        startPushEvent(message, DTConstant.PUSH_TIME_MINTERS * 60 * 1000);
    }

    @SuppressLint("NewApi")
    public synchronized void stopEventService()
    {
        DTLogger.logWrite("DTEvent-->", " DTPushService is stop");
        if (mPushEventHandlerThread != null && mPushEventHandler != null)
        {
            // quitSafely lets messages already due finish and drops delayed ones,
            // removeCallbacksAndMessages clears what is left, and nulling both fields makes the
            // next startPushEvent build a fresh thread.
            mPushEventHandlerThread.quitSafely();
            mPushEventHandler.removeCallbacksAndMessages(null);
            mPushEventHandlerThread = null;
            mPushEventHandler = null;
        }
    }

    /**
     * Synchronized with stopEventService so that creating and tearing down the thread cannot
     * interleave.
     */
    public synchronized void startPushEvent(Message message, long delay)
    {
        if (mPushEventHandlerThread == null)
        {
            mPushEventHandlerThread = new HandlerThread("push event thread");
            mPushEventHandlerThread.start();
            mPushEventHandler = new Handler(mPushEventHandlerThread.getLooper(), new PushEventHandler());
        }
        mPushEventHandler.sendMessageDelayed(message, delay);
    }

    public class PushEventHandler implements Handler.Callback
    {

        @Override
        public boolean handleMessage(Message msg)
        {
            if (DTConstant.SWITCH_OFF)
            {
                DTLogger.logWrite("DTEvent-->", " executePushEvent  is SWITCH_OFF,please check SWITCH_OFF is true or false!");
                return false;
            }
            // Codes 2 and REGULAR_PUSH do the same work; the only difference is that
            // cancelRegularPushEvent can remove the periodic one.
            switch (msg.what)
            {
                case 1:
                    //单条事件上报
                    DTPushTask.pushEvent((DTEventBean) msg.obj);
                    break;
                case 2:
                    //立即上报
                    DTPushTask.pushEvent();
                    break;
                case REGULAR_PUSH:
                    //定时心跳上报
                    DTPushTask.pushEvent();
                    break;
            }
            return false;
        }
    }


}
