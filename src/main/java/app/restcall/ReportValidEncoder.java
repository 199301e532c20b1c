/*
 * Encodes a report-valid command into the common REST call command, setting its tag, the API name
 * "reportValid" and a single behavior parameter, which is logged before use.
 */
package app.restcall;

import com.tz.common.datatype.DTReportValidCmd;

import app.billing.StringUtils;
import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class ReportValidEncoder extends RestCallEncoder {
    public DTReportValidCmd reportCmd;

    public ReportValidEncoder(DTRestCallBase restCallCmd) {
        super(restCallCmd);
        // Casting once here makes a command of the wrong type fail at construction rather than in
        // encode().
        reportCmd = (DTReportValidCmd) restCallCmd;
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd encode = super.encode();
        encode.setCommandTag(953);
        encode.setApiName("reportValid");
        StringBuffer buffer = new StringBuffer();
        // behavior is appended without URL encoding.
        buffer.append(StringUtils.newBuilder("&behavior=").append(reportCmd.behavior).toString());
        TZLog.i("j0", "ReportValidEncoder json>>" + buffer.toString());
        encode.setApiParams(buffer.toString());
        return encode;
    }
}
