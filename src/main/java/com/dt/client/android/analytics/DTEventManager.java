/*
 * Sets up and drives the SDK's lifecycle. Builder setters write configuration straight into
 * DTConstant statics, and start then runs init and initBackgroundCallBack on the lazily created
 * singleton. init clears the global switch, arms the first regular push through DTPushEventService
 * and takes a one-time snapshot of device parameters that later event conversion reads. The
 * lifecycle callbacks count started activities. When the count drops to zero the app is marked as
 * in the background and a push runs at once. When the app returns, it either retries after recent
 * failures, pushes if the interval has passed, or re-arms the timer. DTNetHelper's response
 * callbacks update the failure counter through the public add and clear methods.
 */
package com.dt.client.android.analytics;

import app.billing.StringUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dt.client.android.analytics.exception.EventException;
import com.dt.client.android.analytics.net.NetUtils;
import com.dt.client.android.analytics.utils.DTDeviceUtils;

public class DTEventManager
{

    /**
     * Guards init against running twice; both destoryEventService and cancelEventPush reset it, so
     * init can run again afterwards.
     */
    public volatile boolean hasInit = false;
    private Application app;
    /**
     * Changed only by the lifecycle callbacks, so it stays false if init was called directly
     * without Builder.start; DTPushEventService reads it to skip arming the regular push while the
     * app is hidden.
     */
    private boolean isRunInBackground = false;
    private boolean hasRegisterCallBack = false;
    /**
     * Activities started but not yet stopped: A starts (1), B starts (2), A stops (1), B stops
     * (0), and only that last step calls leaveApp.
     */
    private int appCount = 0;
    /**
     * Starts at the time the singleton is built, so until setLastTimePushEvent is called the
     * foreground interval check measures from construction.
     */
    private long lastTimePushEvent = System.currentTimeMillis();
    /**
     * Batch pushes that failed since the last success; a successful batch response resets it to
     * zero, and values 1 and 2 trigger a retry when the app returns to the foreground.
     */
    private int pushEventFailTimes = 0;
    private static volatile DTEventManager sInstance = null;

