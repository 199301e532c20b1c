/*
 * Request holding a private list of social contact entries to query, with no accessors.
 */
package com.tz.common.datatype;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTRestCallBase;
import me.syvovik.app.im.datatype.DTSocialContactElement;

public class DTQuerySocialContactsCmd extends DTRestCallBase{

    private ArrayList<DTSocialContactElement> addQuery;

}
