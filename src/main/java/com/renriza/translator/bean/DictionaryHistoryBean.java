/*
 * One dictionary history entry: a source string, a destination string and a long creation time,
 * all set in the constructor and changeable through setters.
 */
package com.renriza.translator.bean;

public class DictionaryHistoryBean {
	private String src;
	private String dst;
	private long createTime;

	public DictionaryHistoryBean(String src, String dst, long createTime) {
		this.src = src;
		this.dst = dst;
		this.createTime = createTime;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDst() {
		return dst;
	}

	public String getSrc() {
		return src;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDst(String dst) {
		this.dst = dst;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
