/*
 * Builds a TSPL label job as one growing byte list: each add method formats a command line,
 * encodes it as GB2312 and appends it. addBitmap turns an Android bitmap into a 1-bit raster and
 * appends the raw bytes straight after the text header. Bytes build up across calls until
 * clrCommand, and getCommand returns the list itself, so the caller sees every later change.
 */
package www.zhouyan.project.widget.Canvas;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * TSPL 标签打印指令（TSC 等标签机读取的文本指令），逐条追加到 getCommand 的字节序列里。
 * 例如 addSize(40, 30) 追加 "SIZE 40 mm,30 mm\r\n"，addPrint(1, 2) 追加 "PRINT 1,2\r\n"。
 */
public class LabelCommand {

    private static final String DEBUG_TAG = "LabelCommand";
    /**
     * Shared by every add method; the order of the calls is the order of the bytes sent to the
     * printer.
     */
    Vector<Byte> Command = null;

    /**
     * BITMAP 指令的图像合成方式
     */
    public enum BITMAP_MODE {
        OVERWRITE(0),
        OR(1),
        XOR(2);

        private final int value;

        BITMAP_MODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public LabelCommand() {
        this.Command = new Vector<Byte>();
    }

    public void clrCommand() {
        this.Command.clear();
    }

    /**
     * Empty strings add nothing. If the GB2312 charset is not available, the trace is printed and
     * nothing is appended for that command.
     */
    private void addStrToCommand(String str) {
        byte[] bs = null;
        if (!str.equals("")) {
            try {
                bs = str.getBytes("GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (bs != null) {
                for (byte b : bs) {
                    this.Command.add(b);
                }
            }
        }
    }

    /**
     * 标签尺寸，单位毫米
     */
    public void addSize(int width, int height) {
        addStrToCommand("SIZE " + width + " mm," + height + " mm\r\n");
    }

    /**
     * 两张标签之间的间隙，单位毫米
     */
    public void addGap(int gap) {
        addStrToCommand("GAP " + gap + " mm,0 mm\r\n");
    }

    /**
     * 打印方向，0 或 1
     */
    public void addDirection(int direction) {
        addStrToCommand("DIRECTION " + direction + "\r\n");
    }

    /**
     * 参考原点，单位点
     */
    public void addReference(int x, int y) {
        addStrToCommand("REFERENCE " + x + "," + y + "\r\n");
    }

    /**
     * 走纸后纵向偏移，单位点
     */
    public void addShif(int shift) {
        addStrToCommand("SHIFT " + shift + "\r\n");
    }

    /**
     * 停止位置偏移，单位毫米
     */
    public void addOffset(int offset) {
        addStrToCommand("OFFSET " + offset + " mm\r\n");
    }

    /**
     * 打印浓度 0-15
     */
    public void addDensity(int density) {
        addStrToCommand("DENSITY " + density + "\r\n");
    }

    /**
     * 清除打印缓冲区
     */
    public void addCls() {
        addStrToCommand("CLS\r\n");
    }

    /**
     * 位图：按宽度 nWidth 点等比缩放，按灰度取黑白，每点一位（0 为打印）。
     */
    public void addBitmap(int x, int y, BITMAP_MODE mode, int nWidth, Bitmap b) {
        if (b == null) {
            return;
        }
        // The width is rounded up to whole bytes, and the height is scaled by the same ratio with
        // integer division. Example: nWidth 100 gives width 104 and 13 bytes per row, and a
        // 200x100 source then gets height 52.
        int width = (nWidth + 7) / 8 * 8;
        int height = b.getHeight() * width / b.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(b, width, height, true);
        int widthBytes = width / 8;
        // The header ends with a comma; the raster bytes follow it directly with no separator, and
        // a CRLF closes the command.
        addStrToCommand("BITMAP " + x + "," + y + "," + widthBytes + "," + height + "," + mode.getValue() + ",");
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes; col++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    // Pixel index in the scaled bitmap: row offset plus the byte's first column
                    // plus the bit.
                    int pixel = pixels[row * width + col * 8 + bit];
                    // 白色（含透明）为 1，不打印；黑色为 0，打印
                    if (!isBlack(pixel)) {
                        // Most significant bit first: bit 0 (the leftmost pixel) sets 0x80, bit 7
                        // sets 0x01.
                        value |= 0x80 >> bit;
                    }
                }
                this.Command.add((byte) value);
            }
        }
        addStrToCommand("\r\n");
    }

    /**
     * Pixels with alpha below 128 count as white. Others are black when their weighted gray is
     * below 128. Example: pure red gives 0.299 * 255 = 76, so it is black.
     */
    static boolean isBlack(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int gray = (int) (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel));
        return gray < 128;
    }

    /**
     * 打印 m 组，每组 n 张
     */
    public void addPrint(int m, int n) {
        addStrToCommand("PRINT " + m + "," + n + "\r\n");
    }

    public Vector<Byte> getCommand() {
        return this.Command;
    }
}
