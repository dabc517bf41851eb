/*
 * Records mono 16-bit microphone audio at 44100 Hz, encodes it to MP3 through LameUtil into a
 * file, and reports the RMS volume of each read to an optional listener. startEncoding opens the
 * file, sets the volatile recording flag and submits recordTask to a single-thread executor. That
 * task creates and starts the AudioRecord, initialises the encoder and loops read → encode →
 * volume until stopRecording clears the flag. Then it releases the recorder, flushes the encoder
 * and closes the file.
 */
package com.nordavik.mp3recorderlib;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import com.nordavik.mp3recorderlib.listener.VolumeListener;
import com.nordavik.mp3recorderlib.utils.LameUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Mp3Recorder {
    /**
     * Fixed sample width, which drives both the buffer-size arithmetic and the AudioRecord format.
     */
    private static final PcmBitDepth bitDepth = PcmBitDepth.PCM_16BIT;

    private Future encodeTask;

    private short[] pcmBuffer;

    private String tag = getClass().getSimpleName();

    private FileOutputStream outputStream;
    private long startTime;
    private AudioRecord audioRecord = null;
    private byte[] mp3Buffer;
    private int bufferSize;
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private VolumeListener volumeListener;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Written by stopRecording on the caller's thread and read by the loop on the executor thread.
     */
    private volatile boolean recording;

    public Mp3Recorder() {
        initHandler();
    }

    /**
     * Runs on the executor thread. The recorder must exist before startRecording, and the encoder
     * is initialised before the first encodeBuffer.
     */
    private Runnable recordTask = new Runnable() {
        @Override
        public void run() {
            initAudioRecord();
            startRecording();
            initLame();
            while (recording) {
                int read = audioRecord.read(pcmBuffer, 0, bufferSize);
                // Zero or negative results are neither encoded nor measured.
                if (read > 0) {
                    encodeBuffer(pcmBuffer, read);
                    updateVolume(pcmBuffer, read);
                }
            }
            // Nulling the field lets the next run create a fresh AudioRecord.
            audioRecord.release();
            audioRecord = null;
            finishEncoding();
        }
    };

    /**
     * Computes the root mean square of the samples. Example: samples 3 and -4 give sum 25, mean
     * 12.5 and sqrt 3.54, so 3 is reported.
     */
    private void updateVolume(short[] buffer, int bufferReadResult) {
        double sum = 0;
        for (int i = 0; i < bufferReadResult; i++) {
            // Shorts are promoted to int; the largest square, 32768², is 2^30 and fits.
            sum += buffer[i] * buffer[i];
        }
        if (bufferReadResult > 0) {
            double amplitude = sum / bufferReadResult;
            int volume = (int) Math.sqrt(amplitude);
            if (volumeListener != null) {
                volumeListener.onVolumeChanged(volume);
            }
        }
    }

    private int encodeBuffer(short[] buffer, int readSize) {
        // Passes the same samples as both channel arguments.
        int encodedSize = LameUtil.encode(buffer, buffer, readSize, mp3Buffer);
        if (encodedSize > 0) {
            try {
                outputStream.write(mp3Buffer, 0, encodedSize);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the input count, not the MP3 byte count; the loop ignores it.
        return readSize;
    }

    private void initHandler() {
        // The null check creates and starts the handler thread only once per recorder.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("converMp3Thread");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    private void initLame() {
        LameUtil.init(44100, 1, 44100, 32, 7);
    }

    private void initAudioRecord() {
        // Example: a minimum of 3584 bytes is 1792 frames. 1792 % 160 = 32, so this becomes 1920
        // frames, or 3840 bytes.
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, bitDepth.getAudioFormat());
        int pcmFrameSize = bitDepth.getBytesPerFrame();
        int frameSize = bufferSize / pcmFrameSize;
        // Round the buffer up to a whole number of 160-frame periods
        if (frameSize % 160 != 0) {
            frameSize = frameSize + (160 - frameSize % 160);
            bufferSize = frameSize * pcmFrameSize;
        }

        // Worst-case MP3 output size for one PCM buffer
        mp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO, bitDepth.getAudioFormat(), bufferSize);
        pcmBuffer = new short[bufferSize];
        audioRecord.setRecordPositionUpdateListener(new AudioRecord.OnRecordPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioRecord recorder) {

            }

            @Override
            public void onPeriodicNotification(AudioRecord recorder) {

            }
        }, handler);
        audioRecord.setPositionNotificationPeriod(160);
    }

    /**
     * Writes any bytes left in the encoder, then always closes the file and LameUtil, even when
     * the write fails.
     */
    private void finishEncoding() {
        int outSize = LameUtil.flush(mp3Buffer);
        try {
            if (outSize > 0) {
                outputStream.write(mp3Buffer, 0, outSize);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LameUtil.close();
        }
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    /**
     * Requires audioRecord to exist; recordTask calls this right after initAudioRecord. The start
     * time it sets is what stopRecording measures against.
     */
    public void startRecording() {
        startTime = System.currentTimeMillis();
        audioRecord.startRecording();
    }

    /**
     * A second call while recording does nothing. If the file cannot be opened, recording never
     * starts.
     */
    public void startEncoding(String filePath) {
        if (recording)
            return;

        try {
            outputStream = new FileOutputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        recording = true;
        // A task that is still running is not submitted again.
        if (encodeTask == null || encodeTask.isDone()) {
            encodeTask = executor.submit(recordTask);
        }
    }

    /**
     * Only clears the flag; the worker finishes the file afterwards. Example: a start at 1000 ms
     * and a stop at 4500 ms return 3500. Once startTime is reset, further calls return -1.
     */
    public long stopRecording() {
        recording = false;
        if (startTime == 0) {
            return -1;
        }

        long duration = System.currentTimeMillis() - startTime;

        startTime = 0;
        return duration;
    }

}
