package www.zhouyan.project.widget.Canvas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The printer commands of one product label, built as the label-print screen does (GoodTempNetWorkFragment.add):
 * TSPL for TSC-style printers, ZPL for printer type 6. The label image: 16 x 2 dots, the left half black.
 * Template: 40 mm wide, one column, 30 mm high, 2 mm gap, density 8; 3 copies.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelCommandTest {

    private static Bitmap label() {
        Bitmap b = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 2; y++) {
                b.setPixel(x, y, x < 8 ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    @Test
    public void tsplLabel() throws Exception {
        Bitmap bmp = label();
        LabelCommand tsc = new LabelCommand();
        tsc.addSize(40, 30);
        tsc.addGap(2);
        tsc.addDirection(0);
        tsc.addReference(0, 0);
        tsc.addShif(0);
        tsc.addOffset(0);
        tsc.addDensity(8);
        tsc.addCls();
        tsc.addBitmap(0, 0, LabelCommand.BITMAP_MODE.OVERWRITE, bmp.getWidth(), bmp);
        tsc.addPrint(1, 3);
        byte[] bytes = LabelUtils.ByteTo_byte(tsc.getCommand());

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(("SIZE 40 mm,30 mm\r\nGAP 2 mm,0 mm\r\nDIRECTION 0\r\nREFERENCE 0,0\r\nSHIFT 0\r\n"
                + "OFFSET 0 mm\r\nDENSITY 8\r\nCLS\r\nBITMAP 0,0,2,2," + LabelCommand.BITMAP_MODE.OVERWRITE.getValue()
                + ",").getBytes(StandardCharsets.US_ASCII));
        // each row: 8 black dots (0 = print), then 8 white dots (1)
        expected.write(new byte[]{0x00, (byte) 0xFF, 0x00, (byte) 0xFF});
        expected.write("\r\nPRINT 1,3\r\n".getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(new String(bytes, StandardCharsets.ISO_8859_1), expected.toByteArray(), bytes);

        tsc.clrCommand();
        assertEquals(0, tsc.getCommand().size());
    }

    @Test
    public void zplLabel() {
        Bitmap bmp = label();
        LabelCommandZPL zpl = new LabelCommandZPL();
        zpl.addSize(40, 30, 8);
        zpl.addBitmap(bmp.getWidth(), bmp);
        zpl.addPrint(3);
        byte[] bytes = LabelUtilsZPL.ByteTo_byte(zpl.getCommand());

        // 203 dpi: 8 dots a mm; ^GFA rows in hex, 1 = print
        assertEquals("^XA\r\n^PW320\r\n^LL240\r\n^MD8\r\n^FO0,0^GFA,4,4,2,FF00FF00^FS\r\n^PQ3\r\n^XZ\r\n",
                new String(bytes, StandardCharsets.US_ASCII));
    }
}
