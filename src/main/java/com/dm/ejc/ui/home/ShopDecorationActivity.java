/*
 * Loads, edits and saves a shop's profile: logo, name, introduction, contact person, phone and
 * address. onCreate sends request "1018" with the store id. A successful reply fills the form
 * through initView and makes mScrollParent visible, which also unlocks saving. Picking a logo
 * compresses it and uploads it as request "1005", and the returned path is kept in logPath. doSave
 * checks the fields and sends request "1019" with the form as JSON plus logPath, then stores the
 * new name and closes on success.
 */
package com.dm.ejc.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.ShopDecortionBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.home.decoration.RenewActivity;
import com.dm.ejc.ui.home.decoration.SecondCodeActivity;
import com.dm.ejc.ui.home.decoration.ShopIntroductionActivity;
import com.dm.ejc.utils.BitmapUtils;
import com.dm.ejc.utils.FileUtil;
import com.dm.ejc.utils.ImagePickerUtils;
import com.dm.ejc.utils.PhotoCompress;
import com.dm.ejc.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDecorationActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    CircleImageView mIvLogo;
    @BindView(R.id.rl_logo)
    RelativeLayout mRlLogo;
    @BindView(R.id.ed_shop_name)
    EditText mEdShopName;
    @BindView(R.id.tv_shop_describe_info)
    TextView mTvShopDescribeInfo;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    /**
     * Request code shared by the introduction and QR code screens, so onActivityResult cannot tell
     * their replies apart.
     */
    private int REQUEST_CODE = 6003;
    @BindView(R.id.ed_linkman)
    EditText mEdLinkman;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.tv_qr_code)
    TextView mTvQrCode;
    @BindView(R.id.scroll_parent)
    ScrollView mScrollParent;
    @BindView(R.id.tv_choose)
    EditText mTvChoose;


    public static final int REQUEST_CODE_LOGO = 1003;
    /**
     * Logo path relative to the server host: a picture URL made of the host prefix plus "/a.jpg"
     * leaves "/a.jpg". Null or empty blocks saving.
     */
    private String logPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_decoration);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.shop_decoration), getString(R.string.save));
        doloadData();
    }


    /**
     * Copies a loaded bean into the form. The logo is shown and logPath set only when the bean has
     * a picture, so a shop without one still fails the logo check in doSave.
     */
    private void initView(ShopDecortionBean decortionBean) {
        if (decortionBean.getPic() != null) {
            BitmapUtils.displayImage(getApplicationContext(), decortionBean.getPic(), mIvLogo,  ContextCompat.getDrawable(this,R.mipmap.defult_image));
            logPath = decortionBean.getPic().replace("http://app.shop.example", "");
        }
        mEdShopName.setText(decortionBean.getName());
        mTvShopDescribeInfo.setText(decortionBean.getIntro());
        mEdLinkman.setText(decortionBean.getAttn());
        mTvPhone.setText(decortionBean.getContact());
        mTvChoose.setText(decortionBean.getAdress());
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_shop_describe_info, R.id.tv_qr_code,
            R.id.rl_logo, R.id.product_req, R.id.tv_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Saving is possible only after doloadData succeeded and revealed the form.
                if (mScrollParent.getVisibility() == View.VISIBLE) {
                    doSave();
                }

                break;
            case R.id.rl_logo:
                // The picker is configured before each launch; its result comes back under
                // REQUEST_CODE_LOGO.
                ImagePickerUtils.initImagePicker(600, 600, 1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGO);
                break;
            case R.id.tv_shop_describe_info:
                // Passes the current introduction so the editor starts from it.
                startActivityForResult(new Intent(ShopDecorationActivity.this,
                        ShopIntroductionActivity.class).putExtra("info", mTvShopDescribeInfo.getText().toString()), REQUEST_CODE);
                break;
            case R.id.tv_qr_code:
                startActivityForResult(new Intent(ShopDecorationActivity.this, SecondCodeActivity.class), REQUEST_CODE);
                break;
            case R.id.product_req:
                startActivity(new Intent(this, RenewActivity.class));
                break;

        }
    }

    /**
     * Validates in a fixed order and shows only the first failure: logo path, name, introduction,
     * contact person, phone, address, then the phone format via isMobileNO. The request is built
     * only when every check passes.
     */
    private void doSave() {
        if (TextUtils.isEmpty(logPath)) {
            showToast(this, "店铺头像不能为空");
        } else if (TextUtils.isEmpty(mEdShopName.getText().toString())) {
            showToast(this, "店铺名称不能为空");
        } else if (TextUtils.isEmpty(mTvShopDescribeInfo.getText().toString())) {
            showToast(this, "店铺简介不能为空");
        } else if (TextUtils.isEmpty(mEdLinkman.getText())) {
            showToast(this, "联系人不能为空");
        } else if (TextUtils.isEmpty(mTvPhone.getText())) {
            showToast(this, "联系电话不能为空");
        } else if (TextUtils.isEmpty(mTvChoose.getText())) {
            showToast(this, "店铺地址不能为空");
        } else if (!isMobileNO(mTvPhone.getText().toString())) {
            showToast(this, "请输入正确的手机号码");
        } else {
            JSONObject json = new JSONObject();
            // A JSONException is only printed, so the request still goes out with the keys put
            // before it.
            LoginBean userBean = getUserBean();
            try {
                json.put("stoId", userBean.getStore_id());
                json.put("name", mEdShopName.getText().toString());
                json.put("intro", mTvShopDescribeInfo.getText().toString());
                json.put("adress", mTvChoose.getText().toString());
                json.put("attn", mEdLinkman.getText().toString());
                json.put("contact", mTvPhone.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", json.toString());
            // Request "1019" carries the JSON body and the relative logo path.
            OKHttpCommon com = new OKHttpCommon(this, "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1019", json.toString(), logPath);
            com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common common) {
                    // On result code "1" the new shop name is written to the "USER" preferences
                    // and the screen closes. The server message is shown as a toast in either
                    // case.
                    if (common.getResCode().equals("1")) {
                        SharedPreferences preferences = getSharedPreferences("USER", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("st_name", mEdShopName.getText().toString());
                        // commit writes synchronously, so the name is stored before finish runs.
                        editor.commit();
                        finish();
                    }
                    showToast(ShopDecorationActivity.this, common.getResMsg());
                }
            });

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. A cancelled picker is filtered out only by data being null or
        // carrying no image list. The first picked image is uploaded.
        if (data != null && requestCode == REQUEST_CODE_LOGO) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                doUploadIcon(images.get(0).path);
            }
        }
        // Replies from both the introduction and QR code screens land here, and whatever "info"
        // extra comes back replaces the introduction text.
        if (data != null && requestCode == REQUEST_CODE) {
            String info = data.getStringExtra("info");
            mTvShopDescribeInfo.setText(info);
        }
    }


    /**
     * Asks for the shop's saved profile. A failed reply, an empty body or a null parse leaves the
     * form hidden and saving disabled.
     */
    private void doloadData() {
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            json.put("stoId", userBean.getStore_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        OKHttpCommon com = new OKHttpCommon(this, "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1018", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        ShopDecortionBean decortionBean = gson.fromJson(common.getResData(), ShopDecortionBean.class);
                        if (decortionBean != null) {
                            initView(decortionBean);
                            mScrollParent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Compresses the picked image, saves it as "ejc.jpg" and uploads it as request "1005". On
     * success the reply path is made absolute if it lacks the host prefix, so "/b.jpg" becomes the
     * prefix plus "/b.jpg". logPath gets the relative form, and the absolute URL is shown in the
     * logo view.
     */
    public void doUploadIcon(String path_icon) {
        String path = FileUtil.saveFile(this, "ejc.jpg", PhotoCompress.getimage(this, path_icon));
        File file = new File(path);
        OKHttpCommon com = new OKHttpCommon(this, "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1005", path, file);
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    String path = common.getResData();
                    if (!path.contains("http://app.shop.example")){
                        path = "http://app.shop.example" + common.getResData();
                    }
                    logPath = path.replace("http://app.shop.example", "");
                    BitmapUtils.displayImage(getApplicationContext(), path, mIvLogo, ContextCompat.getDrawable(ShopDecorationActivity.this,R.mipmap.defult_image));
                }
            }
        });
    }
}
