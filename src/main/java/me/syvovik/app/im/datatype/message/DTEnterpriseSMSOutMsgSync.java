/*
 * Sync message for an outgoing enterprise SMS to one peer number, holding that number, the member
 * id, the text and a one-byte SMS type, each with a plain getter and setter.
 * DTEnterpriseSMSMultiOutMsgSync has the same shape but keeps several numbers in one string.
 */
package me.syvovik.app.im.datatype.message;

/**
 * 企业电话SMSOut消息同步消息
 */
public class DTEnterpriseSMSOutMsgSync extends DTMessage {

	// 对端电话号码
	private String clientNum;
	// 企业电话ID
	private long memberId;
	//SMS发送内容
	private String smsContent;
	//SMS的类型
	private byte smsType;

	public String getClientNum() {
		return clientNum;
	}
	
	public long getMemberId() {
		return memberId;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public byte getSmsType() {
		return smsType;
	}
	public void setClientNum(String clientNum) {
		this.clientNum = clientNum;
	}
	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	public void setSmsType(byte smsType) {
		this.smsType = smsType;
	}
	
}
