/*
 * Reply holding a list of UserDeviceAppInfo entries beside DTRestCallBase's fields.
 */
package me.syvovik.app.im.datatype;

import me.syvovik.app.im.appfeature.UserDeviceAppInfo;

import java.util.ArrayList;

public class DTGetDeviceAppVersionOfUsersResponse extends DTRestCallBase {
    public ArrayList<UserDeviceAppInfo> userDeviceAppInfoList;
}
