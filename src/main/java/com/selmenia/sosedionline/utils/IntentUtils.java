package com.selmenia.sosedionline.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;

public class IntentUtils {

    /** Picks any openable document. */
    public static Intent createDocumentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type. CATEGORY_OPENABLE keeps only items that can be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /**
     * A local path for the picked document: a file Uri's own path, otherwise a copy in the cache
     * folder under the document's name (so the extension is kept). An empty path when the copy fails.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Used when the provider gives no display name.
        String name = "document";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // getName drops any path parts, so the copy always lands directly in the cache
                // folder.
                name = new File(cursor.getString(0)).getName();
            }
        }
        // Two picks with the same name map to the same path.
        File file = new File(context.getCacheDir(), name);
        try {
            MediaUtils.copyUriToFile(uri, file, context);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getPath();
    }
}
