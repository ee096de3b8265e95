/*
 * Builds one id string from 10 bytes of time, a process-wide counter and the process id, plus the
 * installation id from the IdManager. The constructor fills the byte array in three steps,
 * hex-encodes it, and formats it with the first 12 hex characters of the install id into four
 * dash-separated groups in upper case. The result is kept in a static field that toString returns,
 * so every instance reports the id of the most recently constructed one.
 */
package com.velraria.ids;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

class UuidGenerator {
    /**
     * Shared by all instances; incrementAndGet makes the first value 1, and only the low 16 bits
     * are stored, so 65536 is written as 0.
     */
    private static final AtomicLong sequence = new AtomicLong(0L);
    private static String uuid = null;

    public UuidGenerator(IdManager idManager) {
        // 10 bytes: seconds (4), milliseconds (2), sequence number (2), process id (2)
        byte[] processIdToBytes = new byte[10];
        this.fillTimestamp(processIdToBytes);
        this.fillSequence(processIdToBytes);
        this.fillProcessId(processIdToBytes);

        // The install id bytes must give at least 12 hex characters, that is 6 bytes, or the
        // substring below throws.
        String installId = CommonUtils.hexify(idManager.getInstallIdBytes());
        String uuidHeaderStr = CommonUtils.hexify(processIdToBytes);

        // The first three groups come from the 20 hex characters of the 10 bytes (12, 4 and 4
        // characters), and the last group is the first 12 hex characters of the installation's id.
        uuid = String.format(Locale.US, "%s-%s-%s-%s", uuidHeaderStr.substring(0, 12),
                uuidHeaderStr.substring(12, 16),
                uuidHeaderStr.subSequence(16, 20),
                installId.substring(0, 12))
                .toUpperCase(Locale.US);
    }

    private void fillTimestamp(byte[] bytes) {
        long millis = new Date().getTime();
        // For millis 5123, msec is 123 and seconds is 5, giving bytes 00 00 00 05 and 00 7B.
        long msec = millis % 1000L;
        byte[] sec = UuidGenerator.intToBytes(millis / 1000L);
        bytes[0] = sec[0];
        bytes[1] = sec[1];
        bytes[2] = sec[2];
        bytes[3] = sec[3];
        sec = UuidGenerator.shortToBytes(msec);
        bytes[4] = sec[0];
        bytes[5] = sec[1];
    }

    private void fillSequence(byte[] bytes) {
        byte[] sequenceToBytes = UuidGenerator.shortToBytes(sequence.incrementAndGet());
        bytes[6] = sequenceToBytes[0];
        bytes[7] = sequenceToBytes[1];
    }

    private static byte[] intToBytes(long value) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        // A new ByteBuffer is already big-endian, so the value is written most significant byte
        // first; the cast keeps only its low 32 bits.
        byteBuffer.putInt((int) value);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) byteBuffer).position(0);
        return byteBuffer.array();
    }

    private static byte[] shortToBytes(long value) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.putShort((short) ((int) value));
        bb.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) bb).position(0);
        return bb.array();
    }

    private void fillProcessId(byte[] bytes) {
        // The process id is cut to its low 16 bits, so ids above 32767 lose their high bits.
        byte[] processIdToBytes = shortToBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        bytes[8] = processIdToBytes[0];
        bytes[9] = processIdToBytes[1];
    }

    @Override
    public String toString() {
        return uuid;
    }
}
