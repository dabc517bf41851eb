/*
 * Pairs each PCM sample width with its byte count per mono frame and the matching AudioFormat
 * encoding constant used by AudioRecord.
 */
package com.nordavik.mp3recorderlib;

import android.media.AudioFormat;

enum PcmBitDepth {
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT), PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int bytesPerFrame;
    private int audioFormat;

    PcmBitDepth(int bytesPerFrame, int formatEncoding) {
        this.bytesPerFrame = bytesPerFrame;
        this.audioFormat = formatEncoding;
    }

    public int getBytesPerFrame() {
        return bytesPerFrame;
    }

    public int getAudioFormat() {
        return audioFormat;
    }
}
