package www.zhouyan.project.image;

import android.graphics.Bitmap;

/**
 * One piece of a split picture.
 */
public class ImagePiece {
    public Bitmap bitmap = null;
}
