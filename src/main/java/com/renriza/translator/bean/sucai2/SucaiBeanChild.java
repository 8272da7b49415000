/*
 * Holds one material item: its text, a duration and a voice link, all as strings, plus four
 * boolean flags for new, in use, checked and text shown. Every flag starts false, and the
 * accessors apply no checks.
 */
package com.renriza.translator.bean.sucai2;

public class SucaiBeanChild {
	
	String text;//素材文字
	
	String time;//时长
	
	String voice;//语音链接
	
	/**
	 * Accessors drop the is prefix (isNew/setNew, isUsing/setUsing), following JavaBean boolean
	 * naming.
	 */
	boolean isNew;
	
	boolean isUsing;//是否正在使用
	
	boolean check;//是否CheckBox
	
	boolean isTextShow;
	
	public String getText() {
		return text;
	}

	public String getTime() {
		return time;
	}

	public String getVoice() {
		return voice;
	}

	public boolean isCheck() {
		return check;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isTextShow() {
		return isTextShow;
	}

	public boolean isUsing() {
		return isUsing;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextShow(boolean isTextShow) {
		this.isTextShow = isTextShow;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUsing(boolean isUsing) {
		this.isUsing = isUsing;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}
}
