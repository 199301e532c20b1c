/*
 * Encodes one of two REST calls, chosen by an int type. Type 0 sends anti-fraud user info to
 * glb/user/AFUserInfo with tag 8, and any other type reports a completed lottery ad to
 * lottery/completeAD with tag 3202. The constructor casts the base command to the matching class,
 * and encode casts it again in each branch.
 */
package app.restcall;

import android.net.Uri;

import com.tz.common.datatype.DTAntiFraudDataCmd;
import com.tz.common.datatype.DTLotteryCompleteADCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class AntiFraudLotteryEncoder extends RestCallEncoder {
    public DTRestCallBase cmd;
    public final int type;

    public AntiFraudLotteryEncoder(int cmdType, DTRestCallBase base) {
        super(base);
        this.type = cmdType;
        // Type 1 expects a DTLotteryCompleteADCmd and every other value expects a
        // DTAntiFraudDataCmd, so only 0 and 1 match the class that encode casts to.
        switch (cmdType) {
            case 1:
                this.cmd = (DTLotteryCompleteADCmd) base;
                return;
            default:
                this.cmd = (DTAntiFraudDataCmd) base;
                return;
        }
    }

    @Override
    public DTCommonRestCallCmd encode() {
        switch (this.type) {
            case 0:
                DTCommonRestCallCmd restCmd = super.encode();
                restCmd.setCommandTag(8);
                restCmd.setApiName("glb/user/AFUserInfo");
                // The user info JSON is URI-encoded, and the action is always SET.
                String params = new StringBuffer().append("&action=").append("SET").append("&userInfo=").append(Uri.encode(((DTAntiFraudDataCmd) this.cmd).getJsonObject())).toString();
                restCmd.setApiParams(params);
                return restCmd;
            default:
                DTCommonRestCallCmd restCmd1 = super.encode();
                restCmd1.setCommandTag(3202);
                restCmd1.setApiName("lottery/completeAD");
                // The lottery values go in unencoded; for example, completeAdType 1 and lotteryID
                // 42 give "&completeAdType=1&lotteryID=42".
                String lotteryParams = new StringBuffer().append("&completeAdType=").append(((DTLotteryCompleteADCmd) this.cmd).completeAdType).append("&lotteryID=").append(((DTLotteryCompleteADCmd) this.cmd).lotteryID).toString();
                restCmd1.setApiParams(lotteryParams);
                return restCmd1;
        }
    }
}
