/*
 * Holds the left and right language codes for five translation modes as a plain bean, and
 * ChooseLanInfoUtil turns it into and out of JSON through these getters and setters. Only the
 * speaking pair has defaults, zh and en. The other eight codes start null until they are set or
 * loaded.
 */
package com.renriza.translator.utils.config;

public class ChooseLanInfo {
	
	//左侧点读语言
	private String dicLeft;
	//右侧点读语言
	private String dicRight;
	
	//左侧随便说语言
	private String sujiLeft;
	//右侧随便说语言
	private String sujiRigth;
	
	//左侧情景说语言
	private String sceneLeft;
	//右侧情景说语言
	private String sceneRight;
	
	//左侧拍照语言
	private String photoLeft;
	//右侧拍照语言
	private String photoRight;
	
	//左侧说话语言
	private String speakLeft = "zh";
	//右侧说话语言
	private String speakRight = "en";
	
	public String getDicLeft() {
		return dicLeft;
	}
	public void setDicLeft(String dicLeft) {
		this.dicLeft = dicLeft;
	}
	public String getDicRight() {
		return dicRight;
	}
	public void setDicRight(String dicRight) {
		this.dicRight = dicRight;
	}
	public String getSujiLeft() {
		return sujiLeft;
	}
	public void setSujiLeft(String sujiLeft) {
		this.sujiLeft = sujiLeft;
	}
	/**
	 * The JSON key comes from this accessor's name, sujiRigth, so renaming it would make files
	 * saved earlier lose this value on load.
	 */
	public String getSujiRigth() {
		return sujiRigth;
	}
	public void setSujiRigth(String sujiRigth) {
		this.sujiRigth = sujiRigth;
	}
	public String getSceneLeft() {
		return sceneLeft;
	}
	public void setSceneLeft(String sceneLeft) {
		this.sceneLeft = sceneLeft;
	}
	public String getSceneRight() {
		return sceneRight;
	}
	public void setSceneRight(String sceneRight) {
		this.sceneRight = sceneRight;
	}
	public String getPhotoLeft() {
		return photoLeft;
	}
	public void setPhotoLeft(String photoLeft) {
		this.photoLeft = photoLeft;
	}
	public String getPhotoRight() {
		return photoRight;
	}
	public void setPhotoRight(String photoRight) {
		this.photoRight = photoRight;
	}
	/**
	 * When stored JSON lacks this key, the loaded object keeps the default zh from the field
	 * initializer.
	 */
	public String getSpeakLeft() {
		return speakLeft;
	}
	public void setSpeakLeft(String speakLeft) {
		this.speakLeft = speakLeft;
	}
	public String getSpeakRight() {
		return speakRight;
	}
	public void setSpeakRight(String speakRight) {
		this.speakRight = speakRight;
	}
	
}
