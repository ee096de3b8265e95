// Stand-in for Fabric's CommonUtils (not served on Maven Central): hexify(byte[]) writes the
// bytes as lower-case hex.
package io.fabric.sdk.android.services.common;

public class CommonUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String hexify(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
