/*
 * Shows one image with an editable description and hands the user's choice back to the launching
 * screen through setResult. The caller supplies url, body and position extras. Tapping the delete
 * label or the send button ends the activity with result code 1001, carrying the edited text, the
 * same position and a del flag. Back ends it without setting a result. Tapping the image opens
 * PreviewActivity on a one-item list built from the same url.
 */
package com.dm.ejc.ui.home.workmanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.utils.BitmapUtils;
import com.dm.ejc.widgets.EmojiEdtText;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class DetailImageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_desc)
    EmojiEdtText mEtDesc;
    @BindView(R.id.imageView)
    ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_image);
        ButterKnife.bind(this);
        mTvTitle.setText("图文详情");
        BitmapUtils.displayImage(getApplicationContext(), getIntent().getStringExtra("url"), mImageView, null);
        mEtDesc.setText(getIntent().getStringExtra("body"));
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.ic_del);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick({R.id.iv_left, R.id.tv_right,R.id.imageView,R.id.send_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // This branch and the send_button branch return the same code, info and position
                // extras and differ only in del. Position falls back to 0 if the launching intent
                // had none.
                setResult(1001, new Intent().putExtra("info", "" + mEtDesc.getText().toString()).putExtra("position", getIntent().getIntExtra("position", 0)).putExtra("del",true));
                finish();
                break;
            case R.id.send_button:
                setResult(1001, new Intent().putExtra("info", "" + mEtDesc.getText().toString()).putExtra("position", getIntent().getIntExtra("position", 0)).putExtra("del",false));
                finish();
                break;
            // No setResult call here, so the caller receives the default canceled result.
            case R.id.iv_left:
                finish();
                break;
            case R.id.imageView:
                // PreviewActivity reads images as a serializable list and position as the start
                // page, so this one-element list with position 0 shows just this image, counted as
                // 1/1.
                Intent intent = new Intent(this, PreviewActivity.class);
                ArrayList<ImageItem> mImages = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                imageItem.path = getIntent().getStringExtra("url");
                mImages.add(imageItem);
                intent.putExtra("images", mImages);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initEvent() {

    }
}
