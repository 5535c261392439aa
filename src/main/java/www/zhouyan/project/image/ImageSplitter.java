package www.zhouyan.project.image;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一张图切成 xPiece 列 × yPiece 行的小图（九宫格分享用）
 */
public class ImageSplitter {

    /**
     * Pieces come row by row, left to right; each is width / xPiece by height / yPiece, and the
     * few pixels left over at the right and bottom edges are dropped.
     */
    public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {
        List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pieceWidth = width / xPiece;
        int pieceHeight = height / yPiece;
        for (int i = 0; i < yPiece; i++) {
            for (int j = 0; j < xPiece; j++) {
                ImagePiece piece = new ImagePiece();
                int xValue = j * pieceWidth;
                int yValue = i * pieceHeight;
                piece.bitmap = Bitmap.createBitmap(bitmap, xValue, yValue, pieceWidth, pieceHeight);
                pieces.add(piece);
            }
        }
        return pieces;
    }
}
