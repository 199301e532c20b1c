/*
 * Incoming enterprise SMS: the peer number it came from, its text and a one-byte SMS type, each
 * with a plain getter and setter; this class sets no message type.
 */
package me.syvovik.app.im.datatype.message;

public class DTEnterpriseSMSInMsg extends DTMessage {

	// SMS来源对应的企业电话对端号码
	private String clientNum;
	//SMS内容
	private String smsContent;
	//SMS的类型
	private byte smsType;
	
	public String getClientNum() {
		return clientNum;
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
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	public void setSmsType(byte smsType) {
		this.smsType = smsType;
	}
	
}
