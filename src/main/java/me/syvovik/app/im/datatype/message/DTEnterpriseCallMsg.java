/*
 * Enterprise call message carrying a member id, the peer phone number, the call duration and a
 * one-byte status, each with a plain getter and setter. DTEnterpriseCallMarkMsg extends it with
 * the marked message's id and type.
 */
package me.syvovik.app.im.datatype.message;

public class DTEnterpriseCallMsg extends DTMessage {

	private long memberId;
	// 对端电话号码
	private String clientNum;
	// 通话时长
	private int duration;
	// 通话类型
	private byte status;

	public String getClientNum() {
		return clientNum;
	}

	public int getDuration() {
		return duration;
	}

	public long getMemberId() {
		return memberId;
	}

	/**
	 * status is a signed byte, so a value above 127 reads back negative.
	 */
	public byte getStatus() {
		return status;
	}

	public void setClientNum(String clientNum) {
		this.clientNum = clientNum;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

}
