/*
 * Builds the top-up product-list request. The command's country codes and target number go into a
 * ProductListParams map, which RestCallEncoder.parseParamsMap turns into the parameter string for
 * API transfer/v2/getProductList under command tag 501.
 */
package app.restcall;

import com.tz.common.datatype.DTInteTopupGetProductListCmd;

import me.syvovik.app.im.datatype.DTCommonRestCallCmd;
import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.restcall.RestCallEncoder;

/**
 * 获取产品列表
 */
public final class InteTopupGetProductListEncoder  extends RestCallEncoder {

    public InteTopupGetProductListEncoder(DTRestCallBase restCallCommand) {    	
    	super(restCallCommand);
    }
    
    @Override
    public final DTCommonRestCallCmd encode() {
    	DTInteTopupGetProductListCmd paramCmd=(DTInteTopupGetProductListCmd) getRestCallCmd();
    	
    	ProductListParams params = new ProductListParams(paramCmd);
    	
    	DTCommonRestCallCmd cmd=super.encode();
        cmd.setApiName("transfer/v2/getProductList");
        cmd.setApiParams(RestCallEncoder.parseParamsMap(params));
        cmd.setCommandTag(501);    	
    	return cmd;
    }
}
