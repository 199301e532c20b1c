/*
 * Holds a content string, set directly or through setContent, which stores it unchanged.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class New3CommonRewardResponse extends DTRestCallBase {
    public String content;

    public void setContent(String content) {
        this.content = content;
    }
}
