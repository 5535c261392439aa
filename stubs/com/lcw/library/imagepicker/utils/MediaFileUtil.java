/*
 * Stand-in for com.lcw.library.imagepicker.utils.MediaFileUtil of the ImagePicker library
 * (com.lcw.library:imagepicker), which no registry serves. Tells video files from images by
 * the file's extension, as the library does.
 */
package com.lcw.library.imagepicker.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MediaFileUtil {

    /** True when the path names a video file (mime type video/*, from its extension). */
    public static boolean isVideoFileType(String path) {
        String mimeType = getMimeType(path);
        return mimeType != null && mimeType.startsWith("video/");
    }

    private static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            switch (extension) {
                case "mp4": case "3gp": case "3gpp": case "mkv": case "webm": case "avi":
                case "mov": case "wmv": case "flv": case "ts": case "m4v": case "mpg": case "mpeg":
                    return "video/" + extension;
                default:
                    return null;
            }
        }
        return mimeType;
    }
}
