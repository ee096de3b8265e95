/*
 * Streams encoded audio to the projector over the inherited pooled connection.
 */
package com.teltetix.androidkit.ezcast.imp.ezdisplay;

import com.teltetix.androidkit.ezcast.AudioApi;
import com.teltetix.androidkit.ezcast.AudioApiBuilder;

import java.io.IOException;
import java.io.InputStream;

public class FalconAudioApi extends FalconApiBase implements AudioApi {
    public FalconAudioApi(AudioApiBuilder builder) {
        super(builder);
    }

    @Override
    public void sendAudioEncodedData(InputStream data) throws IllegalArgumentException, IOException {
        // Before connect or after disconnect, the data is silently not sent.
        if (connection != null) {
            connection.sendAudioData(data);
        }
    }
}
