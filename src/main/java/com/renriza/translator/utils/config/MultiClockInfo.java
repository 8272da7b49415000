package com.renriza.translator.utils.config;

/**
 * One world-clock city as stored in multiclock.txt: id is its time-zone id.
 */
public class MultiClockInfo {
	private String id;
	private String cityName;

	public MultiClockInfo() {
	}

	public MultiClockInfo(String id, String cityName) {
		this.id = id;
		this.cityName = cityName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
