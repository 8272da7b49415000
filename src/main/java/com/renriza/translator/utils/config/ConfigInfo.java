/*
 * Holds app settings as a JSON bean for ConfigInfoUtil: a version code, the speech synthesis
 * speed, the voice gender and whether the beginner guide shows. Keys missing from stored JSON keep
 * the defaults set here, with versionCode at 0.
 */
package com.renriza.translator.utils.config;

public class ConfigInfo {
	
	//版本号
	private int versionCode;
	//语音合成速度
	private String speed = "moderate";
	//合成语音性别
	private String voice_sex = "female";
	//新手引导可视
	private boolean guide_visible = true;
	
	public String getSpeed() {
		return speed;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public String getVoice_sex() {
		return voice_sex;
	}
	public boolean isGuide_visible() {
		return guide_visible;
	}
	//新手引导可视
	public void setGuide_visible(boolean guide_visible) {
		this.guide_visible = guide_visible;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setVoice_sex(String voice_sex) {
		this.voice_sex = voice_sex;
	}
}
