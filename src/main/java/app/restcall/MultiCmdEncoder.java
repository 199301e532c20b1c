/*
 * Encodes one of four REST calls, chosen by an int type. Type 0 posts client info to ucInfo, 1
 * binds an account through bind, 2 requests a coupon from billing/addNewcoupon, and any other type
 * reports a completed lottery ad. The constructor casts the base command to that type's class
 * once. encode then branches on the same type, calls the base encode and sets the command tag, the
 * API name and an "&"-joined parameter string.
 */
package app.restcall;

import android.net.Uri;

import app.config.UserSessionState;
import com.tz.common.datatype.BindWeChatCmd;
import com.tz.common.datatype.DTAntiClientInfoCmd;
import com.tz.common.datatype.DTCouponCmd;
import com.tz.common.datatype.DTLotteryCompleteADCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class MultiCmdEncoder extends RestCallEncoder {
    public DTRestCallBase cmd;
    public final int type;

    public MultiCmdEncoder(int cmdType, DTRestCallBase base) {
        super(base);
        this.type = cmdType;
        // Types 1 to 3 map to their own classes, and every other value, including 0, expects a
        // DTAntiClientInfoCmd. Only 0 to 3 line up with the casts in encode.
        switch (cmdType) {
            case 1:
                this.cmd = (BindWeChatCmd) base;
                return;
            case 2:
                this.cmd = (DTCouponCmd) base;
                return;
            case 3:
                this.cmd = (DTLotteryCompleteADCmd) base;
                return;
            default:
                this.cmd = (DTAntiClientInfoCmd) base;
                return;
        }
    }

    @Override
    public DTCommonRestCallCmd encode() {
        switch (this.type) {
            case 0:
                DTCommonRestCallCmd restCmd = super.encode();
                restCmd.setCommandTag(9);
                // The user id comes from the shared session singleton, so it reflects the session
                // when encode runs, not when the encoder was built.
                UserSessionState session = UserSessionState.SessionHolder.instance;
                restCmd.setUserId(Long.valueOf(session.userId));
                restCmd.setApiName("ucInfo");
                // Only the client info blob is URI-encoded, and the version is the fixed text
                // "0.0.1".
                restCmd.setApiParams(new StringBuffer().append("&userId=").append(session.userId).append("&version=").append("0.0.1").append("&info=").append(Uri.encode(((DTAntiClientInfoCmd) this.cmd).getClientInfo())).toString());
                return restCmd;
            case 1:
                DTCommonRestCallCmd bindCmd = super.encode();
                bindCmd.setCommandTag(1006);
                bindCmd.setApiName("bind");
                // Type and id go in raw; for example, type 1 and id "abc" give "&type=1&id=abc".
                bindCmd.setApiParams(new StringBuffer().append("&type=").append(((BindWeChatCmd) this.cmd).type).append("&id=").append(((BindWeChatCmd) this.cmd).id).toString());
                return bindCmd;
            case 2:
                DTCommonRestCallCmd couponCmd = super.encode();
                couponCmd.setApiName("billing/addNewcoupon");
                couponCmd.setCommandTag(2200);
                StringBuffer sb = new StringBuffer();
                sb.append("&userId=");
                sb.append(((DTCouponCmd) this.cmd).userId);
                sb.append("&type=");
                sb.append(((DTCouponCmd) this.cmd).type);
                sb.append("&probJson=");
                // probJson is appended as is, with no URI encoding, like every other coupon field.
                sb.append(((DTCouponCmd) this.cmd).probJson);
                sb.append("&deviceId=");
                sb.append(((DTCouponCmd) this.cmd).deviceId);
                sb.append("&version=");
                sb.append(((DTCouponCmd) this.cmd).version);
                sb.append("&isocounty=");
                sb.append(((DTCouponCmd) this.cmd).isocounty);
                // The full coupon parameter string is logged before it is set on the command.
                TZLog.d("GetCouponEncoder", sb.toString());
                couponCmd.setApiParams(sb.toString());
                return couponCmd;
            default:
                DTCommonRestCallCmd restCmd1 = super.encode();
                // Uses tag 852 for the same API name that AntiFraudLotteryEncoder sends with 3202.
                // It also adds the download type, sourcer, API version and package name.
                restCmd1.setCommandTag(852);
                restCmd1.setApiName("lottery/completeAD");
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("&completeAdType=").append(((DTLotteryCompleteADCmd) this.cmd).completeAdType).append("&downloadAdType=").append(((DTLotteryCompleteADCmd) this.cmd).downloadAdType).append("&sourcer=").append(((DTLotteryCompleteADCmd) this.cmd).sourcer).append("&lotteryID=").append(((DTLotteryCompleteADCmd) this.cmd).lotteryID).append("&apiVersion=").append(((DTLotteryCompleteADCmd) this.cmd).apiVersion).append("&pkgName=").append(((DTLotteryCompleteADCmd) this.cmd).pkgName);
                restCmd1.setApiParams(stringBuffer.toString());
                return restCmd1;
        }
    }
}
