/*
 * Response to choosing a top-up product, carrying a transaction id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupChooseProductResponse extends DTRestCallBase {
    public String transactionId;
}
