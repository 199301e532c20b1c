/*
 * Builds the rest call for subscription verification, using the command tag supplied at
 * construction and the clientIp and request fields of the wrapped DTGPVerifySubsCmd.
 */
package app.restcall;

import android.net.Uri;
import android.text.TextUtils;

import com.tz.common.datatype.DTGPVerifySubsCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * 校验订阅
 */
public final class GPVerifySubsEncoder extends RestCallEncoder {

	public int commandTag;
	public GPVerifySubsEncoder(int cmdTag, DTRestCallBase restCallCommand) {
		super(restCallCommand);
		commandTag=cmdTag;
	}
	
	@Override
	public final DTCommonRestCallCmd encode() {
		DTCommonRestCallCmd cmd=super.encode();
	    cmd.setCommandTag(commandTag);

	    cmd.setApiName("dtpay/api/v1/trade/verify");

        DTGPVerifySubsCmd paramCmd=(DTGPVerifySubsCmd) getRestCallCmd();

        StringBuffer getParam = new StringBuffer();
        if (!TextUtils.isEmpty(paramCmd.clientIp)) {
            getParam.append("&clientIp=").append(paramCmd.clientIp);
        }
        getParam.append("&request=").append(Uri.encode(paramCmd.request));

        cmd.setApiParams(getParam.toString());

        return cmd;
    }
	
}
