package app.restcall;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * Encoder for common rest call type 904. No code in this tree sends that type and its server API
 * is not named anywhere here, so only the command tag is set; the rest is super.encode().
 */
public final class UploadOfferCompleteEncoder extends RestCallEncoder {

    public UploadOfferCompleteEncoder(DTRestCallBase restCallCmd) {
        super(restCallCmd);
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd encode = super.encode();
        encode.setCommandTag(904);
        return encode;
    }
}
