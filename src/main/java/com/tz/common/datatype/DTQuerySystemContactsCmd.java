/*
 * Request holding a private list of system contact entries to query, with no accessors.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.DTSystemContactElement;

public class DTQuerySystemContactsCmd extends DTRestCallBase{

    private ArrayList<DTSystemContactElement> addQuery;

}
