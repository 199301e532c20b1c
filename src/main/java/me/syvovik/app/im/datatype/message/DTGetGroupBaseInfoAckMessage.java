/*
 * Acknowledgement carrying a group's base information: its name, owner id, owner name and owner
 * private number, status, extra info, last message tick, flag, encryption method and key, logo
 * version, image URLs, a background image URL and the member list. Every field has a plain getter
 * and setter, and logoImageVersion is also public. toString starts from DTGroupAckMessage's text,
 * appends these fields and, when present, the members.
 */
package me.syvovik.app.im.datatype.message;

import java.util.ArrayList;
import java.util.Arrays;

import me.syvovik.app.im.datatype.DTGroupMember;

public class DTGetGroupBaseInfoAckMessage extends DTGroupAckMessage{
	private String groupName;
	private long ownerId;
	private String ownerName;
	private String ownerPrivateNumber;
	private int status;
	private String extraInfo;
	private long lastMsgTick;

	/**
	 * flag is a long that this class only stores and returns; no bits are read from it here.
	 */
	private long  flag;
	private int  encryptMethod;
	private String encryptKey;

	// logo
	public  int    logoImageVersion;
	private String smallImageUrl;
	private String bigImageUrl;

	// 背景图
	private String backgroundImageUrl;

	
	/**
	 * Null until setMemberList is called; toString checks for that before printing.
	 */
	private ArrayList<DTGroupMember> memberList;

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public String getBigImageUrl() {
		return bigImageUrl;
	}

	public String getEncryptKey() {
		return encryptKey;
	}

	public int getEncryptMethod() {
		return encryptMethod;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public long getFlag() {
		return flag;
	}

	public String getGroupName() {
		return groupName;
	}

	public long getLastMsgTick() {
		return lastMsgTick;
	}

	public int getLogoImageVersion() {
		return logoImageVersion;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes show up in this message.
	 */
	public ArrayList<DTGroupMember> getMemberList() {
		return memberList;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public String getOwnerPrivateNumber() {
		return ownerPrivateNumber;
	}

	public String getSmallImageUrl() {
		return smallImageUrl;
	}

	public int getStatus() {
		return status;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}

	public void setEncryptKey(String encryptKey) {
		this.encryptKey = encryptKey;
	}

	public void setEncryptMethod(int encryptMethod) {
		this.encryptMethod = encryptMethod;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setFlag(long flag) {
		this.flag = flag;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setLastMsgTick(long lastMsgTick) {
		this.lastMsgTick = lastMsgTick;
	}

	public void setLogoImageVersion(int logoImageVersion) {
		this.logoImageVersion = logoImageVersion;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up here; null is
	 * accepted.
	 */
	public void setMemberList(ArrayList<DTGroupMember> memberList) {
		this.memberList = memberList;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setOwnerPrivateNumber(String ownerPrivateNumber) {
		this.ownerPrivateNumber = ownerPrivateNumber;
	}

	public void setSmallImageUrl(String smallImageUrl) {
		this.smallImageUrl = smallImageUrl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Starts from the parent's toString so the inherited fields come first, then appends each
		// field as " name = value" with a leading space; backgroundImageUrl is the one field not
		// printed.
		StringBuffer sb =new StringBuffer();
		sb.append(super.toString());
		sb.append(" groupName = " );
		sb.append(groupName);
		sb.append(" ownerId = " );
		sb.append(ownerId);
		sb.append(" ownerName = " );
		sb.append(ownerName);
		sb.append(" ownerPrivateNumber = " );
		sb.append(ownerPrivateNumber);
		sb.append(" status = " );
		sb.append(status);
		sb.append(" extraInfo = " );
		sb.append(extraInfo);
		sb.append(" lastMsgTick = " );
		sb.append(lastMsgTick);
		sb.append(" flag = " );
		sb.append(flag);
		sb.append(" encryptMethod = " );
		sb.append(encryptMethod);
		sb.append(" encryptKey = " );
		sb.append(encryptKey);
		sb.append(" logoImageVersion = " );
		sb.append(logoImageVersion);
		sb.append(" smallImageUrl = " );
		sb.append(smallImageUrl);
		sb.append(" bigImageUrl = " );
		sb.append(bigImageUrl);
		// Members are appended with no label, as Arrays.toString of the list's array, for example
		// [a, b] using each element's own toString. An empty list prints [], and a null list adds
		// nothing.
		if(memberList!=null){
			sb.append(Arrays.toString(memberList.toArray()));
		}

		return sb.toString();
	}	


}
