/*
 * Wraps Glide loads behind a lazily created singleton. Each load method takes the application
 * context, then chains load, placeholder and error image, disk caching for urls, and an optional
 * transform into the ImageView. The two private BitmapTransformation classes make rounded-corner
 * and circular bitmaps. Each takes its output bitmap from Glide's BitmapPool and creates a new one
 * when the pool has none to match.
 */
package www.zhouyan.project.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;

/**
 * Glide 图片加载的统一入口（单例）
 * Every load goes through the application context, so a reply that arrives after its screen has
 * closed does not start a load on a destroyed activity. img_default shows while loading and when
 * a load fails.
 */
public class GlideManager {
    private static GlideManager instance = null;

    private GlideManager() {
    }

    public static GlideManager getInstance() {
        if (instance == null) {
            instance = new GlideManager();
        }
        return instance;
    }

    /**
     * 加载本地资源图片
     */
    public void setNormalImage(int resId, ImageView imageView) {
        // Delegates with img_default as both placeholder and error image.
        setNormalImage(resId, imageView, R.drawable.img_default);
    }

    /**
     * 加载本地资源图片，placeholderId 作为占位图和错误图
     */
    public void setNormalImage(int resId, ImageView imageView, int placeholderId) {
        Glide.with(context(imageView))
                .load(resId)
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(imageView);
    }

    /**
     * 加载网络图片（url）
     */
    public void setNormalImage(String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the sized result on disk, so
        // a url shown again loads from disk.
        Glide.with(context(imageView))
                .load(url)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 加载网络图片并裁成圆形
     */
    public void setNormalImageCircle(String url, ImageView imageView) {
        Context context = context(imageView);
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleTransform(context))
                .into(imageView);
    }

    /**
     * 加载网络图片并裁成圆角（公司 logo）
     */
    public void loadRoundImage(Context context, String url, ImageView imageView) {
        // Unlike the other methods, this takes the context as an argument, so context must be
        // non-null. Only its application context is used.
        Context app = context.getApplicationContext();
        Glide.with(app)
                .load(url)
                .placeholder(R.drawable.img_default)
                .error(R.drawable.img_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundTransform(app))
                .into(imageView);
    }

    /**
     * 启动页/首页顶图：本地资源，不做淡入动画，也不放占位图
     */
    public void setNormalImageLancher(int resId, ImageView imageView) {
        // With no placeholder, the view keeps its current drawable until the resource is decoded.
        // dontAnimate drops the cross-fade.
        Glide.with(context(imageView))
                .load(resId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 清理内存缓存（须在主线程调用）
     */
    public void clearMemory(BaseActivity activity) {
        // Clears Glide's in-memory caches for the whole app, not just this activity; the activity
        // only serves to reach the Glide singleton.
        Glide.get(activity).clearMemory();
    }

    /**
     * The shared helper that every ImageView-based load uses to move from the view's context to
     * the application context.
     */
    private Context context(ImageView imageView) {
        return imageView.getContext().getApplicationContext();
    }

    /**
     * 圆角裁剪：整张图保持原尺寸，四角按 5dp 圆角画出
     */
    private static class RoundTransform extends BitmapTransformation {
        /**
         * Corner radius in px: 5dp times the screen density, e.g. 10px at density 2 or 15px at
         * density 3.
         */
        private final float radius;

        RoundTransform(Context context) {
            super(context);
            radius = context.getResources().getDisplayMetrics().density * 5;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Sizes come from the source bitmap; outWidth and outHeight are not used.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP shaders map source pixels one to one onto the canvas. Only the rounded
            // rectangle is painted, and ARGB_8888 keeps alpha, so the corners are left unpainted.
            paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key for transformed results. It must differ
            // from every other transform's id and change whenever the output changes, or stale
            // cached bitmaps are reused.
            return "www.zhouyan.project.glide.GlideManager.RoundTransform";
        }
    }

    /**
     * 圆形裁剪：取图片中间的正方形，画成内切圆
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Example with a 300x200 source: size 200, x = 50, y = 0, so the middle 200x200 square
            // is cut out.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            // The square crop is a separate bitmap, so the shader below starts at the crop's
            // top-left instead of the source's.
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // For size 200, r is 100, so the circle is centred at (100, 100) and touches all four
            // edges of the output.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // A cache-key id distinct from RoundTransform's, so round and circular results of one
            // url are cached apart.
            return "www.zhouyan.project.glide.GlideManager.CircleTransform";
        }
    }
}
