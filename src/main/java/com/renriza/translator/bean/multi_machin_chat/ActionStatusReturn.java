package com.renriza.translator.bean.multi_machin_chat;

/**
 * The server's answer to a join, notice or quit: j_success, n_failed, close ...
 */
public class ActionStatusReturn {
	
	String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
