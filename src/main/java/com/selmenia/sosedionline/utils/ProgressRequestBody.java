/*
 * Sends a file as an OkHttp request body in chunks of up to 8192 bytes and reports upload
 * progress. When a listener is set, writeTo posts a ProgressRunnable to the main thread before
 * each chunk, so listener calls run on the UI thread while the upload runs elsewhere.
 */
package com.selmenia.sosedionline.utils;

import android.os.Handler;
import android.os.Looper;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    private File file;
    private String mediaType, fileName;
    private final String tag;
    private ProgressListener listener;

    public ProgressRequestBody(File file, String mediaType) {
        this.tag = "ProgressRequestBody";
        this.file = file;
        this.mediaType = mediaType;
        this.fileName = file.getName();
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    /**
     * Read once per chunk, so a listener set during an upload receives only the updates that
     * follow.
     */
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    private class ProgressRunnable implements Runnable {

        private long uploaded;
        private long total;

        public ProgressRunnable(long uploaded, long total) {
            this.uploaded = uploaded;
            this.total = total;
        }

        @Override
        public void run() {
            // Uses the bytes sent before the current chunk. For a 20000-byte file the values are
            // 0, 40 and 81, reported as 1, 41 and 82. An empty file posts nothing, so total is
            // never zero here.
            int progress = (int) (uploaded * 100 / total);
            listener.onProgressUpdate(1 + progress, fileName);
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[8192];
        FileInputStream in = new FileInputStream(file);
        long uploaded = 0;
        try {
            int read;
            // Targets the main looper so the listener can update views.
            Handler handler = new Handler(Looper.getMainLooper());
            while ((read = in.read(buffer)) != -1) {
                // update progress on UI thread
                if (listener != null)
                    handler.post(new ProgressRunnable(uploaded, fileLength));

                uploaded += read;
                sink.write(buffer, 0, read);
            }
        } finally {
            // Closes the file even when writing to the sink throws.
            in.close();
        }
    }

    public interface ProgressListener {
        void onProgressUpdate(int percentage, String fileName);
    }
}
