/*
 * Notice that enterprise messages should be synchronized, holding a peer number, free-text detail
 * and an int sync type through plain getters and setters; unlike DTEnterpriseCallNoteMsg, it sets
 * no message type.
 */
package me.syvovik.app.im.datatype.message;

/**
 * 企业消息同步通知消息
 */
public class DTEnterpriseMsgSync extends DTMessage {
	
	private String clientNum;
	//详细内容
	private String detail;
	//操作类型
	private int syncType;

	public String getClientNum() {
		return clientNum;
	}
	public String getDetail() {
		return detail;
	}
	public int getSyncType() {
		return syncType;
	}
	public void setClientNum(String clientNum) {
		this.clientNum = clientNum;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setSyncType(int syncType) {
		this.syncType = syncType;
	}
	
	
}
