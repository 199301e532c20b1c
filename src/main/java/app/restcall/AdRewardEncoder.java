/*
 * Builds the adReward REST request from a DTAdRewardCmd. encode takes the base command from
 * RestCallEncoder, stamps tag 1501 and the API name, and fills the parameter string from the
 * command's fields. It logs that string both as built and in URI-encoded form.
 */
package app.restcall;

import android.net.Uri;

import app.billing.StringUtils;
import com.tz.common.datatype.DTAdRewardCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class AdRewardEncoder extends RestCallEncoder {
    public DTAdRewardCmd adRewardCmd;

    public AdRewardEncoder(DTRestCallBase cmd) {
        super(cmd);
        // Throws ClassCastException when cmd is not a DTAdRewardCmd, so a wrong command fails at
        // construction rather than in encode.
        this.adRewardCmd = (DTAdRewardCmd) cmd;
    }

    @Override
    public DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd restCmd = super.encode();
        restCmd.setCommandTag(1501);
        restCmd.setApiName("adReward");
        // Every pair starts with "&", so the finished string begins with "&countryCode=".
        StringBuffer sb = new StringBuffer();
        // Values are appended (the later ones URI-encoded), and a null field becomes the text "null", e.g.
        // "&sign=null".
        sb.append(StringUtils.newBuilder("&countryCode=").append(this.adRewardCmd.countryCode).toString());
        // These values go in unencoded; for example, amount 5, adType 2 and orderId 9 give
        // "&amount=5&adtype=2&orderid=9".
        sb.append("&amount=" + this.adRewardCmd.amount);
        sb.append("&adtype=" + this.adRewardCmd.adType);
        sb.append("&orderid=" + this.adRewardCmd.orderId);
        sb.append("&sign=" + Uri.encode(String.valueOf(this.adRewardCmd.sign)));
        sb.append("&adflag=" + Uri.encode(String.valueOf(this.adRewardCmd.adFlag)));
        sb.append("&offerName=" + Uri.encode(String.valueOf(this.adRewardCmd.offerName)));
        sb.append("&offerId=" + Uri.encode(String.valueOf(this.adRewardCmd.offerID)));
        sb.append("&offerStep=" + Uri.encode(String.valueOf(this.adRewardCmd.offerStep)));
        sb.append("&tz=" + Uri.encode(String.valueOf(this.adRewardCmd.timeZone)));
        TZLog.i("e0", "PromoteGoDapGetCreditEncoder json>>" + sb.toString());
        restCmd.setApiParams(sb.toString());
        // The fully encoded form is only logged; the params set above go out as built.
        TZLog.i("e0", "android.net.Uri.encode(sb.toString())>>" + Uri.encode(sb.toString()));
        return restCmd;
    }
}
