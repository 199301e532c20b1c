package app.restcall;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * Encoder for common rest call types 3, 3203, 707, 401 and 400, chosen by apiType 0 to 4. No code
 * in this tree sends those types and their server APIs are not named anywhere here, so only the
 * command tag is set; the rest is super.encode().
 */
public final class MultiTypeRestCallEncoder extends RestCallEncoder {
    private static final int[] COMMAND_TAGS = {3, 3203, 707, 401, 400};

    public final int apiType;

    public MultiTypeRestCallEncoder(int apiType, DTRestCallBase restCallCmd) {
        super(restCallCmd);
        this.apiType = apiType;
    }

    @Override
    public final DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd encode = super.encode();
        encode.setCommandTag(COMMAND_TAGS[apiType]);
        return encode;
    }
}
