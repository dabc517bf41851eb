/*
 * Holds a file's name, byte size and base64 content; the empty constructor lets the setters fill
 * an instance field by field.
 */
package com.selmenia.sosedionline.data.model;

public class AddPhotoModel {
    private String base64;
    private String name;
    private long fileSize;

    public AddPhotoModel(){
    }

    /**
     * Argument order differs from field order: file name, then size, then base64 content.
     */
    public AddPhotoModel(String fileName, long fileSize, String base64) {
        this.name = fileName;
        this.fileSize = fileSize;
        this.base64 = base64;
    }

    public String getBase64() {
        return base64;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setName(String name) {
        this.name = name;
    }
}
