/*
 * Names a group and holds its Sentence list; setList stores the caller's reference and getList
 * returns that same list, so both sides share it.
 */
package com.renriza.translator.bean.daily_sentence;

import java.util.List;

public class SentenceGroup {
	
	private String name;
	
	private List<Sentence> list;

	public List<Sentence> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public void setList(List<Sentence> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}
}
