/*
 * Holds a group's HD image reply: the small and big image values, an hdVer number and the group
 * id.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetGroupHdImageResponse extends DTRestCallBase {
	public String smallImage;
	public String bigImage;
	public int hdVer;
	public long groupId;
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// The output starts with groupId and includes none of the base class's result fields.
		sb.append(StringUtils.newBuilder("groupId=").append(groupId).toString());
		sb.append(" hdVer=" + hdVer);
		sb.append(" s=" + smallImage);
		sb.append("b=" + bigImage);
		return sb.toString();
	}
}
