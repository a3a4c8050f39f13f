// Stand-in for ImagePicker (com.lzy.imagepicker): the picker settings do nothing here; ui.ImageGridActivity does the picking.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setMultiMode(boolean multiMode) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    /**
     * Ignored: nothing is cropped, so results are original files, unlike ImagePicker's crop
     * screen.
     */
    public void setCrop(boolean crop) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setSelectLimit(int selectLimit) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }

    public void setImageLoader(ImageLoader imageLoader) {
    }

    public void setStyle(CropImageView.Style style) {
    }
}
