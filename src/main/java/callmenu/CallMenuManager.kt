/*
 * Keeps the call menu configuration in process-wide mutable fields and moves it between the
 * server, memory and local JSON files. getCallMenuInfo fetches the configuration and fills
 * callMenusJson, callMenu and greeting. applyCallMenuInfo uploads callMenusJson back to the
 * server. The two list methods read saved menus or greetings from disk and merge in the in-memory
 * current item. Until a fetch succeeds the fields are null, so the id getters return null, the
 * switch reads false, applyCallMenuInfo returns null and the lists hold only what is on disk; no
 * locking guards the fields.
 */
package callmenu

import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.api.ApiService2
import app.api.ClientRequestParams
import app.api.DtHttpResumeCallBackNineteenth
import app.util2.AppUtils
import com.google.gson.Gson
import com.tz.android.businessline.core.model.response.CallMenu
import com.tz.android.businessline.core.model.response.CallMenuInfo
import com.tz.android.businessline.core.model.response.CallMenusJson
import com.tz.android.businessline.core.model.response.GreetingInfo
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import org.json.JSONObject
import kotlin.coroutines.suspendCoroutine
import kotlin.coroutines.cancellation.CancellationException

object CallMenuManager {
    /**
     * Whole configuration as last fetched. It is replaced by an empty CallMenusJson when the
     * server data carries no callMenusJson string.
     */
    @JvmField
    var callMenusJson : CallMenusJson? = null;
    /**
     * Current menu, copied from callMenusJson.callMenus on each fetch; the list method matches
     * saved menus against it by callMenuId.
     */
    var callMenu : CallMenu?  = null;
    @JvmField
    var greeting : GreetingInfo?  = null;

    @JvmStatic
    fun getCurrentCallMenuId():Long?{
        return callMenu?.callMenuId;
    }

    fun getCurrentGreetingId():Long?{
        return greeting?.greetingId;
    }

    /**
     * Parses every .json file in the menus directory, skipping files that fail to read or parse.
     * Each entry with the current menu's id but unequal content is replaced by the current menu,
     * and the menu's file is rewritten. If no entry matches, the current menu is put first.
     * Example: files hold ids 5 and 7 and the current id is 9, giving [9, 5, 7].
     */
    fun getLocalCallMenuList():ArrayList<CallMenu>{
        val result = ArrayList<CallMenu>();
        try{
            TZLog.i(TAG,"getLocalCallMenuList bgn")
            val dir = AppUtils.getMenusDir();
            // listFiles returns null when the directory is missing or unreadable, which yields an
            // empty scan.
            for(file in dir.listFiles()?: arrayOf()){
                if(file.name.endsWith(".json")){
                    try{
                        val json = file.readText();
                        val menu = Gson().fromJson(json, CallMenu::class.java)
                        TZLog.i(TAG,"getLocalCallMenuList local item:"+json)
                        if(menu!=null) result.add(menu)
                    }catch(e:Throwable){
                        e.printStackTrace();
                    }
                }
            }
            var hasCurrUsing = false;
            if(callMenu!=null){
                // The loop does not stop at the first match, so every entry sharing the id is
                // checked.
                for(i in result.withIndex()){
                    if(i.value.callMenuId == callMenu!!.callMenuId){
                        if(i.value==callMenu){
                            TZLog.i(TAG,"getLocalCallMenuList find currUsingInLocal");
                        }else{
                            callMenu!!.let {
                                try{
                                    AppUtils.menuJsonFile(it).writeText(it.toJSONStr())
                                }catch(e:Throwable){
                                    e.printStackTrace();
                                }
                            }
                            result[i.index] = callMenu!!;
                            TZLog.i(TAG,"getLocalCallMenuList replace currUsing @${i.index}")
                        }
                        hasCurrUsing=true;
                    }
                }
                if(!hasCurrUsing){
                    // Only the returned list changes here; no file is written in this branch.
                    result.add(0,callMenu!!);
                }
            }
        }catch(e:Throwable){
            e.printStackTrace();
        }
        TZLog.i(TAG,"getLocalCallMenuList end ${result.size}")
        return result;
    }

