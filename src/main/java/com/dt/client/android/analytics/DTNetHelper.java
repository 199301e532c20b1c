/*
 * Converts stored DTEventBean records into a signed JSON envelope and posts it with Volley to
 * DTConstant.COLLECT_URL. The batch path reports to the shared OnNetResponseListener, updates
 * DTEventManager's failure counter and pauses the regular push timer while a request is pending.
 * The single-event path instead writes the event to DTDBHelper whenever it cannot be delivered.
 * Both paths share the static isLoading flag, so a single event goes to the database rather than
 * the network while any send is in progress. Each envelope holds the serialised event list as a
 * msg string, a topic and a SHA-256 sign of msg.
 */
package com.dt.client.android.analytics;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.dt.client.android.analytics.bean.DTEventBean;
import com.dt.client.android.analytics.bean.DataBean;
import com.dt.client.android.analytics.bean.EventBean;
import com.dt.client.android.analytics.bean.MsgBean;
import com.dt.client.android.analytics.bean.PostToServerBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dt.client.android.analytics.utils.DTDeviceUtils;
import com.dt.client.android.analytics.utils.DTMD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class DTNetHelper
{
    /**
     * One Volley queue per helper, built from the context passed to the first create call.
     */
    private RequestQueue queue;
    private static volatile DTNetHelper mDTNetHelper = null;
    /**
     * Static and set only by the constructor, so the listener passed to any later create call is
     * ignored once the instance exists.
     */
    private static OnNetResponseListener responseListener;
    /**
     * Set when a send starts; batch failure paths clear it through loadingEnd and single-event
     * callbacks clear it directly.
     */
    private static volatile boolean isLoading;//防止数据重发的锁

    private DTNetHelper(Context context, OnNetResponseListener responseListener)
    {
        DTNetHelper.responseListener = responseListener;
        queue = Volley.newRequestQueue(context);
    }

    /**
     * The first call fixes both the context and the listener for the life of the process.
     */
    public static DTNetHelper create(Context context, OnNetResponseListener onNetResponseListener)
    {
        if (mDTNetHelper == null)
        {
            synchronized (DTNetHelper.class)
            {
                if (mDTNetHelper == null)
                {
                    mDTNetHelper = new DTNetHelper(context, onNetResponseListener);
                }
            }
        }
        return mDTNetHelper;
    }

    public static boolean getIsLoading()
    {
        return isLoading;
    }

    /**
     * Also re-arms the periodic push, which DTPushEventService skips when switched off or in the
     * background.
     */
    public static void loadingEnd()
    {
        isLoading = false;
        DTPushEventService.getSingleInstance().startRegularPushEvent();
    }

    public void sendEventToServer(final List<DTEventBean> DTEventBeans)
    {
        // Set first, so single events arriving while this batch is being converted are written to
        // the database instead of sent.
        isLoading = true;

        // Removes the pending periodic message so it cannot start a second batch while this one is
        // pending; loadingEnd re-arms it.
        DTPushEventService.getSingleInstance().cancelRegularPushEvent();//取消定时心跳报送

        List<EventBean> eventBeans = parseEventBeanFromDTEventBeanList(DTEventBeans);

        // Empty input is reported as error code 0 and the state is reset without sending a
        // request.
        if (eventBeans.size() == 0)
        {
            responseListener.onPushError(0);
            loadingEnd();
            return;
        }

        PostToServerBean postToServerBean = generatePostToServerBean(eventBeans);

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        String postToServerJson = gson.toJson(postToServerBean);

        DTLogger.logPartly("DTEvent-->", "--postToServerJson--" + postToServerJson);

        try
        {
            // JsonObjectRequest takes a JSONObject body, so the Gson string is parsed again here.
            JSONObject jsonObject = new JSONObject(postToServerJson);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, DTConstant.COLLECT_URL, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {
                    // optInt gives 0 when Result is missing or not numeric, so only an explicit 1
                    // counts as success.
                    if (jsonObject.optInt("Result") == 1)
                    {
                        // This branch neither clears isLoading nor re-arms the timer itself; only
                        // the two failure branches call loadingEnd.
                        responseListener.onPushSuccess(eventBeans.size());
                        DTLogger.logWrite("DTEvent-->", "--onPushSuccess--" + jsonObject.toString() + "eventBeans.size() = " + eventBeans.size());
                        DTEventManager.getInstance().clearPushEventFailTimes(); //清空上报失败次数
                    }
                    else
                    {
                        responseListener.onPushFailed();
                        DTLogger.logWrite("DTEvent-->", "--onPushError--" + jsonObject.toString());
                        DTEventManager.getInstance().addPushEventFailTimes(); //累加上报失败次数
                        loadingEnd();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    DTEventManager.getInstance().addPushEventFailTimes(); //累加上报失败次数
                    responseListener.onPushError(0);
                    DTLogger.logWrite("DTEvent-->", "--onPushError--" + volleyError.toString());
                    loadingEnd();
                }
            });
            // 10000 ms timeout, one retry, backoff multiplier 1.0, so the retry also waits 10 s:
            // up to about 20 s before the error listener runs.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            queue.add(jsonObjectRequest);
        }
        catch (Exception e)
        {
            DTLogger.logWrite("DTEvent-->", "--sendEventToServer Exception --" + e.getMessage());
        }
    }

    public void sendEvent(List<DTEventBean> DTEventBeans)
    {
        sendEventToServer(DTEventBeans);
    }

    public void sendEvent(DTEventBean DTEventBean)
    {
        sendEventToServer(DTEventBean);
    }

    /**
     * Sends one event right away and falls back to the database when it cannot; it does not touch
     * the listener, the failure counter or the periodic timer.
     */
    public void sendEventToServer(final DTEventBean dtEventBean)
    {
        // getContext throws before init; catching it means a missing init ends in a log and
        // return, and the event is not stored.
        Context context = null;
        try
        {
            context = DTEventManager.getInstance().getContext();
        }
        catch (Exception e)
        {
            DTLogger.logWrite("DTEvent-->", " getContext " + e.toString());
        }

        if (context == null)
        {
            DTLogger.logWrite("DTEvent-->", " DTEventManager.getContext() is null!");
            return;
        }

        // When offline the event is stored for later batch delivery and no request is made.
        if (!DTDeviceUtils.isNetworkConnected(context))
        {
            DTLogger.logWrite("DTEvent-->", "connect error!");
            DTDBHelper.addEventData(dtEventBean);
            return;
        }
        //如果正在导入历史数据，快速产生的数据写入数据库
        if (getIsLoading())
        {
            DTLogger.logWrite("DTEvent-->", "isLoading is true, cancel request!");
            DTDBHelper.addEventData(dtEventBean);
            return;
        }
        // Claims the flag before building the request; both callbacks clear it directly rather
        // than through loadingEnd, so a single send never re-arms the periodic timer.
        isLoading = true;
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        EventBean eventBean = parseEventBeanFromDTEventBean(dtEventBean);
        ArrayList<EventBean> eventBeans = new ArrayList<EventBean>();
        eventBeans.add(eventBean);
        PostToServerBean postToServerBean = generatePostToServerBean(eventBeans);
        String postToServerJson = gson.toJson(postToServerBean);

        DTLogger.logWrite("DTEvent-->", "--postToServerJson--" + postToServerJson);

        try
        {
            JSONObject jsonObject = new JSONObject(postToServerJson);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, DTConstant.COLLECT_URL, jsonObject, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject jsonObject)
                {

                    if (jsonObject.optInt("Result") == 1)
                    {
                        DTLogger.logWrite("DTEvent-->", "--onPushSuccess--" + jsonObject.toString());
                    }
                    else
                    {
                        DTLogger.logWrite("DTEvent-->", "--onPushError--" + jsonObject.toString());
                        // A rejected event is written back to the database so a later batch can
                        // include it.
                        DTDBHelper.addEventData(dtEventBean);
                    }
                    isLoading = false;
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError volleyError)
                {
                    DTDBHelper.addEventData(dtEventBean);
                    DTLogger.logWrite("DTEvent-->", "--onPushError--" + volleyError.toString());
                    isLoading = false;
                }
            });
            // This request keeps Volley's default retry policy, unlike the batch request.
            queue.add(jsonObjectRequest);
        }
        catch (Exception e)
        {
            DTLogger.logWrite("DTEvent-->", "--sendEventToServer Exception --" + e.getMessage());
        }
    }

    /**
     * 生成发送给服务端内容信息的sign字段
     */
    private String getSignFromMsg(String msg)
    {
        // For a 200-char msg the hash covers chars 0–63 plus 136–199, 128 chars in all; a msg of
        // 128 chars or fewer is hashed whole, so in a long msg only the two ends affect the sign.
        if (msg.length() > 128)
        {
            return DTMD5Utils.sha256(msg.substring(0, 64) + msg.substring(msg.length() - 64));
        }
        else
        {
            return DTMD5Utils.sha256(msg);
        }
    }

    /**
     * 生成发送给服务端的数据信息
     */
    private PostToServerBean generatePostToServerBean(List<EventBean> eventBeans)
    {
        PostToServerBean postToServerBean = new PostToServerBean();
        MsgBean msgBean = new MsgBean();
        // The message version is always "1", whatever the event content.
        msgBean.setVersion("1");
        msgBean.setEvents(eventBeans);

        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();

        // The events are sent as a JSON string inside the envelope, and the sign below is computed
        // over exactly this string.
        String msg = gson.toJson(msgBean);
        // An empty TOPIC falls back to "ANALYSE".
        if (DTConstant.TOPIC.isEmpty())
        {
            postToServerBean.setTopic("ANALYSE");
        }
        else
        {
            postToServerBean.setTopic(DTConstant.TOPIC);
        }
        postToServerBean.setMsg(msg);
        postToServerBean.setSign(getSignFromMsg(msg));
        return postToServerBean;
    }

    private EventBean parseEventBeanFromDTEventBean(DTEventBean dtEventBean)
    {
        Gson gson = new GsonBuilder()
                .disableHtmlEscaping()
                .create();
        EventBean eventBean = new EventBean();
        eventBean.setSessionid(dtEventBean.getSessionid());
        // The numeric user id is sent as a string.
        eventBean.setUserid(String.valueOf(dtEventBean.getUserid()));
        eventBean.setCountry(dtEventBean.getCountry());
        eventBean.setDeviceid(dtEventBean.getDeviceid());
        // The ISP value comes from the record's backup1 field.
        eventBean.setIsp(dtEventBean.getBackup1());
        eventBean.setIdfa(dtEventBean.getIdfa());
        eventBean.setAppName(dtEventBean.getAppName());
        eventBean.setOsType(dtEventBean.getOsType());
        eventBean.setBid(dtEventBean.getBid());
        eventBean.setOsVersion(dtEventBean.getOsVersion());
        eventBean.setAppVersion(dtEventBean.getAppVersion());
        eventBean.setTimestamp(dtEventBean.getBackup2());//dtEventBean.getBackup2() 为时间戳

        // When SENSITIVE_FIELDS is true these six fields are sent as empty strings; the IMEI and
        // the other device fields below are sent either way.
        if (DTConstant.SENSITIVE_FIELDS)
        {
            eventBean.setProfileName("");
            eventBean.setTimezone("");
            eventBean.setDeviceModel("");
            eventBean.setDataNetwork("");
            eventBean.setPushToken("");
            eventBean.setMac("");
        }
        else
        {
            eventBean.setProfileName(DTConstant.PARA_PROFIEL_NAME);
            eventBean.setTimezone(DTConstant.PARA_TIMEZONE);
            eventBean.setDeviceModel(DTConstant.PARA_DEVICE_MODEL);
            eventBean.setDataNetwork(DTConstant.PARA_DATA_NETWORK);
            eventBean.setPushToken(DTConstant.PUSH_TOKEN);
            eventBean.setMac(DTConstant.PARA_MAC);
        }

        // These come from the snapshot taken in DTEventManager.initDevicePara, so every event
        // carries values from init time rather than from the moment it was recorded.
        eventBean.setImei(DTConstant.PARA_IMEI);
        eventBean.setIsSimulator(DTConstant.PARA_IS_SIMULATOR);
        eventBean.setRooted(DTConstant.PARA_ROOTED);
        eventBean.setLanguage(DTConstant.PARA_LANGUAGE);
        eventBean.setMobileNetworkCarrier(DTConstant.PARA_MOBILE_NETWORK_CARRIER);
        eventBean.setSimCC(DTConstant.PARA_SIMCC);
        eventBean.setConnectedVPN(DTConstant.PARA_CONNECTED_VPN);

        //解析data字段
        eventBean.setData(gson.fromJson(dtEventBean.getData(), DataBean.class));

        return eventBean;
    }

    /**
     * Keeps input order with one EventBean per record, so empty input gives an empty list, which
     * sendEventToServer reports as an error.
     */
    private List<EventBean> parseEventBeanFromDTEventBeanList(List<DTEventBean> DTEventBeans)
    {
        ArrayList<EventBean> eventBeans = new ArrayList<>();
        for (DTEventBean dtEventBean : DTEventBeans)
        {
            eventBeans.add(parseEventBeanFromDTEventBean(dtEventBean));
        }
        return eventBeans;
    }


}
