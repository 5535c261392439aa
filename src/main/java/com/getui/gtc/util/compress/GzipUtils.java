/*
 * Compresses and decompresses whole byte arrays in memory with the gzip format. Each method is a
 * self-contained call with no shared state. A failure is logged as a warning and returned as null
 * rather than thrown, so callers must check for null.
 */
package com.getui.gtc.util.compress;

import com.getui.gtc.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {

    /**
     * gzip 压缩
     *
     * @param str 原始字节
     * @return 压缩后的字节，失败时为 null
     */
    public static byte[] compress(byte[] str) {
        GZIPOutputStream gzip = null;
        ByteArrayOutputStream out = null;
        byte[] ret = null;
        try {
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            // A null input makes this write throw NullPointerException, which is caught, so null
            // is returned.
            gzip.write(str);
            // finish writes the gzip trailer into out before toByteArray copies it. Without it the
            // copied bytes would stop before the end of the stream, because close only runs later
            // in the finally block.
            gzip.finish();
            ret = out.toByteArray();
        } catch (Exception e) {
            Logger.warn(e);
        } finally {
            if (gzip != null) {
                try {
                    // Closing gzip also closes out, and closing a ByteArrayOutputStream has no
                    // effect, so the second close below is harmless.
                    gzip.close();
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
        }
        return ret;
    }

    /**
     * gzip 解压
     *
     * @param bytes 字节流
     * @return 字节流，失败时为 null
     */
    public static byte[] decompress(byte[] bytes) {
        ByteArrayInputStream in = null;
        ByteArrayOutputStream out = null;
        byte[] ret = null;
        GZIPInputStream gunzip = null;
        try {
            in = new ByteArrayInputStream(bytes);
            gunzip = new GZIPInputStream(in);
            out = new ByteArrayOutputStream();
            int read;
            // Bytes are copied one at a time until -1. A truncated or corrupt stream throws
            // part-way, so the partial output is discarded and null is returned.
            while ((read = gunzip.read()) != -1) {
                out.write(read);
            }
            ret = out.toByteArray();
        } catch (Exception e) {
            Logger.warn(e);
        } finally {
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger.warn(e);
                }
            }
        }
        return ret;
    }
}
