/*
 * Builds the query-parameter string for the "adReward" rest call from the fields of a
 * DTAdRewardCmd. The constructor keeps the command under its concrete type so encode can read its
 * reward fields. encode starts from the base encoder's command, sets tag 1502 and the API name,
 * and stores the finished "&key=value" string as the API parameters.
 */
package app.restcall;

import android.net.Uri;

import app.billing.StringUtils;

import com.tz.common.datatype.DTAdRewardCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class AdRewardEncoder2 extends RestCallEncoder {
    public DTAdRewardCmd adRewardCmd;

    public AdRewardEncoder2(DTRestCallBase restCallBase) {
        super(restCallBase);
        // The cast throws ClassCastException unless the command passed in is a DTAdRewardCmd, so
        // this encoder must only be built for ad-reward commands.
        this.adRewardCmd = (DTAdRewardCmd) restCallBase;
    }

    @Override
    public DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd cmd = super.encode();
        cmd.setCommandTag(1502);
        cmd.setApiName("adReward");
        StringBuffer buffer = new StringBuffer();
        // Every parameter begins with '&', so the string starts with "&countryCode=". The country
        // code, amount, ad type and order id go in as plain text, so characters such as '&' or '='
        // in them would not be escaped.
        StringBuilder builder = StringUtils.newBuilder("&countryCode=");
        builder.append(this.adRewardCmd.countryCode);
        buffer.append(builder.toString());
        // Values are appended in this fixed order; the sign and offer values are percent-encoded.
        // The log line below shows the whole parameter string percent-encoded.
        buffer.append("&amount=" + this.adRewardCmd.amount);
        buffer.append("&adtype=" + this.adRewardCmd.adType);
        buffer.append("&orderid=" + this.adRewardCmd.orderId);
        buffer.append("&sign=" + Uri.encode(String.valueOf(this.adRewardCmd.sign)));
        buffer.append("&adflag=" + Uri.encode(String.valueOf(this.adRewardCmd.adFlag)));
        buffer.append("&offerName=" + Uri.encode(String.valueOf(this.adRewardCmd.offerName)));
        buffer.append("&offerId=" + Uri.encode(String.valueOf(this.adRewardCmd.offerID)));
        buffer.append("&offerStep=" + Uri.encode(String.valueOf(this.adRewardCmd.offerStep)));
        buffer.append("&tz=" + Uri.encode(String.valueOf(this.adRewardCmd.timeZone)));
        TZLog.i("g0", "PromoteGoDapGetCreditEncoder json>>" + buffer.toString());
        cmd.setApiParams(buffer.toString());
        TZLog.i("g0", "android.net.Uri.encode(sb.toString())>>" + Uri.encode(buffer.toString()));
        return cmd;
    }
}
