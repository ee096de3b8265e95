// Stand-in for Fabric's CommonUtils (io.fabric.sdk.android.services.common.f in the obfuscated
// Fabric build; not served on Maven Central): a(byte[]) writes the bytes as lower-case hex.
package io.fabric.sdk.android.services.common;

public class f {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String a(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
