/*
 * Holds app-wide constants: the server base address, app name and text encoding name.
 */
package com.renriza.translator.utils;

/**
 * 项目中中常量
 *
 */
public class Common {

	public static final String baseUrl = "http://api.translator.example:6060";
	public static final String APPNAME = "XiaoYiTranslator";
	public static final String ENCODING = "utf-8";
}
