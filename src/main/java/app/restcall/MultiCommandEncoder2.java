/*
 * Encodes several unrelated rest calls in one class, choosing API name, command tag and parameters
 * from the command type given at construction. The constructor casts the command to that type's
 * class, so a mismatched pair fails there with ClassCastException rather than in encode. Type 0,
 * and any value without its own case, is cast to GetInfoBeforeLoginCmd.
 */
package app.restcall;

import android.net.Uri;

import app.messaging.network.TpClientManager;
import app.util3.AppInfoUtil;

import com.tz.common.datatype.DTGetRewardInvitationCodeCmd;
import com.tz.common.datatype.DTUploadAdDataCmd;
import com.tz.common.datatype.DTUserPropertitesCmd;
import com.tz.common.datatype.GetInfoBeforeLoginCmd;
import com.tz.common.datatype.GetWeChatAccessTokenCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * 多命令统一API命令编码器
 */
@Deprecated
public final class MultiCommandEncoder2 extends RestCallEncoder {

    /**
     * Selects both the cast in the constructor and the branch in encode. Values 0 to 3 have their
     * own branches, and every other value uses default.
     */
    public final int commandType;

	// 微信获取access_token命令编码器
	// 上传广告API统计数据编码器
	// 上传用户属性
	public static final int COMMAND_TYPE_GET_WECHAT_ACT=1;
    public static final int COMMAND_TYPE_UPLOAD_AD_DATA=2;
    public static final int COMMAND_TYPE_USER_PROPERTITES=3;
	//获取领取的邀请码
    public static final int COMMAND_TYPE_GET_REWARD_INVITATION_CODE=4;
	
	/**
	 * Holds the same object as the base command, typed by commandType; encode casts it back to
	 * read its fields.
	 */
	public DTRestCallBase request;
	
    public MultiCommandEncoder2(int nCommandType, DTRestCallBase restCallCommand) {    	
    	super(restCallCommand);    	    	    	    
    	this.commandType=nCommandType;
    	if (nCommandType == COMMAND_TYPE_GET_WECHAT_ACT) {
    		request=(GetWeChatAccessTokenCmd) restCallCommand;
    	} else if (nCommandType == COMMAND_TYPE_UPLOAD_AD_DATA) {
    		request=(DTUploadAdDataCmd) restCallCommand;
    	} else if (nCommandType ==  COMMAND_TYPE_USER_PROPERTITES) {
    		request=(DTUserPropertitesCmd) restCallCommand;
    	} else if(nCommandType == COMMAND_TYPE_GET_REWARD_INVITATION_CODE){
    		request=(DTGetRewardInvitationCodeCmd) restCallCommand;
    	} else {
			request = (GetInfoBeforeLoginCmd) restCallCommand;
		}
    }
	    
	@Override
	public final DTCommonRestCallCmd encode() {
		DTCommonRestCallCmd cmd=null;
        switch( commandType ) {
			case COMMAND_TYPE_GET_WECHAT_ACT:
				cmd=super.encode();
				cmd.setCommandTag(1005);
				cmd.setbNeedLogin(false);
				cmd.setnUserCountryCode(AppInfoUtil.getUserCountryCode());
				cmd.setApiName("weixinAccessToken");
				StringBuffer getParam=new StringBuffer();
				// The code is URI-encoded, as is the string form of the ad data below.
				getParam.append("&code=").append(Uri.encode(((GetWeChatAccessTokenCmd) request).code));
				cmd.setApiParams(getParam.toString());
				break;
			case COMMAND_TYPE_UPLOAD_AD_DATA:
				cmd=super.encode();
				cmd.setCommandTag(7);
				cmd.setApiName("glb/banner/report");
				StringBuffer jsonParam=new StringBuffer();
				jsonParam.append("&json=").append(Uri.encode(String.valueOf(((DTUploadAdDataCmd)request).jsonObject)));
				cmd.setApiParams(jsonParam.toString());
				break;
			case COMMAND_TYPE_USER_PROPERTITES:
				cmd=super.encode();
				cmd.setCommandTag(3204);
				cmd.setApiName("glb/userPropertites");
				StringBuffer paramSbr=new StringBuffer();
				paramSbr.append("&userId=");
				// userId, property and type are appended without URI encoding, unlike the WeChat
				// code and the ad data.
				paramSbr.append(((DTUserPropertitesCmd) request).userId);
				paramSbr.append("&property=");
				paramSbr.append(((DTUserPropertitesCmd) request).property);
				paramSbr.append("&type=");
				paramSbr.append(((DTUserPropertitesCmd) request).type);
				TZLog.d("UserPropertitesEncoder", "LotteryOpt, UserPropertitesEncoder"+paramSbr.toString());
				cmd.setApiParams(paramSbr.toString());
				break;
			// Type 4, and any value other than 0 to 3, lands here, sending &type=3 to
			// gwebsvr/getInvitationPointCode with tag 3015. Placing default before case 0 does not
			// affect which case matches.
			default:
				cmd=super.encode();
				cmd.setCommandTag(3015);
				cmd.setApiName("gwebsvr/getInvitationPointCode");
				String type = "&type=3";
				cmd.setApiParams(type);
				break;
			case 0:
				TZLog.d("GetInfoBeforeLoginEncoder","api encode...");
				cmd=super.encode();
				cmd.setCommandTag(3020);
				// Like the WeChat case, this call is marked as not needing login and carries the
				// user's country code. The device id comes from TpClientManager rather than from
				// the command.
				cmd.setbNeedLogin(false);
				cmd.setnUserCountryCode(AppInfoUtil.getUserCountryCode());
				cmd.setApiName("getInfoBeforeLogin");
				StringBuffer params=new StringBuffer();
				params.append("&deviceId=").append(TpClientManager.getInstance().getDeviceId());
				cmd.setApiParams(params.toString());
				break;
		}

		return cmd;
	}

}
