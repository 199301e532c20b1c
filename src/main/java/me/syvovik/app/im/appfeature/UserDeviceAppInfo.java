/*
 * Groups a user's id with that user's list of DeviceAppInfo entries and three int codes that start
 * at -1 as an unset marker. The app type can be set directly; while it is unset, each read works
 * it out again from the first device in the list.
 */
package me.syvovik.app.im.appfeature;

import java.util.ArrayList;

public class UserDeviceAppInfo {

    private int appType = -1;
    private int appVersionCodeServer = -1;
    private int appVersionCodeLocal = -1;
    private long userId;
    private ArrayList<DeviceAppInfo> deviceAppInfoList;

    /**
     * An explicit value other than -1 wins; setting -1 back makes later reads fall back to the
     * device-id rule.
     */
    public int getAppType() {
        if(appType != -1){
            return appType;
        }
        return getAppTypeByDeviceId();
    }

    // Derives the app type from the first device's id when none was set explicitly
    private int getAppTypeByDeviceId(){

        // A null or empty list gives -1, the same as unset. Only index 0 is checked, and the
        // substring tests run in order, so an id containing both .telos and dttalk gives 5, one
        // with only dttalk gives 3, and any other id gives 0.
        if(deviceAppInfoList!=null && deviceAppInfoList.size()>0){

            String deviceID = deviceAppInfoList.get(0).getDeviceId();

            if( deviceID.contains(".telos")){
                return 5;
            }else if(deviceID.contains("dttalk")){
                return 3;
            }else{
                return 0; //Default
            }
        }else{
            return -1;
        }
    }


    public int getAppVersionCodeLocal() {
        return appVersionCodeLocal;
    }

    public int getAppVersionCodeServer() {
        return appVersionCodeServer;
    }

    public ArrayList<DeviceAppInfo> getDeviceAppInfoList() {
        return deviceAppInfoList;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setAppVersionCodeLocal(int appVersionCodeLocal) {
        this.appVersionCodeLocal = appVersionCodeLocal;
    }

    public void setAppVersionCodeServer(int appVersionCodeServer) {
        this.appVersionCodeServer = appVersionCodeServer;
    }

    public void setDeviceAppInfoList(ArrayList<DeviceAppInfo> deviceAppInfoList) {
        this.deviceAppInfoList = deviceAppInfoList;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
