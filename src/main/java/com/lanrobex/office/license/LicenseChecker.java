/*
 * Decides authorization by MD5-hashing a fixed prefix joined with the given path, formatting the
 * hash as hex, and comparing it case-insensitively with two stored hashes. A match with either one
 * returns true; anything else returns false.
 */
package com.lanrobex.office.license;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LicenseChecker {

    private static final String LICENSE_MD5 = "7c6d144c3bea6ec25c0f28a4215d52e7";

    private static final String TRIAL_LICENSE_MD5 = "e6f01f6a1863d7d900a048f567e8519e";

    public static boolean isAuthorized(String filepath) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            String key = "com.lanrobex.sdk." + filepath;
            // getBytes uses the platform default charset, so a non-ASCII path can produce
            // different bytes, and so a different hash, on different platforms.
            digest.update(key.getBytes());
            byte[] md5 = digest.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5.length; i++) {
                // Each byte is masked to 0 to 255 and zero-padded to two hex digits, for example
                // 10 becomes "0a", giving 32 characters in all.
                int val = ((int) md5[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            if (hexValue.toString().equalsIgnoreCase(LICENSE_MD5)) {
                return true;
            }

            if (hexValue.toString().equalsIgnoreCase(TRIAL_LICENSE_MD5)) {
                return true;
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the method falls through and returns false.
            e.printStackTrace();
        }
        return false;
    }

}
