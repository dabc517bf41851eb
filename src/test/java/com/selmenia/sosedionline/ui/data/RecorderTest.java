package com.selmenia.sosedionline.ui.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordavik.mp3recorderlib.Mp3Recorder;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

/** The chat's voice recorder: microphone PCM (the shadow AudioRecord's source stands in for the device) to an MP3 file. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Test
    public void theRecorderEncodesWhatTheMicrophoneHearsToMp3() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample++ / 44100.0));
                // Sleeping for as long as the samples last paces the source in real time, so one
                // second of waiting gives about one second of audio (1024 samples is about 23 ms).
                try { Thread.sleep(size * 1000L / 44100); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
        File file = File.createTempFile("voice", ".mp3");
        // The volume listener is called from the recorder's thread while this thread polls, so the
        // list must allow concurrent reads and writes.
        List<Integer> volumes = new CopyOnWriteArrayList<>();
        Mp3Recorder recorder = new Mp3Recorder();
        recorder.setVolumeListener(volumes::add);
        recorder.startEncoding(file.getPath());
        while (volumes.isEmpty()) Thread.sleep(10); // the microphone is on
        Thread.sleep(1000);
        assertTrue(recorder.stopRecording() > 0); // the length of the recording
        Thread.sleep(500); // the record thread flushes and closes the file

        byte[] mp3 = Files.readAllBytes(file.toPath());
        // One second at 32 kbps is about 4000 bytes, and the 2000-byte floor leaves room for
        // start-up and timing.
        assertTrue(mp3.length > 2000); // about 4 kB a second at 32 kbps
        // The first 11 bits of a frame header are all set, so the file begins straight with audio.
        assertEquals(0xFFE0, ((mp3[0] & 0xFF) << 8 | (mp3[1] & 0xE0))); // an MPEG audio frame
        assertTrue(volumes.toString(), volumes.get(0) > 5000); // RMS of the 8000 sine: 5657
    }
}
