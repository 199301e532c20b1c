/*
 * Builds the offer-event report call. The constructor keeps the command, cast to its specific
 * type, and encode sends its JSON as the single percent-encoded json parameter.
 */
package app.restcall;

import android.net.Uri;

import com.tz.common.datatype.DTReportOfferEventCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class ReportOfferEventEncoder extends RestCallEncoder {
    public DTReportOfferEventCmd offerEventCmd;

    public ReportOfferEventEncoder(DTRestCallBase base) {
        super(base);
        // The cast runs at construction, so a command of the wrong type fails here rather than at
        // encode.
        this.offerEventCmd = (DTReportOfferEventCmd) base;
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd call = super.encode();
        call.setCommandTag(902);
        call.setApiName("ad/reportOfferEvent");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("&json=");
        // encode reads the field stored at construction, not getRestCallCmd. Replacing
        // offerEventCmd after construction changes what is sent.
        stringBuffer.append(Uri.encode(this.offerEventCmd.json));
        TZLog.i("i0", "ReportOfferEventEncoder json>>" + stringBuffer.toString());
        call.setApiParams(stringBuffer.toString());
        return call;
    }
}
