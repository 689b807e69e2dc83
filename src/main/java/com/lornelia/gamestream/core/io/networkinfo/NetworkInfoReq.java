/*
 * Plain data holder for a network-information request, with a getter and setter for each field and
 * no checks on the values.
 */
package com.lornelia.gamestream.core.io.networkinfo;

public class NetworkInfoReq {
	private String title;
	private String uname;
	/**
	 * These string fields carry display and server details as free text.
	 */
	private String resolvingPower;
	private String serIp;
	private String systemVersion;
	private int type;//1:PC；2：手机
	/**
	 * These int fields default to 0 until set. For networkType, 0 means no network.
	 */
	private int clientVersion;
	private int networkType;// 网络状态；0没网，1wifi、2移动网络
	private int resid;

	public int getClientVersion() {
		return clientVersion;
	}

	public int getNetworkType() {
		return networkType;
	}

	public int getResid() {
		return resid;
	}

	public String getResolvingPower() {
		return resolvingPower;
	}

	public String getSerIp() {
		return serIp;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUname() {
		return uname;
	}

	public void setClientVersion(int clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public void setResid(int resid) {
		this.resid = resid;
	}

	public void setResolvingPower(String resolvingPower) {
		this.resolvingPower = resolvingPower;
	}

	public void setSerIp(String serIp) {
		this.serIp = serIp;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

}
