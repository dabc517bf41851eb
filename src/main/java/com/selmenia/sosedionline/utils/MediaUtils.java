package com.selmenia.sosedionline.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.selmenia.sosedionline.data.api.ServerUrl;

/**
 * Класс с полезными утилитами работы с медиа файлами
 */
public class MediaUtils {

    /**
     * @param bitmap  Изображение
     * @param photoPath  Путь к фото на телефоне
     * @param rotation   Необходимое положение фото
     * @return Перевернутое фото
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, String photoPath, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        // photoPath is not used. The last argument asks for bitmap filtering when the matrix
        // transforms the image.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * @return Файл, в который будет сохранена сделанная фотография
     */
    public static File createTempPhotoFile() {
        File result = null;
        try {
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Returns null if the file cannot be created.
            result = File.createTempFile("photo_", ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param imageFile Файл с сохраненным изображением
     * @param rotation  Необходимое смещение фото (положительное -> смещение вправо, отрицательное -> смещение влево)
     * @return Перевернутый файл
     */
    public static File rotateImageFile(File imageFile, int rotation) {
        // The rotated JPEG at quality 100 is written to a temporary file that then replaces the
        // original; on any failure the original stays, unrotated.
        if (imageFile == null || !imageFile.exists()) return null;
        Bitmap rotatedBitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        String newPath = imageFile.getAbsolutePath();
        File tmpFile = new File(newPath + ".tmp");
        try {
            rotatedBitmap = MediaUtils.rotateBitmap(rotatedBitmap, newPath, rotation);
            FileOutputStream out = new FileOutputStream(tmpFile);
            boolean written = rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (!written || !tmpFile.renameTo(imageFile)) tmpFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            tmpFile.delete();
        }
        return imageFile;
    }

    /**
     * @param file Файл фото, которое надо закодировать
     * @return Base64 строку, содержащую эти данный
     */
    public static String encodeFileBase64(File file) {
        String result = "";
        try {
            // The buffer is 100 bytes larger than the file, and only the bytes actually read are
            // encoded. A single read call may return fewer bytes than the file holds.
            byte[] buff = new byte[(int) file.length() + 100];
            int b = new FileInputStream(file).read(buff);
            result = Base64.encodeToString(buff, 0, b, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param context  Контекст
     * @param url      Адрес, по которому находится файл
     * @param fileName Название файла
     */
    public static void downloadFile(Context context, String url, String fileName) {
        if (url != null && fileName != null) {
            // Relative paths are prefixed with the server host. Anything starting with "http" is
            // used unchanged.
            if (!url.startsWith("http")) {
                url = ServerUrl.rest("https://server.example") + url;
            }
            DownloadManager.Request mRequest = new DownloadManager.Request(Uri.parse(url));
            mRequest.setDescription(fileName);
            mRequest.setTitle(fileName);
            mRequest.allowScanningByMediaScanner();
            mRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file is saved to the public Downloads folder under fileName.
            mRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            mManager.enqueue(mRequest);
        }
    }

    /**
     * Скопировать файл, лежащий по ссылке u, в созданный по пути out
     *
     * @param u       Uri файла
     * @param out     Файл, по которому надо скопировать файл
     * @param context Контекст
     * @throws IOException При ошибке копирования
     */
    public static void copyUriToFile(Uri u, File out, Context context) throws IOException {
        try (InputStream s = context.getContentResolver().openInputStream(u);
             OutputStream outStream = new FileOutputStream(out)) {
            byte[] buffer = new byte[1024];
            int readCount = 0;
            // Copying stops at the first read that returns 0 or less, not only at -1.
            while ((readCount = s.read(buffer)) > 0) {
                outStream.write(buffer, 0, readCount);
            }
        }
    }
}
