/*
 * Receives the RMS amplitude of each recorded block, called on the recording thread.
 */
package com.nordavik.mp3recorderlib.listener;

public interface VolumeListener {
    void onVolumeChanged(int volume);
}
