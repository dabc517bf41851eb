/*
 * Lowercase extensions without a leading dot that mark files as images or audio.
 */
package com.selmenia.sosedionline.utils;

import java.util.Arrays;
import java.util.List;

public interface MediaExtensions {
    List<String> imageExtensions = Arrays.asList(
            "jpg", "jpeg", "png", "gif"
    );
    List<String> audioExtensions = Arrays.asList(
            "mp3", "ogg", "wav", "m4a", "3gp"
    );
}
