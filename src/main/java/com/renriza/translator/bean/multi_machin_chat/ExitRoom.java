/*
 * Holds three strings (a mode command, a device model and a user id) with plain accessors and a
 * toString that builds a bracketed text form.
 */
package com.renriza.translator.bean.multi_machin_chat;

public class ExitRoom {
	
	String cmd; //模式

	String dev;//设备型号

	String id;//用户的id

	public String getCmd() {
		return cmd;
	}

	public String getDev() {
		return dev;
	}
	
	public String getId() {
		return id;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "ExitRoom [cmd=" + cmd + ", dev=" + dev + ", dev=" + dev
				+ ", id=" + id + "]";
	}


}
