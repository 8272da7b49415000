package com.renriza.translator.bean.multi_machin_chat;

/**
 * Asks the server to join room id, speaking lan.
 */
public class JoinRoom {
	
	String cmd; //模式

	String id; //会话室的id

	String dev; //设备号

	String lan; //语言

	public String getCmd() {
		return cmd;
	}

	public String getId() {
		return id;
	}

	public String getDev() {
		return dev;
	}

	public String getLan() {
		return lan;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public void setLan(String lan) {
		this.lan = lan;
	}
}
