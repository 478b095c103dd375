/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding under a fixed static key.
 * encrypt draws a fresh random IV and returns Base64 ciphertext and Base64 IV joined by a colon;
 * decrypt splits that string and reverses the steps. Both return null on any failure instead of
 * throwing.
 */
package com.selvator.functiondecortamil.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static String transformation = "AES/CBC/PKCS5PADDING";
    private static int blockSize = 16;  // 16 bytes = 128 bits
    private static String key = "0123456789abcdef"; // 128 bit key
    private static SecureRandom random = new SecureRandom(); // a new 16 bytes IV for each message

    public static String decrypt(String combinedText) {

        try {
            // adjust keysize to blocksize
            if (key.length() < blockSize) {
                int numPad = blockSize - key.length();
                for(int i = 0; i < numPad; i++) key += "0"; //0 pad to len
            }
            else if (key.length() > blockSize) key = key.substring(0, blockSize);

            // Base64 output has no colon, so the split is unambiguous; input without a colon
            // throws an index error and yields null.
            String[] encAndIV = combinedText.split(":");
            IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(encAndIV[1], Base64.DEFAULT));
            SecretKeySpec newKey = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
            byte[] decodedText = cipher.doFinal(Base64.decode(encAndIV[0], Base64.DEFAULT));

            // Uses the platform default charset, matching the getBytes call in encrypt on the same
            // device.
            return new String(decodedText);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encrypt(String plainText) {

        try {
            // adjust keysize to blocksize
            if (key.length() < blockSize) {
                int numPad = blockSize - key.length();
                for(int i = 0; i < numPad; i++) key += "0"; //0 pad to len
            }
            else if (key.length() > blockSize) key = key.substring(0, blockSize);

            byte[] iv = new byte[blockSize];
            // A new IV per call makes equal plaintexts encrypt to different strings, so decrypt
            // depends on the IV carried after the colon.
            random.nextBytes(iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec newKey = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
            byte[] encryptedText = cipher.doFinal(plainText.getBytes());

            return Base64.encodeToString(encryptedText, Base64.DEFAULT)
                + ":" + Base64.encodeToString(iv, Base64.DEFAULT);
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
