/*
 * Reply holding a list of SMSGatewayItem entries.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTGetSMSGatewayExResponse extends DTRestCallBase {
    public ArrayList<SMSGatewayItem> gatewayList;
}
