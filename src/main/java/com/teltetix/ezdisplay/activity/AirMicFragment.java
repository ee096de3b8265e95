/*
 * Streams microphone audio to a cast device and lets the user toggle recording and change the
 * device's volume. On view creation the fragment reads the DeviceInfo from its arguments, connects
 * an audio channel and a media player channel for it, and builds a Recorder, whose AudioRecord is
 * opened when it is constructed. Tapping the pause/record button toggles the Recorder, whose
 * background thread reads PCM blocks and passes each one to the audio channel. onStop releases the
 * Recorder before disconnecting both channels, and onStart rebuilds both after such a release,
 * resetting the button to its play image. In demo mode the Recorder neither starts nor stops.
 */
package com.teltetix.ezdisplay.activity;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.teltetix.androidkit.ezcast.AudioApi;
import com.teltetix.androidkit.ezcast.AudioApiBuilder;
import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.androidkit.ezcast.EzCastSdk;
import com.teltetix.androidkit.ezcast.MediaPlayerApi;
import com.teltetix.androidkit.ezcast.MediaPlayerApiBuilder;
import com.teltetix.iezvu.demo.DemoDeviceInfo;
import com.delta.qumicast.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class AirMicFragment extends android.app.Fragment implements View.OnClickListener {

    private ImageButton volumeUpButton = null, volumeDownButton = null, pauseRecordButton = null;
    /**
     * Mirrors what the button shows: onClick flips it before choosing between start and stop, and
     * onStart clears it whenever the Recorder is rebuilt.
     */
    private boolean recording = false;
    private AudioApi audioApi = null;
    private DeviceInfo deviceInfo = null;
    private MediaPlayerApi mediaPlayerApi = null;
    /**
     * Null between onStop and the next onStart, and onStart uses that null to tell that the
     * channels and the recorder must be rebuilt.
     */
    private Recorder recorder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.airmic, container, false);
        layoutView.setBackgroundResource(R.drawable.ezcast2bg);
        bindViews(layoutView);

        deviceInfo = getDeviceInfo();
        // Connects before the Recorder exists, so audioApi is in place by the time the read thread
        // starts sending.
        connectDevice(deviceInfo);
        // The AudioRecord is made here, released in onStop and made again in onStart.
        recorder = new Recorder();

        return layoutView;
    }

    private void bindViews(View view) {
        pauseRecordButton = (ImageButton) view.findViewById(R.id.pauserecord);
        pauseRecordButton.setBackground(null);
        pauseRecordButton.setOnClickListener(this);

        volumeUpButton = (ImageButton) view.findViewById(R.id.volumeup);
        volumeUpButton.setBackground(null);
        volumeUpButton.setOnClickListener(this);

        volumeDownButton = (ImageButton) view.findViewById(R.id.volumedown);
        volumeDownButton.setBackground(null);
        volumeDownButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh fragment already has a Recorder from onCreateView, so this branch runs only
        // after onStop has released the previous one.
        if (null == recorder) {
            connectDevice(deviceInfo);
            recorder = new Recorder();
            recording = false;
            pauseRecordButton.setImageResource(R.drawable.music_play_selector);
        }

        showStandByImage();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (recorder != null) {
            // The Recorder goes first because release waits for the read thread, which sends
            // through audioApi; disconnecting first would null that channel while the thread could
            // still be using it.
            recorder.release();
            recorder = null;
        }

        disconnectDevice();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // recording is flipped first, so true here means the user has just asked to start.
        if (R.id.pauserecord == id) {
            recording = !recording;
            if (true == recording) {
                recorder.startRecording();
                pauseRecordButton.setImageResource(R.drawable.music_pause_selector);
            } else {
                recorder.stopRecording();
                pauseRecordButton.setImageResource(R.drawable.music_play_selector);
            }
        } else if (R.id.volumedown == id) {
            mediaPlayerApi.decreaseVolume();
        } else if (R.id.volumeup == id) {
            mediaPlayerApi.increaseVolume();
        }
    }

    protected DeviceInfo getDeviceInfo() {
        return getArguments().getParcelable("com.teltetix.AirMicFragment.device_info");
    }

    private void connectDevice(DeviceInfo info) {
        // With no DeviceInfo, both channels stay null and nothing connects.
        if (null != info) {
            audioApi = new AudioApiBuilder(EzCastSdk.getSharedSdk(), info).build();
            if (null != audioApi) {
                audioApi.connect();
            }

            // Every player callback is empty, so player state changes are ignored here.
            mediaPlayerApi = new MediaPlayerApiBuilder(EzCastSdk.getSharedSdk(), info)
                    .setMediaPlayerStateListener(new MediaPlayerApi.MediaPlayerStateListener() {
                        @Override
                        public void mediaPlayerDidStart(MediaPlayerApi media) {}

                        @Override
                        public void mediaPlayerDidStop(MediaPlayerApi media, MediaPlayerApi.Cause cause) {}

                        @Override
                        public void mediaPlayerDidFailed(MediaPlayerApi media, int error) {}

                        @Override
                        public void mediaPlayerTimeDidChange(MediaPlayerApi media, long currentProgress) {}

                        @Override
                        public void mediaPlayerDurationIsReady(MediaPlayerApi media, long duration) {}
                    })
                    .build();
            if (null != mediaPlayerApi) {
                mediaPlayerApi.connect();
            }
        }
    }

    /**
     * Each channel is disconnected and nulled, so a second call finds both null and does nothing.
     */
    private void disconnectDevice() {
        if (null != audioApi) {
            audioApi.disconnect();
            audioApi = null;
        }

        if (null != mediaPlayerApi) {
            mediaPlayerApi.disconnect();
            mediaPlayerApi = null;
        }
    }

    public void showStandByImage() {
        StandByImageHelper.sendStreamToDevice(StandByImageHelper.openStandByImage(getActivity(), R.raw.ezcast_startstreaming, "adverImage", "com.teltetix.remote.WifiDisplayFragment.standByImageResID"), getDeviceInfo(), getActivity());
    }

    class Recorder {
        /**
         * Minimum buffer for 44100 Hz, stereo, 16-bit PCM. That format produces 44100 × 2 channels
         * × 2 bytes = 176400 bytes per second, so a 7056-byte buffer would hold 40 ms of audio.
         */
        private final int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        /**
         * Field initializers run when the Recorder is constructed, so creating a Recorder opens
         * the microphone at once, and release must be called to free it.
         */
        private final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        private Thread readThread = null;

        public void stopRecording() {

            // Skip recording in demo mode
            if (deviceInfo instanceof DemoDeviceInfo) {
                return;
            }

            // Stops only an initialized recorder that is currently recording; in any other state
            // the call does nothing.
            if (AudioRecord.STATE_INITIALIZED == audioRecord.getState() && AudioRecord.RECORDSTATE_RECORDING == audioRecord.getRecordingState()) {
                // Takes the same lock as the read thread, so stop never runs in the middle of a
                // read call.
                synchronized (audioRecord) {
                    audioRecord.stop();
                }
                Log.d("AirMicFragment", "Recording done…");
            }
        }

        public void startRecording() {

            // Skip recording in demo mode
            if (deviceInfo instanceof DemoDeviceInfo) {
                return;
            }

            // Starting is allowed only from the stopped state, so a second start while recording
            // does not spawn a second read thread.
            if (AudioRecord.STATE_INITIALIZED == audioRecord.getState() && AudioRecord.RECORDSTATE_STOPPED == audioRecord.getRecordingState()) {
                audioRecord.startRecording();
                Log.d("AirMicFragment", "Start recording");
                readThread = new Thread() {
                    @Override
                    public void run() {
                        // Raises this thread to urgent audio priority so that reading keeps pace
                        // with capture.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                        byte[] buffer = new byte[bufferSize];
                        int status = 0;
                        Log.d("AirMicFragment", "Buffer size = " + bufferSize);
                        // The recording state is checked before each read, so the loop ends once
                        // stopRecording has stopped the recorder.
                        while (AudioRecord.RECORDSTATE_RECORDING == audioRecord.getRecordingState()) {
                            synchronized (audioRecord) {
                                status = audioRecord.read(buffer, 0, buffer.length);
                            }

                            // Only these two error codes end the loop; any other status leads to
                            // the buffer being sent.
                            if (AudioRecord.ERROR_INVALID_OPERATION == status || AudioRecord.ERROR_BAD_VALUE == status) {
                                Log.e("AirMicFragment", "Error reading audio data! status = " + status);
                                break;
                            } else {
                                try {
                                    // The same array is wrapped on every pass, so each send
                                    // carries the most recent read.
                                    audioApi.sendAudioEncodedData(new ByteArrayInputStream(buffer));
                                } catch (IllegalArgumentException e) {
                                    // A failed send is only logged, and the loop goes on with the
                                    // next block.
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                };
                readThread.start();
            }
        }

        /**
         * The order matters: stopping ends the read loop, join waits for the thread to leave it,
         * and only then is the AudioRecord released, so no read touches a released recorder.
         */
        public void release() {
            stopRecording();
            if (null != readThread) {
                try {
                    readThread.join();
                } catch (InterruptedException e) {
                    // Restores the caller's interrupt flag; the AudioRecord is still released
                    // below.
                    Thread.currentThread().interrupt();
                }
                readThread = null;
            }
            if (AudioRecord.STATE_INITIALIZED == audioRecord.getState()) {
                audioRecord.release();
                Log.d("AirMicFragment", "Release recorder");
            }
        }
    }
}
