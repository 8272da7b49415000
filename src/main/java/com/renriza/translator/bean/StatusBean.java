/*
 * Static boolean flags, all false when the class loads, that any code can read and set directly.
 */
package com.renriza.translator.bean;

public class StatusBean {
	
	public static boolean isRecoding=false;
	public static boolean isTts=false;
	public static boolean isplay=false;
	public static boolean isSocketConnection=false;//是否连上通信后台
	public static boolean isDeviceConnection=false;//是否链接设备
}
