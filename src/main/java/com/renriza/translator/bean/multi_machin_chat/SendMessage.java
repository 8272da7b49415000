package com.renriza.translator.bean.multi_machin_chat;

/**
 * A message (info) to the other members of room id: a join request's fields and the text.
 */
public class SendMessage extends JoinRoom {
	
	String info; //内容

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
