/*
 * Charge history response holding a list of InteTopupChargeModel entries.
 */
package com.tz.common.datatype;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupGetChargeHistoryResponse extends DTRestCallBase {
    public ArrayList<InteTopupChargeModel> chargeHistoryList;
}
