/*
 * Builds the location risk-check request under command tag 1700. userId, deviceId and
 * clientVersion from the LocationCheckRskCmd are URI-encoded into the parameters. The last known
 * fused location, read through the shared LocationProvider's Google API client, is appended as lat
 * and lng when one is available.
 */
package app.restcall;

import android.location.Location;
import android.net.Uri;

import app.chat.ui.StringHelper;
import app.util3.LocationProvider;

import com.google.android.gms.location.LocationServices;
import com.tz.common.datatype.LocationCheckRskCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * 位置风险检测编码器
 */
public final class LocationCheckRskEncoder extends RestCallEncoder {

	public LocationCheckRskEncoder(DTRestCallBase restCallCommand) {
	
		super(restCallCommand);
	}
	
	@Override
	public final DTCommonRestCallCmd encode() {
		DTCommonRestCallCmd cmd=super.encode();
		
	    cmd.setCommandTag(1700);

	    cmd.setApiName("gwebsvr/checkRSKLoc");
	    
	    LocationCheckRskCmd paramCmd=(LocationCheckRskCmd)this.getRestCallCmd();
	    StringBuffer getParam = StringHelper.newStringBuffer("&userId=");
		getParam.append(Uri.encode(paramCmd.userId));
		getParam.append("&deviceId=").append(Uri.encode(paramCmd.deviceId));
        getParam.append("&clientVersion=").append(Uri.encode(paramCmd.clientVersion));
		
        LocationProvider provider = LocationProvider.Holder.INSTANCE;
        Location location = null;
        // A missing location permission raises SecurityException, and a device with no known fix
        // returns null. In both cases lat and lng are left out, and the command is still returned
        // with the identity fields.
        try {
            location = LocationServices.FusedLocationApi.getLastLocation(provider.googleApiClient);
        } catch (SecurityException e) {
            // 没有定位权限时不带位置信息
        }
        if(null != location){
            getParam.append("&lat=").append(location.getLatitude());
            getParam.append("&lng=").append(location.getLongitude());
        }

        TZLog.i("Location=====LocationCheckRskEncoder", getParam.toString());

		cmd.setApiParams(getParam.toString());
        return cmd;
    }
}
