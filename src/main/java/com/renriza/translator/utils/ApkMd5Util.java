/*
 * Computes a file's MD5 as a 32-digit lowercase hex string, reading it in 1024-byte chunks. It
 * returns "" when the path is not a regular file and null on any error.
 */
package com.renriza.translator.utils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * MD5工具
 */

public class ApkMd5Util {
    //获取MD5值
    public static String md5(File file) {
        byte[] buffer = new byte[1024];
        MessageDigest digest = null;
        try {
            if (!file.isFile()) {
                return "";
            }
            digest = MessageDigest.getInstance("MD5");
            FileInputStream in = new FileInputStream(file);
            int len = 0;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();

            BigInteger bigInt = new BigInteger(1, digest.digest());
            // Signum 1 keeps the digest positive, and %032x pads with zeros, so a digest starting
            // 0x0f prints "0f…".
            return String.format("%1$032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
