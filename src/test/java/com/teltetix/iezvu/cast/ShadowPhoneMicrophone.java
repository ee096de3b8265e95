package com.teltetix.iezvu.cast;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's microphone: a buffer size whole in frames, as a phone gives, and a 440 Hz tone read
 * at the pace of 44.1 kHz 16-bit stereo sound.
 */
@Implements(AudioRecord.class)
public class ShadowPhoneMicrophone {
	private long sample;

	@Implementation
	protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
		return 4096;
	}

	@Implementation
	protected int native_start(int syncEvent, int sessionId) {
		return AudioRecord.SUCCESS;
	}

	@Implementation
	protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
		for (int i = offsetInBytes; i + 3 < offsetInBytes + sizeInBytes; i += 4) {
			short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 44100));
			audioData[i] = audioData[i + 2] = (byte) value;
			audioData[i + 1] = audioData[i + 3] = (byte) (value >> 8);
		}
		try {
			Thread.sleep(sizeInBytes * 1000L / (44100 * 4));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return sizeInBytes;
	}
}
