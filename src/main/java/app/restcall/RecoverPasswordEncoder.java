/*
 * Builds the password-recovery REST call. It starts from the base encoder's call and adds tag 202,
 * the API name, and the json, type and noCode parameters.
 */
package app.restcall;

import android.net.Uri;

import app.chat.ui.StringHelper;

import com.tz.common.datatype.DTRecoverPasswordCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class RecoverPasswordEncoder extends RestCallEncoder {
    public RecoverPasswordEncoder(DTRestCallBase base) {
        super(base);
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd call = super.encode();
        call.setCommandTag(202);
        call.setApiName("recoverPassword");
        StringBuffer params = StringHelper.newStringBuffer("&json=");
        DTRecoverPasswordCmd recoverCmd = (DTRecoverPasswordCmd) getRestCallCmd();
        // Only the json value is percent-encoded. The type and noCode values are appended as their
        // plain string form.
        params.append(Uri.encode(recoverCmd.json));
        params.append("&type=");
        params.append(recoverCmd.type);
        params.append("&noCode=");
        params.append(recoverCmd.noCode);
        TZLog.i("RecoverPasswordEncoder", "commRestCallCmd noCode: ... " + recoverCmd.noCode);
        // A userId of 0 keeps the user id that super.encode set. Any other value replaces it.
        if (recoverCmd.userId != 0L) {
            call.setUserId(recoverCmd.userId);
        }
        call.setApiParams(params.toString());
        return call;
    }
}
