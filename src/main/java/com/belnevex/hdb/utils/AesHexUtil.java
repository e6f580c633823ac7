/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, and carries the ciphertext
 * as an uppercase hex string. encrypt pads the key, encrypts the UTF-8 bytes of the content and
 * hex-encodes the result. decrypt pads the key the same way, hex-decodes the input, decrypts it
 * and reads the bytes back as UTF-8. A value only decrypts with the same key text, because both
 * directions apply the same padding and build the same fixed IV.
 */
package com.belnevex.hdb.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHexUtil {

    /**
     * 加密
     */
    public static String encrypt(String key, String content) throws Exception {
        int keyLength = 16;
        String keyHead = "0";
        // Keys shorter than 16 characters are right-padded with "0" up to 16, and longer keys pass
        // through unchanged. The byte length handed to AES must therefore still be 16, 24 or 32,
        // or Cipher.init throws. key.getBytes() uses the platform default charset.
        key = padKey(key, keyLength, keyHead);
        byte[] cipher = aesEncrypt(key.getBytes(), content.getBytes("utf-8"));
        return bytesToHex(cipher);
    }

    /**
     * 解密
     */
    public static String decrypt(String key, String input) throws Exception {
        int keyLength = 16;
        String keyHead = "0";
        key = padKey(key, keyLength, keyHead);
        // A hex input of odd length loses its last character in hexToBytes. A wrong key or altered
        // ciphertext normally makes doFinal throw a padding exception.
        byte[] plain = aesDecrypt(key.getBytes(), hexToBytes(input));
        return new String(plain, "utf-8");
    }

    /**
     * 一个密钥填充，密钥长度必须是16、24或者32字节，否则会抛出异常
     *
     * @param key     密钥原文
     * @param len     填充后的长度
     * @param keyHead 填充字符串
     */
    private static String padKey(String key, int len, String keyHead) {
        // Appends keyHead until the length reaches len, so "abc" with "0" and 16 becomes "abc"
        // followed by thirteen zeros. With a keyHead longer than one character, the result can run
        // past len.
        int keyLen = key.length();
        while (keyLen < len) {
            key = new StringBuffer().append(key).append(keyHead).toString();
            keyLen = key.length();
        }
        return key;
    }

    /**
     * AES加密
     */
    private static byte[] aesEncrypt(byte[] key, byte[] cipher) throws Exception {
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a newly allocated array of one block length, 16 bytes for AES. aesDecrypt
        // builds the identical IV; without a matching IV the first block would decrypt wrongly.
        ci.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(new byte[ci.getBlockSize()]));
        return ci.doFinal(cipher);
    }

    /**
     * AES解密
     */
    private static byte[] aesDecrypt(byte[] key, byte[] cipher) throws Exception {
        SecretKeySpec spec = new SecretKeySpec(key, "AES");
        Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ci.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(new byte[ci.getBlockSize()]));
        return ci.doFinal(cipher);
    }

    /**
     * hex字符串转byte数组
     */
    public static byte[] hexToBytes(String inHex) {
        // Reads two characters per byte. Integer.valueOf parses "FF" as 255, and byteValue narrows
        // it to -1. Non-hex characters throw NumberFormatException.
        int hexlen = inHex.length() / 2;
        byte[] bytes = new byte[hexlen];
        for (int i = 0; i < hexlen; i++) {
            String hex = inHex.substring(i * 2, (i * 2 + 2));
            bytes[i] = Integer.valueOf(hex, 16).byteValue();
        }
        return bytes;
    }

    /**
     * byte数组转hex
     */
    public static String bytesToHex(byte[] bytes) {
        // A null array gives an empty string rather than an exception.
        if (bytes == null) {
            return "";
        }
        StringBuffer md5str = new StringBuffer(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            byte two = bytes[i];
            appendHexByte(md5str, two);
        }
        return md5str.toString();
    }

    /**
     * hex 处理
     */
    private static void appendHexByte(StringBuffer buffer, byte two) {
        char[] digit = "0123456789ABCDEF".toCharArray();
        // Writes the high nibble first. For byte -1, (two >> 4) & 0x0f is 15 and two & 0x0f is 15,
        // which gives "FF". The mask drops the sign bits that the shift copies in.
        buffer.append(digit[(two >> 4) & 0x0f]);
        buffer.append(digit[two & 0x0f]);
    }

}
