/*
 * AES helpers that turn strings into Base64 ciphertext and back. Encrypt and Decrypt take a
 * 16-character key string and the provider's default "AES" transformation, and they return null
 * when the key is null or the wrong length. The lowercase encrypt and decrypt pair uses
 * AES/CBC/PKCS5Padding with the password's bytes as the key and a zeroed IV sized to the cipher
 * block. decryptPassWord and encrypttPassWord wrap the capitalised pair with one fixed key string.
 * Each decrypt method reads only what its matching encrypt method produced.
 */
package com.example.mdmf.parent.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    /**
     * Uses the same key string as encrypttPassWord, so only that method's output decodes here.
     */
    public static String decryptPassWord(String password) throws Exception {
        return Decrypt(password, "YOUR_AES_KEY_16B");
    }

    public static String encrypttPassWord(String password) throws Exception {
        return Encrypt(password, "YOUR_AES_KEY_16B");
    }

    public static String Decrypt(String sSrc, String sKey) throws Exception {
        try {
            // 判断Key是否正确
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }

            // 判断Key是否为16位
            if (sKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // The bare "AES" name leaves mode and padding to the provider. Encrypt asks for the
            // same name, so both sides agree.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            Base64 base64 = new Base64();
            byte[] encrypted1 = base64.decode(sSrc);// 先用base64解密

            try {
                // A wrong key or damaged input usually fails in doFinal. The inner catch returns
                // null instead of throwing, so callers must check for null.
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception ex) {
            System.out.println(ex.toString());
            return null;
        }
    }
    /**
     * Unlike Decrypt, an invalid key here only prints a message and falls through to return null.
     */
    public static String Encrypt(String sSrc, String sKey) throws Exception {
        String encryptString = null;
        // 判断Key是否正确
        if (sKey == null) {
            System.out.print("Key为空null");
        }else if (sKey.length() != 16) {
            // 判断Key是否为16位
            System.out.print("Key长度不是16位");
        }else {
            byte[] raw = sKey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
            Base64 base64 = new Base64();
            encryptString = base64.encode(encrypted);
        }

        return encryptString;
    }


    /**
     * 加密
     * @param password 加密密码
     * @param content 需要加密的内容
     * @return Base64编码的密文，失败时为null
     */
    public static String encrypt(String password, String content) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
            byte[] byteContent = content.getBytes();
            // The IV is a block-sized array of zero bytes, 16 for AES. decrypt builds the same IV,
            // which CBC needs in order to recover the first block. A password whose byte length is
            // not a valid AES key size makes init throw, and that path is caught and returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"), new IvParameterSpec(new byte[cipher.getBlockSize()]));// 初始化
            byte[] result = cipher.doFinal(byteContent);
            String base64String = Base64.encode(result);
            return base64String;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 解密
     * @param password 解密密钥
     * @param content 待解密内容
     * @return 解密后的内容，失败时为null
     */
    public static String decrypt(String password, String content) throws Exception {
        try {
            // Decoding happens before the cipher is created, so text that is not valid Base64 also
            // ends in the catch and returns null.
            byte[] result = Base64.decode(content);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(), "AES"), new IvParameterSpec(new byte[cipher.getBlockSize()]));// 初始化
            result = cipher.doFinal(result);
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
