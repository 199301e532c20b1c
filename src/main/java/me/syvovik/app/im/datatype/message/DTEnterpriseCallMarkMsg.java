/*
 * Enterprise call message that marks an earlier message, adding the marked message's id and type
 * to the call fields inherited from DTEnterpriseCallMsg, all through plain getters and setters.
 */
package me.syvovik.app.im.datatype.message;

/**
 * 企业电话Mark消息
 */
public class DTEnterpriseCallMarkMsg extends DTEnterpriseCallMsg {
	
	// 被标记的消息的消息ID
	private long originMessageId;
	// 被标记的消息类型
	private int originMessageType;
	
	public long getOriginMessageId() {
		return originMessageId;
	}
	public int getOriginMessageType() {
		return originMessageType;
	}
	public void setOriginMessageId(long originMessageId) {
		this.originMessageId = originMessageId;
	}
	public void setOriginMessageType(int originMessageType) {
		this.originMessageType = originMessageType;
	}
	
}
