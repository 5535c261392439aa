/*
 * Copies a Byte vector into a byte array in the same order; an empty vector gives an empty array.
 */
package www.zhouyan.project.widget.Canvas;

import java.util.Vector;

/**
 * 把指令字节序列转成发给打印机的字节数组。
 */
public class LabelUtilsZPL {

    public static byte[] ByteTo_byte(Vector<Byte> vector) {
        int len = vector.size();
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = vector.get(i);
        }
        return data;
    }
}
