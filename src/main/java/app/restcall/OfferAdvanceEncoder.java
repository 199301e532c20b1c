/*
 * Passes an OfferAdvanceCmd to the REST layer unchanged. encode returns exactly what
 * RestCallEncoder.encode builds and sets nothing of its own.
 */
package app.restcall;

import com.tz.common.datatype.OfferAdvanceCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

public final class OfferAdvanceEncoder extends RestCallEncoder {

    public OfferAdvanceEncoder(DTRestCallBase params) {
        super(params);
        // Construction fails with ClassCastException unless params is an OfferAdvanceCmd.
        OfferAdvanceCmd offerAdvanceCmd = (OfferAdvanceCmd) params;
    }

    @Override
    public DTCommonRestCallCmd encode() {
        DTCommonRestCallCmd cmd = super.encode();
        return cmd;
    }
}
