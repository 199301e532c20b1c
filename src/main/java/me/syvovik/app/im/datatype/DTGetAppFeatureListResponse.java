/*
 * Reply listing AppFeatureInfo entries together with the version code of that list.
 */
package me.syvovik.app.im.datatype;

import me.syvovik.app.im.appfeature.AppFeatureInfo;

import java.util.ArrayList;

public class DTGetAppFeatureListResponse extends DTRestCallBase {
    public int featureListVersionCode;
    public ArrayList<AppFeatureInfo> appFeatureInfoList;
}
