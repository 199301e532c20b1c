/*
 * Builds the fixed invitation-code request: command tag 951, API getInvitationCode and the single
 * parameter &type=1, which it also logs before returning.
 */
package app.restcall;

import app.billing.StringUtils;

import com.tz.common.datatype.DTGetRewardInvitationCodeCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * 领取邀请码
 */
public final class GetRewardInvitationCodeEncoder extends RestCallEncoder {
	
	public GetRewardInvitationCodeEncoder(DTRestCallBase restCallCommand) {
		super(restCallCommand);
		// The cast throws ClassCastException at construction when restCallCommand is not a
		// DTGetRewardInvitationCodeCmd; the cast value itself is not kept.
		DTGetRewardInvitationCodeCmd cmd=(DTGetRewardInvitationCodeCmd) restCallCommand;
	}
	
	@Override
	public final DTCommonRestCallCmd encode() {
		DTCommonRestCallCmd cmd=super.encode();
	    cmd.setCommandTag(951);
	    cmd.setApiName("getInvitationCode");
	    StringBuffer StringBuffer = new StringBuffer();
	    StringBuffer.append("&type=1");
	    TZLog.i("w", StringUtils.newBuilder("GetRewardInvitationCodeEncoder json>>").append(StringBuffer.toString()).toString());
	    cmd.setApiParams(StringBuffer.toString());
		return cmd;
	}

}
