package com.renriza.translator.bean.multi_machin_chat;

/**
 * A message (info) to the other members of room id.
 */
public class SendMessage {
	
	String cmd; //模式

	String id; //会话室的id

	String dev; //设备号

	String lan; //语言

	String info; //内容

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

	public String getInfo() {
		return info;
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

	public void setInfo(String info) {
		this.info = info;
	}
}
