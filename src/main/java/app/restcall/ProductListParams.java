/*
 * Map of the top-up product-list query, holding countryCode, isoCountryCode and targetNumber taken
 * from the command at construction.
 */
package app.restcall;

import com.tz.common.datatype.DTInteTopupGetProductListCmd;

import java.util.HashMap;

public final class ProductListParams extends HashMap<String,Object> {
		
	public ProductListParams(final DTInteTopupGetProductListCmd paramCmd) {

		put("countryCode", paramCmd.countryCode);
		put("isoCountryCode", paramCmd.isoCountryCode);
		put("targetNumber", paramCmd.targetNumber);
	}	
}
