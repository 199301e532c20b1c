/*
 * Holds the ints type and adtype and the strings isreward, entrance and isshowlottery, with no
 * logic.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class New3CommonRewardCmd extends DTRestCallBase {
    public int type;
    public String isreward;
    public String entrance;
    public int adtype;
    public String isshowlottery;
}
