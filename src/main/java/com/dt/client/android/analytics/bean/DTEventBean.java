/*
 * Holds one analytics event as it is stored in the table named by @Table and sent in upload
 * batches. The business payload is the JSON string in data, built by EventDecorator from a
 * DataBean. Some values live in generically named columns: setIsp writes backup1 and setTimestamp
 * writes backup2, and these are read back through getBackup1 and getBackup2.
 */
package com.dt.client.android.analytics.bean;

import com.dt.client.android.analytics.db.annotations.Table;
import com.dt.client.android.analytics.db.annotations.Transient;

import java.io.Serializable;

@Table(name = "dt_event_list")
public class DTEventBean implements Serializable {

	@Transient
	private static final long serialVersionUID = 9009411034336334765L;

	// row id
	private long id;
	// 用户ID
	private long userid;
	// 应用名
	private String appName;
	// 业务数据
	private String data;
	// 会话id
	private String sessionid;
	// 应用版本
	private String appVersion;
	/**
	 * Filled from DTConstant.COUNTRY_CODE_ID by EventDecorator.
	 */
	private String country;
	// 签名
	private String sign;
	// 包名
	private String bid;
	// 操作系统版本
	private String osVersion;
	// 设备类别
	private int osType;
	// idfa/AAID
	private String idfa;
	// isp
	private String backup1;
	// 时间戳
	private String backup2;
	// 设备ID
	private String deviceid;
	/**
	 * backup3 to backup8 only have plain getters and setters; EventDecorator does not set them, so
	 * they stay null for events it builds.
	 */
	private String backup3;
	private String backup4;
	private String backup5;
	private String backup6;
	private String backup7;
	private String backup8;

	public String getAppName() {
		return appName;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getBackup1() {
		return backup1;
	}

	public String getBackup2() {
		return backup2;
	}

	public String getBackup3() {
		return backup3;
	}

	public String getBackup4() {
		return backup4;
	}

	public String getBackup5() {
		return backup5;
	}

	public String getBackup6() {
		return backup6;
	}

	public String getBackup7() {
		return backup7;
	}

	public String getBackup8() {
		return backup8;
	}

	public String getBid() {
		return bid;
	}

	public String getCountry() {
		return country;
	}

	public String getData() {
		return data;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public long getId() {
		return id;
	}

	public String getIdfa() {
		return idfa;
	}

	public int getOsType() {
		return osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getSign() {
		return sign;
	}


	public long getUserid() {
		return userid;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}



	public void setBackup3(String backup3) {
		this.backup3 = backup3;
	}

	public void setBackup4(String backup4) {
		this.backup4 = backup4;
	}

	public void setBackup5(String backup5) {
		this.backup5 = backup5;
	}

	public void setBackup6(String backup6) {
		this.backup6 = backup6;
	}

	public void setBackup7(String backup7) {
		this.backup7 = backup7;
	}

	public void setBackup8(String backup8) {
		this.backup8 = backup8;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	/**
	 * The ISP goes into backup1, so getBackup1 returns what was passed here.
	 */
	public void setIsp(String backup1) {
		this.backup1 = backup1;
	}

	public void setOsType(int osType) {
		this.osType = osType;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * The timestamp goes into backup2; EventDecorator passes the DataBean time in milliseconds as
	 * a decimal string, so a time of 1500 is stored as "1500".
	 */
	public void setTimestamp(String timestamp) {
		this.backup2 = timestamp;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	/**
	 * Lists most fields on one line for logging; id, appName and backup3 to backup8 are left out.
	 */
	@Override
	public String toString() {

		return new StringBuilder(" userid = ").append(userid)
				.append(" data = ").append(data)
				.append(" sessionid = ").append(sessionid)
				.append(" appVersion = ").append(appVersion)
				.append(" country = ").append(country)
				.append(" sign = ").append(sign)
				.append(" bid = ").append(bid)
				.append(" osVersion = ").append(osVersion)
				.append(" osType = ").append(osType)
				.append(" idfa = ").append(idfa)
				.append(" isp = ").append(backup1)
				.append(" timestamp = ").append(backup2)
				.append(" deviceid = ").append(deviceid)
				.append(" sessionid = ").append(sessionid).toString();
	}

}
