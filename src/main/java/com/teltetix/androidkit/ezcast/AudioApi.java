package com.teltetix.androidkit.ezcast;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays encoded audio on the device's speaker.
 */
public interface AudioApi extends Api {
    void sendAudioEncodedData(InputStream data) throws IllegalArgumentException, IOException;
}
