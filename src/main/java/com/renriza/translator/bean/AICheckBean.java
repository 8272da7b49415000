/*
 * Plain holder for an id and three strings named asr, mt and tts, with getters and setters;
 * toString prints the three strings and leaves out the id.
 */
package com.renriza.translator.bean;

public class AICheckBean {

	private String asr;
	private String id;
	private String mt;
	private String tts;
	public String getAsr() {
		return asr;
	}
	public String getId() {
		return id;
	}
	public String getMt() {
		return mt;
	}
	public String getTts() {
		return tts;
	}
	public void setAsr(String asr) {
		this.asr = asr;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMt(String mt) {
		this.mt = mt;
	}
	public void setTts(String tts) {
		this.tts = tts;
	}
	@Override
	public String toString() {
		return "AICheckBean"+"-----"+"asr:"+this.getAsr()+" mt:"+this.getMt()+" tts:"+this.getTts();
	}
	
	
}
