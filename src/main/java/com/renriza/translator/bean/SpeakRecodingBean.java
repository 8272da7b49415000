/*
 * Holds one speech record: a user name, an orientation, two int status codes, a
 * SpeakRecordingController reference, and two text-and-language pairs named tts and asr. Getters
 * and setters read and write the fields with no checks, so null and any int are accepted.
 */
package com.renriza.translator.bean;

import com.renriza.translator.service.SpeakRecordingController;

import java.util.UUID;

public class SpeakRecodingBean {
	
	/**
	 * A random UUID string is given to each new instance; setId can replace it afterwards.
	 */
	private String id=UUID.randomUUID().toString();
	
	/**
	 * Epoch milliseconds at construction, unless setCreateTime overwrites it.
	 */
	private long createTime=System.currentTimeMillis();
	
	private String userName;
	
	private String ttsLan;
	
	private String ttsText;
	
	private String asrLan;
	
	private String asrText;
	
	private String orientation;
	
	private int sendStatus;
	
	private int status;
	
	private SpeakRecordingController service;
	
	public String getAsrLan() {
		return asrLan;
	}

	public String getAsrText() {
		return asrText;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getOrientation() {
		return orientation;
	}

	public int getSendStatus() {
		return sendStatus;
	}

	public SpeakRecordingController getService() {
		return service;
	}

	public int getStatus() {
		return status;
	}

	public String getTtsLan() {
		return ttsLan;
	}

	public String getTtsText() {
		return ttsText;
	}

	public String getUserName() {
		return userName;
	}

	public void setAsrLan(String asrLan) {
		this.asrLan = asrLan;
	}

	public void setAsrText(String asrText) {
		this.asrText = asrText;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setSendStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public void setService(SpeakRecordingController service) {
		this.service = service;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTtsLan(String ttsLan) {
		this.ttsLan = ttsLan;
	}

	public void setTtsText(String ttsText) {
		this.ttsText = ttsText;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
