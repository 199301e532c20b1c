/*
 * Note attached to an enterprise call record: member id, note text and the id of the message it
 * refers to. It extends DTMessage directly, not DTEnterpriseCallMsg, so it has none of the call
 * fields.
 */
package me.syvovik.app.im.datatype.message;

/**
 * 企业电话Note消息
 */
public class DTEnterpriseCallNoteMsg extends DTMessage{

	private long memberId;
	// 通话记录备注
	private String note;
	//被标记的消息ID
	private long originMessageId;

	public DTEnterpriseCallNoteMsg(){
		// Each new instance gets message type 4207 from this constructor.
		setMsgType(4207);
	}
	public long getMemberId() {
		return memberId;
	}
	public String getNote() {
		return note;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public long getOriginMessageId() {
		return originMessageId;
	}
	public void setOriginMessageId(long originMessageId) {
		this.originMessageId = originMessageId;
	}
}
