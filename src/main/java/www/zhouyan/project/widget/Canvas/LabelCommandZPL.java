/*
 * Builds one ZPL label at a time as GB2312 bytes in a growing list. The calls must run in the
 * order addSize, then addBitmap, then addPrint, because addSize opens the label with ^XA and
 * addPrint closes it with ^XZ. The bitmap is reduced to 1 bit per dot with LabelCommand.isBlack
 * and written as uppercase hex.
 */
package www.zhouyan.project.widget.Canvas;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * ZPL 标签打印指令（斑马等标签机），一张标签以 ^XA 开始、^XZ 结束，按 203dpi（每毫米 8 点）计算尺寸。
 * addSize 开始一张标签，addBitmap 把图片以 ^GFA 图形放在左上角，addPrint 给出份数并结束标签。
 */
public class LabelCommandZPL {

    private static final int DOTS_PER_MM = 8;
    Vector<Byte> Command = null;

    public LabelCommandZPL() {
        this.Command = new Vector<Byte>();
    }

    public void clrCommand() {
        this.Command.clear();
    }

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
     * 开始一张标签：宽、高（毫米）和打印浓度
     */
    public void addSize(int width, int height, int darkness) {
        addStrToCommand("^XA\r\n");
        // Millimetres become dots at 8 per mm, so 40 mm gives ^PW320.
        addStrToCommand("^PW" + width * DOTS_PER_MM + "\r\n");
        addStrToCommand("^LL" + height * DOTS_PER_MM + "\r\n");
        addStrToCommand("^MD" + darkness + "\r\n");
    }

    /**
     * 图片：按宽度 nWidth 点等比缩放，按灰度取黑白，每点一位（1 为打印），十六进制写入 ^GFA
     */
    public void addBitmap(int nWidth, Bitmap b) {
        if (b == null) {
            return;
        }
        // The width is rounded up to a multiple of 8 dots and the height is scaled with integer
        // division, as in the TSPL version.
        int width = (nWidth + 7) / 8 * 8;
        int height = b.getHeight() * width / b.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(b, width, height, true);
        int widthBytes = width / 8;
        // Total raster bytes, given twice in ^GFA as both the byte count and the field count.
        int total = widthBytes * height;
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        StringBuilder hex = new StringBuilder(total * 2);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < widthBytes; col++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (LabelCommand.isBlack(pixels[row * width + col * 8 + bit])) {
                        // Here a set bit means a black dot that prints, the opposite of the TSPL
                        // raster.
                        value |= 0x80 >> bit;
                    }
                }
                // Two uppercase hex digits per byte, high nibble first: 0xA5 becomes "A5", 0x0F
                // becomes "0F".
                hex.append(Character.toUpperCase(Character.forDigit(value >> 4, 16)));
                hex.append(Character.toUpperCase(Character.forDigit(value & 0x0F, 16)));
            }
        }
        // The whole graphic is one field placed at the label's top-left corner.
        addStrToCommand("^FO0,0^GFA," + total + "," + total + "," + widthBytes + "," + hex + "^FS\r\n");
    }

    /**
     * 份数，并结束这张标签
     */
    public void addPrint(int n) {
        addStrToCommand("^PQ" + n + "\r\n");
        addStrToCommand("^XZ\r\n");
    }

    public Vector<Byte> getCommand() {
        return this.Command;
    }
}
