/*
 * Copies a file byte for byte through a 1024-byte buffer. It does nothing if the source is missing
 * and only prints the stack trace when an I/O error occurs.
 */
package com.renriza.translator.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

	/**
	 * 复制单个文件
	 * @param  srcFile
	 *             原文件路径 如：'D:/music/1.mp3'
	 * @param  newFile
	 *             复制后的文件路径 如：'D:/music/2.mp3'
	 */
	public static void copyFile(File srcFile, File newFile) {
		try {
			int byteread = -1;
			if (srcFile.exists()) { 			//文件存在时
				InputStream inStream = new FileInputStream(srcFile); //读入原文件
				// Creates the target file or overwrites its contents.
				OutputStream fs = new FileOutputStream(newFile);
				byte[] buffer = new byte[1024];
				while ( (byteread = inStream.read(buffer)) != -1 ) {
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
