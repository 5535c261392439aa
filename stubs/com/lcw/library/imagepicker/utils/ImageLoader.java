/*
 * Stand-in for com.lcw.library.imagepicker.utils.ImageLoader of the ImagePicker library
 * (com.lcw.library:imagepicker), which no registry serves. The interface the app implements
 * (utils.GlideLoader) so the picker can draw its thumbnails.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /** Draws a grid thumbnail. */
    void loadImage(ImageView imageView, String imagePath);

    /** Draws a large preview. */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
