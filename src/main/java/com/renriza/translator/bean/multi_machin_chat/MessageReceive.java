package com.renriza.translator.bean.multi_machin_chat;

/**
 * A message from another member: who (uname) and what (info), in this member's language.
 */
public class MessageReceive {
	
	String uname; //发送者

	String info; //内容

	public String getUname() {
		return uname;
	}

	public String getInfo() {
		return info;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