    /**
     * Same merge as getLocalCallMenuList, except that a file that fails to read or parse ends the
     * whole scan through the outer catch. The merge step is then skipped, and the greetings read
     * so far are returned. A current greeting with no saved entry is saved to disk before it is
     * put first.
     */
    fun getLocalGreetingList():ArrayList<GreetingInfo>{
        val result = ArrayList<GreetingInfo>();
        try{
            TZLog.i(TAG,"getLocalGreetingList bgn")
            val dir = AppUtils.getGreetingsDir();
            for(file in dir.listFiles()?: arrayOf()){
                if(file.name.endsWith(".json")){
                    val json = file.readText();
                    val greetingInfo = Gson().fromJson(json, GreetingInfo::class.java)
                    TZLog.i(TAG,"getLocalGreetingList local item:"+json)
                    result.add(greetingInfo)
                }
            }
            var hasCurrUsing = false;
            if(greeting!=null){
                for(i in result.withIndex()){
                    if(i.value.greetingId == greeting!!.greetingId){
                        if(i.value==greeting){
                            TZLog.i(TAG,"getLocalGreetingList find currUsingInLocal");
                        }else{
                            AppUtils.saveGreetingInfo(greeting!!)
                            result[i.index] = greeting!!;
                            TZLog.i(TAG,"getLocalGreetingList replace currUsing @${i.index}")
                        }
                        hasCurrUsing=true;
                    }
                }
                if(!hasCurrUsing){
                    AppUtils.saveGreetingInfo(greeting!!)
                    result.add(0,greeting!!);
                }
            }
        }catch(e:Throwable){
            e.printStackTrace();
        }
        TZLog.i(TAG,"getLocalGreetingList end ${result.size}")
        return result;
    }

    /**
     * False when no configuration is loaded or its flag is null.
     */
    @JvmStatic
    fun isCallMenuSwitchOn():Boolean{
        return callMenusJson?.switchFlag?:false;
    }

    /**
     * Returns null when no configuration is loaded or if anything below throws, except cancellation.
     */
    suspend fun applyCallMenuInfo():DtBaseModel<Any>?{
        // Read once so that the null check and the upload use the same object.
        val menus = callMenusJson;
        return if(menus==null) null
        else try{
            // When api is null this becomes the text "null", not a null value.
            val deviceId = AccountHolder.api?.deviceId.toString();
            // Parsing the Gson output as a JSONObject throws if it is not an object; the catch
            // below then returns null.
            val menusJson = JSONObject("${Gson().toJson(menus)}").toString();
            val result = ApiService2.setCallMenu(deviceId,menusJson);
            val params = LinkedHashMap<String, String>();
            try{
                params["callMenuJson"] = Gson().toJson(menus);
            }catch(e:Throwable){
                e.printStackTrace();
            }
            // Logged only after setCallMenu returns without throwing.
            AnalyticsLogger.logEvent(119, params);
            TZLog.i(TAG,"applyCallMenuInfo : "+JSONObject(Gson().toJson(callMenusJson)).toString());
            result;
        }catch(e:CancellationException){
            throw e;
        }catch(e:Throwable){
            null;
        }
    }

    /**
     * Sends the device id as phoneNumber and suspends until the callback resumes. When the
     * response has data, its callMenusJson string is parsed into all three fields. A missing
     * string installs an empty configuration and leaves callMenu and greeting unchanged. A null
     * result or null data changes nothing. Parse errors are not caught here.
     */
    suspend fun getCallMenuInfo():DtBaseModel<CallMenuInfo>? {
        val api = AccountHolder.api?.deviceId.toString();
        val params = ClientRequestParams();
        params.add("phoneNumber",api);
        val result = suspendCoroutine<DtBaseModel<CallMenuInfo>?> { continuation ->
            DtHttpUtil.edgeGet<DtBaseModel<CallMenuInfo>>("/bussiness/callMenu/get", ApiService2.buildSuffix, params, true, object : DtHttpResumeCallBackNineteenth<DtBaseModel<CallMenuInfo>>(continuation) {});
        };
        result?.data?.let { i ->
            TZLog.i(TAG, "getCallMenuInfo : " + Gson().toJson(i))
            i.callMenusJson?.let {
                // If parsing yields null, all three fields end up null.
                val x = Gson().fromJson(it, CallMenusJson::class.java);
                callMenusJson = x;
                greeting = x?.greeting;
                callMenu = callMenusJson?.callMenus;
            }?:run{
                callMenusJson = CallMenusJson();
                TZLog.i(TAG, "getCallMenuInfo : auto gen CallMenusJson}");
            }
        }
        return result;
    }

    val TAG =  "CallMenuManager";
}
