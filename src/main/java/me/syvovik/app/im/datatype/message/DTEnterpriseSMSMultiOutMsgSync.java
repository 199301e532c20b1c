/*
 * Sync message for an outgoing enterprise SMS sent to several numbers, holding those numbers, the
 * member id, the text and a one-byte SMS type. It has the same shape as DTEnterpriseSMSOutMsgSync,
 * except that the numbers are kept together in one String field, clientNums.
 */
package me.syvovik.app.im.datatype.message;

/**
 * 企业电话多号码SMSOut消息同步消息
 */
public class DTEnterpriseSMSMultiOutMsgSync extends DTMessage {

	// 对端电话号码
	private String clientNums;
	// 企业电话ID
	private long memberId;
	//SMS发送内容
	private String smsContent;
	//SMS的类型
	private byte smsType;

	/**
	 * The accessors keep the singular names getClientNum and setClientNum, so callers read and
	 * write clientNums the same way they do on DTEnterpriseSMSOutMsgSync.
	 */
	public String getClientNum() {
		return clientNums;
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
	public void setClientNum(String clientNums) {
		this.clientNums = clientNums;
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
