/*
 * Configures the shared ImagePicker for picking one image from the gallery or camera and cropping
 * it to a rectangle.
 */
package com.dm.ejc.utils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePickerUtils {
    /**
     * 单选、可拍照、按 width x height 矩形裁剪
     */
    public static ImagePicker initImagePicker(int width, int height, int maxImgCount) {
        // getInstance returns a shared object, so these settings stay in effect for later picker
        // uses until changed.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false);
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // The crop frame and the saved output both use width by height, so a 300x200 request saves
        // a 300x200 image.
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
        imagePicker.setOutPutX(width);
        imagePicker.setOutPutY(height);
        return imagePicker;
    }
}
