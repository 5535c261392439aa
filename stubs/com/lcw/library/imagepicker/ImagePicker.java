/*
 * Stand-in for com.lcw.library.imagepicker.ImagePicker of the ImagePicker library
 * (com.lcw.library:imagepicker), which no registry serves. The same builder-like singleton: the
 * caller sets title, camera/image/video, max count, single type and the image loader, then
 * start() opens ImagePickerActivity (a small replacement of the library's picker screen), which
 * returns the chosen file paths as a String ArrayList under EXTRA_SELECT_IMAGES ("selectItems").
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {

    /** Result Intent key of the chosen paths (ArrayList of String). */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static volatile ImagePicker mImagePicker;

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean singleType;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mImagePicker == null) {
            synchronized (ImagePicker.class) {
                if (mImagePicker == null) {
                    mImagePicker = new ImagePicker();
                }
            }
        }
        return mImagePicker;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return mImagePicker;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return mImagePicker;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return mImagePicker;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return mImagePicker;
    }

    /** Most items the user may choose. */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return mImagePicker;
    }

    /** true: images and videos may not be chosen together. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return mImagePicker;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return mImagePicker;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    // Read by ImagePickerActivity.

    public String getTitle() {
        return title;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isSingleType() {
        return singleType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
