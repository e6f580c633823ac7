/*
 * Streams the file through MD5 in 8 KB chunks and writes the 16-byte digest as 32 lowercase hex
 * characters; a missing or unreadable file gives "".
 */
package com.belnevex.pro.hudongba.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 上传文件的签名
 */
public class SignUtils {

    /**
     * 文件内容的 MD5（小写十六进制），读不了时为 ""
     */
    public static String sign(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x prints a byte as unsigned two-digit hex, so 0x0a gives "0a" and -1 gives
                // "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
