/*
 * Provides file helpers: an MD5 digest of a file's content as upper-case hex, a recursive delete
 * of a file or whole directory tree, and a recursive sweep that deletes only files whose names
 * start with a prefix. The MD5 and recursive delete catch and log their own errors. The prefix
 * sweep ignores the results of its deletes and never removes directories.
 */
package com.getui.gtc.util.file;

import com.getui.gtc.util.log.Logger;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils {

    /**
     * 计算文件的 MD5（大写十六进制）
     *
     * @param filePath 文件路径
     * @return MD5 字符串，失败时返回 "0"
     */
    public static String getFileMd5(String filePath) {
        File file = new File(filePath);
        // "0" is returned on any failure, including a missing or unreadable file, whose
        // FileNotFoundException reaches the outer catch.
        String md5 = "0";
        try {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                Logger.debug(e);
                return md5;
            }
            if (digest == null) {
                return md5;
            }
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[1024 * 10]; // 10k 缓冲
                int len;
                while ((len = in.read(buffer)) > 0) {
                    // 该对象通过使用 update（）方法处理数据
                    if (len < 10240) {
                        byte[] realBuffer = new byte[len];
                        System.arraycopy(buffer, 0, realBuffer, 0, len);
                        digest.update(realBuffer);
                    } else {
                        digest.update(buffer);
                    }
                }
            } finally {
                // The stream is closed even when reading or hashing throws. The exception then
                // reaches the outer catch and "0" is returned.
                in.close();
            }
            byte[] digestBytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digestBytes.length; i++) {
                // Each signed byte becomes two upper-case hex digits, for example -1 gives "FF"
                // and 10 gives "0A". The 16 MD5 bytes therefore give a 32-character string.
                sb.append(String.format("%02X", digestBytes[i]));
            }
            md5 = sb.toString();
        } catch (Exception e) {
            Logger.debug(e);
        }
        return md5;
    }

    /**
     * 删除文件或递归删除整个目录
     *
     * @param file 文件或目录
     */
    public static void deleteRecursively(File file) {
        try {
            // A path that is neither a file nor a directory, for example one that does not exist,
            // is left alone.
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error or an unreadable directory. The delete is
                // still tried but fails if the directory holds entries.
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                    // Children are removed first because File.delete fails on a non-empty
                    // directory. If any child survives, this delete fails too, and the boolean
                    // result is ignored.
                    file.delete();
                }
            }
        } catch (Throwable t) {
            Logger.warn(t);
        }
    }

    /**
     * 根据前缀清理文件夹
     *
     * @param path   目录路径
     * @param prefix 待删除文件名前缀
     */
    public static void deleteFilesWithPrefix(String path, final String prefix) {
        File file = new File(path);
        if (file.isDirectory()) {
            // Directories pass the filter so the sweep can descend into them. With prefix "tmp",
            // "tmp_a.log" is deleted, while "a_tmp.log" and the directory "tmpdir" itself are
            // kept.
            File[] files = file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    // 保留所有文件夹及以前缀开头的文件
                    return file.isDirectory() || file.getName().startsWith(prefix);
                }
            });
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        // Directories are only descended into, never deleted, even when they match
                        // the prefix or end up empty.
                        deleteFilesWithPrefix(f.getAbsolutePath(), prefix);
                    } else {
                        f.delete();
                    }
                }
            }
        }
    }
}
