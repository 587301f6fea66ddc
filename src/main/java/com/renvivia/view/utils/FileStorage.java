/*
 * Holds the location of one attached file as a directory path plus a file name, and builds on them
 * to join a full path, check that the file exists and delete it. Every instance starts with a
 * generated name made of a random UUID, the current time in milliseconds and a .jpg extension,
 * unless the three-argument constructor replaces it. Subclasses decide how the file is written
 * through saveFileAttached and can hide the two static directory lookups, which return null at
 * this level.
 */
package com.renvivia.view.utils;

import android.text.TextUtils;

import com.renvivia.base.customtypes.MediaType;
import com.renvivia.base.utils.FileUtil;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

public abstract class FileStorage implements Serializable {
    protected static final String DIR_TMP = "tmp";

    protected int id;

    protected String URL;

    protected String filePath;

    /**
     * Field initializers run before any constructor body, so this generated name is in place first
     * and is only replaced when a constructor assigns fileName.
     */
    protected String fileName = newFileNameWithExt("jpg");

    protected MediaType mediaType = MediaType.eMedia_None;

    protected FileStorage() {
    }

    protected FileStorage(String url, String filePath) {
        this();
        this.URL = url;
        this.filePath = filePath;
    }

    protected FileStorage(String url, String filePath, String fileName) {
        this();
        this.URL = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    abstract protected boolean saveFileAttached();

    public String getAbsolutePath() {
        // An empty or null name means there is no file to point at, so null is returned; otherwise
        // directory and name are joined with the platform separator.
        return TextUtils.isEmpty(fileName) ? null : filePath + File.separator + fileName;
    }

    public String getFileName() {
        return fileName;
    }

    protected String newFileNameWithExt(String extName) {
        String uuid = UUID.randomUUID().toString();

        long currentTimeMillis = System.currentTimeMillis();
        // Produces names of the form <uuid>_<millis>.<ext>, for example a UUID string, an
        // underscore, the epoch milliseconds and then ".jpg".
        return String.format("%s_%d.%s", uuid, currentTimeMillis, extName);
    }

    public boolean removeFileAttached() {
        FileUtil.deleteFile(getAbsolutePath());
        // Returns true whatever the delete call did, so callers cannot tell from the result
        // whether a file was removed.
        return true;
    }

    public boolean isFileExist() {
        return FileUtil.isFileExist(getAbsolutePath());
    }

    public static String getTmpPath() {
        return null;
    }

    public static String getPath() {
        return null;
    }

    @Override
    public String toString() {
        return "FileStorage{" +
                "URL='" + URL + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", mediaType=" + mediaType +
                '}';
    }
}
