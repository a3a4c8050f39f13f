/*
 * Lets a shop owner fill in the store name, address, contact person and phone, plus four photos,
 * and then submit them. onCreate fetches any saved store data through doloadData to prefill the
 * text fields. Tapping a photo slot records that ImageView in selectImageView and opens the image
 * grid. onActivityResult then uploads the first picked image, and doUploadIcon stores the returned
 * address in the matching imagePath slot. update validates the fields and photo slots, sends
 * everything, and on success saves the store id, posts a "refresh" event and moves on to
 * FortiGuardActivity.
 */
package com.dm.ejc.ui.home.identification;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.MessageEvent;
import com.dm.ejc.bean.ShopDecortionBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.BitmapUtils;
import com.dm.ejc.utils.FileUtil;
import com.dm.ejc.utils.ImagePickerUtils;
import com.dm.ejc.utils.PermissionFail;
import com.dm.ejc.utils.PermissionHelper;
import com.dm.ejc.utils.PermissionSucceed;
import com.dm.ejc.utils.PhotoCompress;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class PerfectInformationActivity extends BaseActivity {
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.iv_card1)
    ImageView mIvCard1;
    @BindView(R.id.iv_card2)
    ImageView mIvCard2;
    @BindView(R.id.iv_card3)
    ImageView mIvCard3;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.tv_address)
    EditText mTvAddress;
    @BindView(R.id.tv_person)
    EditText mTvPerson;
    @BindView(R.id.tv_phone)
    EditText mTvPhone;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_titlePhone)
    TextView tv_titlePhone;
    /**
     * Image picker built by ImagePickerUtils; set up in onCreate and again in intentAction if it
     * is still null.
     */
    private ImagePicker mPicker;
    /**
     * Passed to ImagePickerUtils as the pick limit; onActivityResult reads only the first returned
     * item in any case.
     */
    private int maxCount = 1;
    /**
     * Request code used when starting the image grid and checked again in onActivityResult.
     */
    public final int REQUEST_CODE_SELECT = 100;
    public final int REQUEST_CODE_PREVIEW = 101;
    private int REQUEST_CODE_IMAGE_SELECT = 7033;
    /**
     * Hotline number from R.string.phone_number with every "-" removed; callPhone dials it.
     */
    private String phoneNumber;
    private BaseDialog dialog;
    /**
     * ImageView whose click started the current pick. onClick sets it before the picker opens and
     * onActivityResult reads it, so the uploaded address lands in that view's slot.
     */
    private ImageView selectImageView = null;
    private final static int CALL_PHONE_REQUEST_CODE = 0x11;

    /**
     * 已上传图片的地址
     * 0 iv_certificate
     * 1 iv_card1
     * 2 iv_card2
     * 3 iv_card3
     */
    private String[] imagePath = {"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, this.getString(R.string.perfect_information), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        // width and height come from BaseActivity; maxCount of 1 is passed as the pick limit.
        mPicker = ImagePickerUtils.initImagePicker(width, height, maxCount);
        // replaceAll treats "-" as a pattern that matches a literal hyphen, so a resource such as
        // "400-123-4567" is shown and stored as "4001234567".
        tv_titlePhone.setText("如有疑问，请咨询：" + this.getResources().getString(R.string.phone_number).replaceAll("-", ""));
        phoneNumber = this.getResources().getString(R.string.phone_number).replaceAll("-", "");
        // Starts the prefill request once the layout is bound, because its callback writes into
        // the bound EditTexts.
        doloadData();
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_titlePhone, R.id.iv_left, R.id.iv_certificate, R.id.iv_card1, R.id.iv_card2, R.id.iv_card3,
            R.id.tv_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                update();
                break;
            // The permission is requested only after the user confirms the dialog; the call itself
            // happens in callPhone once a grant is reported.
            case R.id.tv_titlePhone:
                dialog = new BaseDialog();
                dialog.showDialog(this, "是否拨打电话?", "确认");
                dialog.setOnDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void okClick(View view) {
                        PermissionHelper.with(PerfectInformationActivity.this).
                                requestCode(CALL_PHONE_REQUEST_CODE).
                                requestPermission(Manifest.permission.CALL_PHONE).
                                request();
                    }
                });
                break;
            // All four photo slots open the same image grid; only the returned view differs, and
            // that view later decides the imagePath index.
            case R.id.iv_certificate:
                selectImageView = intentAction(PerfectInformationActivity.this, ImageGridActivity.class, v);
                break;
            case R.id.iv_card1:
                selectImageView = intentAction(PerfectInformationActivity.this, ImageGridActivity.class, v);
                break;
            case R.id.iv_card2:
                selectImageView = intentAction(PerfectInformationActivity.this, ImageGridActivity.class, v);
                break;
            case R.id.iv_card3:
                selectImageView = intentAction(PerfectInformationActivity.this, ImageGridActivity.class, v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that carry data are handled, so leaving the picker without a result
        // changes nothing.
        if (null != data && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (resultCode == 1005 && data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            }
            // Only the first selected image is uploaded, against whichever view selectImageView
            // held when the picker was opened.
            doUploadIcon(images.get(0).path, selectImageView);
        }
    }

    /**
     * 压缩并上传图片，成功后记录地址并显示到对应控件
     */
    public void doUploadIcon(String path_icon, ImageView imageView) {
        // PhotoCompress compresses the picked file, which is saved under the fixed name "ejc.jpg",
        // so every upload reuses one temporary file; it is deleted only when the upload succeeds.
        String path = FileUtil.saveFile(this, "ejc.jpg", PhotoCompress.getimage(this, path_icon));
        // Sends the compressed file with the tag "1005" to the endpoint that every request in this
        // class uses.
        OKHttpCommon request = new OKHttpCommon(this, "https://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1005", path, new File(path));
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common result) {
                // Any result code other than "1" leaves the slot, the displayed image and the
                // temporary file as they were.
                if (result.getResCode().equals("1")) {
                    String icon_path = result.getResData();
                    // Maps the view id to its slot; for example, a tap on iv_card2 stores the
                    // returned address in imagePath[2]. An unmatched id stores nothing but still
                    // shows the image.
                    switch (imageView.getId()) {
                        case R.id.iv_certificate:
                            imagePath[0] = icon_path;
                            break;
                        case R.id.iv_card1:
                            imagePath[1] = icon_path;
                            break;
                        case R.id.iv_card2:
                            imagePath[2] = icon_path;
                            break;
                        case R.id.iv_card3:
                            imagePath[3] = icon_path;
                            break;
                    }
                    // Displays the local original at path_icon, not the compressed copy or the
                    // server address.
                    BitmapUtils.displayImage(PerfectInformationActivity.this.getApplicationContext(), path_icon, imageView, null);
                    FileUtil.delFile(path);
                }
            }
        });
    }

    /**
     * 启动图片选择，返回被点击的控件
     */
    private ImageView intentAction(Context context, Class cls, View view) {
        // The picker is configured through mPicker; the Intent names only the target class and
        // carries no extras.
        Intent intent = new Intent(context, cls);
        if (null == mPicker) {
            mPicker = ImagePickerUtils.initImagePicker(width, height, maxCount);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT);
        // Returning the clicked view lets each onClick case assign it to selectImageView in one
        // line.
        return (ImageView) view;
    }

    /**
     * 上传数据
     */
    private void update() {
        // Checks run in field order and stop at the first failure with a single toast; the phone
        // must also pass isMobileNO.
        if (TextUtils.isEmpty(mTvName.getText().toString())) {
            showToast(this, "店铺名称不能为空");
        } else if (TextUtils.isEmpty(mTvAddress.getText().toString())) {
            showToast(this, "店铺地址不能为空");
        } else if (TextUtils.isEmpty(mTvPerson.getText().toString())) {
            showToast(this, "联系人不能为空");
        } else if (TextUtils.isEmpty(mTvPhone.getText().toString())) {
            showToast(this, "联系方式不能为空");
        } else if (!isMobileNO(mTvPhone.getText().toString())) {
            showToast(this, "请输入正确的联系方式");
        } else {
            //信息
            JSONObject json = new JSONObject();
            //重置app中用户对象
            BaseApplication application = (BaseApplication) PerfectInformationActivity.this.getApplication();
            // The cached login object is cleared before getUserBean is read below, and this
            // happens even when the photo check later stops the submit.
            application.setLoginBean(null);
            LoginBean bean = this.getUserBean();
            try {
                if (!TextUtils.isEmpty(bean.getStore_id())) {
                    json.put("MerId", bean.getId());
                } else {
                    json.put("MerId", bean.getId());
                }
                // Field values are sent exactly as typed, without trimming.
                json.put("name", mTvName.getText().toString());
                json.put("address", mTvAddress.getText().toString());
                json.put("attn", mTvPerson.getText().toString());
                json.put("contact", mTvPhone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", json.toString());
            //除第一张外，其余照片必须上传
            for (int i = 0; i < imagePath.length; i++) {
                if (TextUtils.isEmpty(imagePath[i])) {
                    if (i != 0) {
                        showToast(PerfectInformationActivity.this, "请补全照片信息");
                        return;
                    }
                }
            }
            // Sends the JSON text and the four image addresses together with the tag "1017".
            OKHttpCommon request = new OKHttpCommon(PerfectInformationActivity.this, "https://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1017", json.toString(), imagePath);
            request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common result) {
                    if (result.getResCode().equals("1")) {
                        // A success code with empty data changes no state; only the message toast
                        // below is shown.
                        if (!TextUtils.isEmpty(result.getResData())) {
                            // commit writes synchronously, so store_id and st_name are saved
                            // before the next screen starts.
                            SharedPreferences sp = getSharedPreferences("USER", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("store_id", result.getResData());
                            editor.putString("st_name", mTvName.getText().toString());
                            editor.commit();

                            // Both cached beans are dropped once the store id changes, and the
                            // "refresh" event tells subscribers of that tag to reload.
                            BaseApplication application = (BaseApplication) PerfectInformationActivity.this.getApplication();
                            application.setLoginBean(null);
                            application.setInfoBean(null);
                            //通知刷新
                            MessageEvent event = new MessageEvent();
                            event.setRefresh(true);
                            EventBus.getDefault().post(event, "refresh");

                            PerfectInformationActivity.this.startActivity(new Intent(PerfectInformationActivity.this, FortiGuardActivity.class));
                            PerfectInformationActivity.this.finish();
                        }
                    }
                    // The server message is shown for every result, including a success after the
                    // next screen has been started.
                    PerfectInformationActivity.this.showToast(PerfectInformationActivity.this,
                            result.getResMsg());
                }
            });
        }
    }

    /**
     * 缺省回调 call fail
     */
    @PermissionFail(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhoneFail() {
        // Marked @PermissionFail for CALL_PHONE_REQUEST_CODE; it only shows a short toast and does
        // not ask again.
        Toast.makeText(PerfectInformationActivity.this, "您拒绝了拨打电话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the outcome to PermissionHelper with the request code that callPhone and
        // callPhoneFail carry; grantResults is not read here.
        PermissionHelper.requestPermissionsResult(this, CALL_PHONE_REQUEST_CODE, permissions);
    }

    /**
     * 回调
     */
    @PermissionSucceed(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission; an empty
        // phoneNumber shows a toast instead.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
    }

    /**
     * 加载数据
     */
    private void doloadData() {
        JSONObject json = new JSONObject();
        LoginBean bean = this.getUserBean();
        try {
            // Asks for the store by the id on the user bean; Gson parses the response data into
            // ShopDecortionBean.
            json.put("stoId", bean.getStore_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        OKHttpCommon request = new OKHttpCommon(PerfectInformationActivity.this, "https://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1018",
                json.toString());
        request.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common result) {
                if (result.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(result.getResData())) {
                        Gson gson = new Gson();
                        ShopDecortionBean decortionBean = gson.fromJson(result.getResData(), ShopDecortionBean.class);
                        if (decortionBean != null) {
                            // Each field is overwritten only when the server value is non-empty,
                            // so a missing value leaves the EditText as it was.
                            if (!TextUtils.isEmpty(decortionBean.getName())) {
                                mTvName.setText(decortionBean.getName());
                            }
                            if (!TextUtils.isEmpty(decortionBean.getAdress())) {
                                mTvAddress.setText(decortionBean.getAdress());
                            }
                            if (!TextUtils.isEmpty(decortionBean.getAttn())) {
                                mTvPerson.setText(decortionBean.getAttn());
                            }
                            if (!TextUtils.isEmpty(decortionBean.getContact())) {
                                mTvPhone.setText(decortionBean.getContact());
                            }
                        }
                    }
                }
            }
        });

    }

}
