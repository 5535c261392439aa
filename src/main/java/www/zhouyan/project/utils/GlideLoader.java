/*
 * Adapts the image picker library's ImageLoader interface to GlideManager. Thumbnail and preview
 * loads go through the same setNormalImage call, and clearing the memory cache clears Glide's
 * in-memory cache for the application.
 */
package www.zhouyan.project.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.glide.GlideManager;

/**
 * Glide的加载
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        GlideManager.getInstance().setNormalImage(imagePath, imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        GlideManager.getInstance().setNormalImage(imagePath, imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(MyApplication.getMyApplication()).clearMemory();
    }
}
