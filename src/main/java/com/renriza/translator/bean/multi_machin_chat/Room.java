/*
 * Holds only a room number, kept as a string.
 */
package com.renriza.translator.bean.multi_machin_chat;

public class Room {
	
	String id;//房间号

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