    /**
     * Double-checked locking on the volatile field, so every thread gets the same instance.
     */
    public static DTEventManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (DTEventManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new DTEventManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isInBackground()
    {
        return isRunInBackground;
    }

    public long getLastTimePushEvent()
    {
        return lastTimePushEvent;
    }

    public void setLastTimePushEvent(long lastTimePushEvent)
    {
        this.lastTimePushEvent = lastTimePushEvent;
    }

    public void addPushEventFailTimes()
    {
        pushEventFailTimes++;
    }

    public void clearPushEventFailTimes()
    {
        pushEventFailTimes = 0;
    }

    /**
     * Unlike cancelEventPush this sets SWITCH_OFF, which makes every DTPushEventService entry
     * point and handler callback return early until init clears it again.
     */
    public void destoryEventService()
    {
        hasInit = false;
        DTConstant.SWITCH_OFF = true;
        DTPushEventService.getSingleInstance().stopEventService();
        DTLogger.logWrite("DTEvent-->", " ----DTEvent sdk is destoryEventService!---");
    }

    /**
     * Stops the push thread and allows re-init but leaves SWITCH_OFF false, so a later
     * executePushEvent or startRegularPushEvent simply recreates the handler thread.
     */
    public void cancelEventPush()
    {
        hasInit = false;
        DTPushEventService.getSingleInstance().stopEventService();
        DTLogger.logWrite("DTEvent-->", " ----DTEvent sdk is cancelEventPush---");
    }

    public void init(Application application, boolean isDevelop)
    {
        // A null application throws here, whereas Builder.start only logs and returns before
        // reaching this method.
        if (application == null)
        {
            DTLogger.logWrite("DTEvent-->", " DTEventManager application==null!");
            throw new EventException("DTEventManager init application is null");
        }

        if (hasInit)
        {
            DTLogger.logWrite("DTEvent-->", " DTEventManager has been init!!!!!!");
            return;
        }

        // Set before any other step, so a second call returns early even while this one is still
        // running.
        hasInit = true;

        // Must be cleared before startRegularPushEvent below, which returns without scheduling
        // anything while the switch is on.
        DTConstant.SWITCH_OFF = false;
        DTConstant.DEVELOP_MODE = isDevelop;
        DTConstant.INIT_TIME = System.currentTimeMillis();
        this.app = application;

        DTLogger.logWrite("DTEvent-->", StringUtils.newBuilder(" DTEventManager run  on thread-->")
                .append(Thread.currentThread().getName())
                .toString());
        DTLogger.logWrite("DTEvent-->", "----DTEvent sdk init  success!----");
        // Only queues the first regular push with a delay of PUSH_TIME_MINTERS minutes; the device
        // fields used when events are converted are filled on this thread right after.
        DTPushEventService.getSingleInstance().startRegularPushEvent();
        initDevicePara(this.app);
    }

    /**
     * Registration happens once: hasRegisterCallBack is never reset by destroy or cancel, so
     * repeated start calls cannot register a second callback and double-count activities.
     */
    private void initBackgroundCallBack()
    {
        if (app == null || hasRegisterCallBack)
        {
            return;
        }
        hasRegisterCallBack = true;
        DTLogger.logWrite("DTEvent-->", " initBackgroundCallBack");

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
        {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {

            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                appCount++;
                DTLogger.logWrite("DTEvent-->", " registerActivityLifecycleCallbacks onActivityStarted appCount" + appCount);
                // Only a change out of the background calls back2App; starting another activity
                // while already in the foreground just raises the count.
                if (isRunInBackground)
                {
                    back2App();
                }
            }

            @Override
            public void onActivityResumed(Activity activity)
            {
                DTLogger.logWrite("DTEvent-->", " registerActivityLifecycleCallbacks onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity)
            {

            }

            @Override
            public void onActivityStopped(Activity activity)
            {
                appCount--;
                DTLogger.logWrite("DTEvent-->", " registerActivityLifecycleCallbacks onActivityStopped appCount " + appCount);
                if (appCount == 0)
                {
                    leaveApp();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {

            }

            @Override
            public void onActivityDestroyed(Activity activity)
            {

            }
        });
    }

    /**
     * The flag is set before the push, so when DTNetHelper.loadingEnd later calls
     * startRegularPushEvent, no periodic timer is armed while the app is hidden.
     */
    private void leaveApp()
    {
        isRunInBackground = true;
        DTLogger.logWrite("DTEvent-->", " isRunInBackground enter background ");
        DTPushEventService.getSingleInstance().executePushEvent();
    }

    private void back2App()
    {
        isRunInBackground = false;
        DTLogger.logWrite("DTEvent-->", " isRunInBackground from background to foreground");
        checkNeedPushEvent();

    }

    /**
     * Fail count 1 or 2 pushes at once; 0 or 3 and above falls through to the interval test. With
     * PUSH_TIME_MINTERS 5, more than 300000 ms since lastTimePushEvent pushes; otherwise the
     * regular timer is re-armed. After three failures, returning no longer retries until a success
     * resets the count.
     */
    private void checkNeedPushEvent()
    {
        if (pushEventFailTimes > 0 && pushEventFailTimes < 3) //如果有失败的请求就在回到app的时候重新报送一次日志 最大尝试次数3次
        {
            DTLogger.logWrite("DTEvent-->", "report again cause last failed");
            DTPushEventService.getSingleInstance().executePushEvent();
        }
        else if (System.currentTimeMillis() - lastTimePushEvent > DTConstant.PUSH_TIME_MINTERS * 60 * 1000)
        {
            DTLogger.logWrite("DTEvent-->", "report regularly");
            DTPushEventService.getSingleInstance().executePushEvent();
        }
        else
        {
            DTPushEventService.getSingleInstance().startRegularPushEvent();
        }
    }

    /**
     * Read once at init and never refreshed, so values such as network state stay as they were at
     * start; boolean checks are stored as the strings "1" and "0".
     */
    private void initDevicePara(Application application)
    {
        DTConstant.PARA_IMEI = DTDeviceUtils.getIMEI(application);
        DTConstant.PARA_PROFIEL_NAME = DTDeviceUtils.getProfileName();
        DTConstant.PARA_TIMEZONE = DTDeviceUtils.getTimeZone();
        DTConstant.PARA_DEVICE_MODEL = DTDeviceUtils.getDeviceBrand();
        DTConstant.PARA_DATA_NETWORK = DTDeviceUtils.getNetworkState(application);
        DTConstant.PARA_IS_SIMULATOR = DTDeviceUtils.isEmulator(application) ? "1" : "0";
        DTConstant.PARA_ROOTED = DTDeviceUtils.isRoot() ? "1" : "0";
        DTConstant.PARA_LANGUAGE = DTDeviceUtils.getLanguage();
        DTConstant.PARA_MOBILE_NETWORK_CARRIER = DTDeviceUtils.getMobileNetworkCarrier(application);
        DTConstant.PARA_SIMCC = DTDeviceUtils.getSimCC(application);
        DTConstant.PARA_CONNECTED_VPN = NetUtils.checkVPN(application) ? "1" : "0";
        DTConstant.PARA_MAC = DTDeviceUtils.getMac();
    }

    /**
     * DTNetHelper catches this exception and treats it as having no context.
     */
    public Context getContext()
    {
        if (app == null)
        {
            throw new EventException("请先在application中实例化DTEventManager");
        }
        return this.app;
    }

    /**
     * Queues an immediate batch push, which runs after the service's default 500 ms delay.
     */
    public static void pushEvent()
    {
        DTPushEventService.getSingleInstance().executePushEvent();
    }

    /**
     * Each setter writes to a DTConstant static at the moment it is called, not at start, so
     * values take effect globally even if start is never called, and a later builder overwrites
     * them.
     */
    public static class Builder
    {
        /**
         * Takes the current DTConstant.DEVELOP_MODE as its default; this is the only setting held
         * until start.
         */
        private boolean DEVELOP_MODE = DTConstant.DEVELOP_MODE;

        private Application application;

        public Builder(Application application)
        {
            this.application = application;
        }

        public Builder setDebug(boolean developMode)
        {
            this.DEVELOP_MODE = developMode;
            return this;
        }

        public Builder setAppName(String appName)
        {
            DTConstant.APP_NAME = appName;
            return this;
        }

        public Builder setUserId(long userId)
        {
            DTConstant.USER_ID = userId;
            return this;
        }

        public Builder setCountryCode(String countryCode)
        {
            DTConstant.COUNTRY_CODE_ID = countryCode;
            return this;
        }

        public Builder setPushUrl(String url)
        {
            DTConstant.COLLECT_URL = url;
            return this;
        }

        public Builder setDeviceId(String deviceId)
        {
            DTConstant.DEVICE_ID = deviceId;
            return this;
        }

        //设置应用内每次界面事件的积累上报数量
        public Builder setPushAccumulationNum(int num)
        {
            DTConstant.PUSH_ACCUMULATION_NUMBER = num;
            return this;
        }

        //设置单次报送限制最大值
        public Builder setPushLimitNum(int num)
        {
            DTConstant.PUSH_CUT_NUMBER = num;
            return this;
        }

        //设置内部本地缓存的数据库名称
        public Builder setDbName(String dbName)
        {
            DTConstant.FIX_DB_NAME = dbName;
            return this;
        }

        //设置多久报送一次数据分钟数
        public Builder setPushTime(int pushTime)
        {
            DTConstant.PUSH_TIME_MINTERS = pushTime;
            return this;
        }

        public Builder setIdfa(String idfa)
        {
            DTConstant.IDFA = idfa;
            return this;
        }

        public Builder setIsp(String isp)
        {
            DTConstant.ISP = isp;
            return this;
        }

        public Builder setPushToken(String token)
        {
            DTConstant.PUSH_TOKEN = token;
            return this;
        }

        public Builder setSensitiveFields(boolean sensitiveFields)
        {
            DTConstant.SENSITIVE_FIELDS = sensitiveFields;
            return this;
        }

        public Builder setTopic(String mTopic)
        {
            DTConstant.TOPIC = mTopic;
            return this;
        }

        /**
         * init must run before initBackgroundCallBack, which returns early while app is still
         * null; on a repeated start, init returns early and the registration guard stops a second
         * callback.
         */
        public void start()
        {
            DTLogger.logWrite("DTEvent-->", " DTEventManager.Builder#start() ");
            if (application == null)
            {
                DTLogger.logWrite("DTEvent-->", " DTEventManager.Builder#start() application is null");
                return;
            }
            getInstance().init(application, DEVELOP_MODE);
            getInstance().initBackgroundCallBack();
        }
    }


}
