/*
 * Copies every byte of an InputStream, in 512-byte chunks, into a String, a byte array or another
 * stream.
 */
package com.renriza.translator.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {
	/**
	 * 流转字符串
	 */
	public static String read(InputStream input) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int len = -1;
			// read returns -1 only at end of stream, so a 1300-byte input is copied as chunks of
			// 512, 512 and 276 bytes.
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			// Bytes are decoded as UTF-8 only after all have been read, so characters split across
			// chunks stay whole; input is left open, and a failure returns "".
			return new String(output.toByteArray(), 0, output.size(),
					"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * 流转字节数组
	 */
	public static byte[] read2bytes(InputStream input) {
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			int len = -1;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			// Only this method closes input, and only on success; a failure returns null.
			input.close();
			return output.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 读写流
	 */
	public static void write(InputStream input, OutputStream output) {
		try {
			byte[] buffer = new byte[512];
			int len = -1;
			// Neither stream is closed or flushed here; an IOException is printed and ends the
			// copy.
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
