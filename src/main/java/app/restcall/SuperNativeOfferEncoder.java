package app.restcall;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * Encoder for common rest call types 2301, 2302 and 3100, passed in as restCallType. No code in
 * this tree sends those types and their server APIs are not named anywhere here, so only the
 * command tag is set; the rest is super.encode().
 */
public final class SuperNativeOfferEncoder extends RestCallEncoder {
    public final int restCallType;

    public SuperNativeOfferEncoder(int restCallType, DTRestCallBase restCallCmd) {
        super(restCallCmd);
        this.restCallType = restCallType;
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd encode = super.encode();
        encode.setCommandTag(restCallType);
        return encode;
    }
}
