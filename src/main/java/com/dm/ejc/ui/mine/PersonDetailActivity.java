/*
 * Shows and edits the signed-in user's profile. On creation it fetches the profile from the
 * server, parses it into mpersonBean and fills the views. Each edit goes out as its own request to
 * the same endpoint, told apart by a request code. The nickname is sent when the right toolbar
 * item is tapped. The sex is sent as soon as one is picked in the dialog. A new avatar is
 * compressed and uploaded, and the path the server returns is then sent in a second request.
 * Successful nickname and avatar changes clear the application's cached login bean and rewrite the
 * matching entry in the "USER" preferences.
 */
package com.dm.ejc.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseApplication;
import com.dm.ejc.base.PersonDetailBean;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.BitmapUtils;
import com.dm.ejc.utils.FileUtil;
import com.dm.ejc.utils.GlideImageLoader;
import com.dm.ejc.utils.PhotoCompress;
import com.dm.ejc.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.rl_update_phone)
    RelativeLayout mRlUpdatePhone;
    @BindView(R.id.rl_change_password)
    RelativeLayout mRlChangePassword;
    @BindView(R.id.activity_mine_info)
    LinearLayout mActivityMineInfo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Set by the avatar click from initImagePicker. All picker settings are written on the
     * instance returned by ImagePicker.getInstance(), before the image grid is started.
     */
    private ImagePicker mPicker;
    /**
     * Passed to startActivityForResult for the image grid and matched again in onActivityResult to
     * pick out that result.
     */
    public int REQUEST_CODE_LOGO = 1003;
    /**
     * Profile parsed from the server, or null until downLoadData succeeds. Every reader here
     * checks it for null first.
     */
    private PersonDetailBean mpersonBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // inflated layout. It also has to run before downLoadData, whose callback writes to those
        // views.
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.person_setting), getString(R.string.save));
        // Starts the profile request. The views stay unfilled until its callback runs initView.
        downLoadData();
    }

    @Override
    public void initEvent() {

    }

    /**
     * Configures the picker for one cropped rectangular image. The focus box and the saved output
     * both use width and height, so the saved file has the same pixel size as the box.
     */
    private ImagePicker initImagePicker(int maxImgCount) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(false); //单选
        imagePicker.setImageLoader(new GlideImageLoader()); //设置图片加载器
        imagePicker.setShowCamera(true); //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Callers pass 1 here, so onActivityResult only ever reads the first returned item.
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(width); //焦点框的宽度
        imagePicker.setFocusHeight(height); //焦点框的高度
        imagePicker.setOutPutX(width);  //保存文件的宽度。单位像素
        imagePicker.setOutPutY(height); //保存文件的高度。单位像素
        return imagePicker;
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ll_change_head, R.id.rl_sex, R.id.rl_update_phone, R.id.rl_change_password})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Saves the nickname. Sex and avatar are not part of this save because they are
                // sent the moment they change.
                doUpData();
                break;
            case R.id.ll_change_head:
                // The picker is configured before the grid starts, so the grid opens with these
                // settings.
                mPicker = initImagePicker(1);
                Intent intent = new Intent(PersonDetailActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGO);
                break;
            case R.id.rl_sex:
                sexDialog(mTvSex);
                break;
            case R.id.rl_update_phone:
                Intent mPhoneIntent = new Intent(PersonDetailActivity.this, ChangeNextPhoneActivity.class);
                // The phone number is attached only once the profile has loaded. Before that, the
                // phone screen starts without the "Phone" extra.
                if (mpersonBean != null) {
                    mPhoneIntent.putExtra("Phone", mpersonBean.getPhone());
                }
                startActivity(mPhoneIntent);
                break;
            case R.id.rl_change_password:
                Intent mPasswordIntent = new Intent(PersonDetailActivity.this, ChangePasswordActivity.class);
                startActivity(mPasswordIntent);
                break;
        }
    }

    /**
     * True when the nickname being saved equals the cached login bean's nickname. updateData reads
     * it in its callback to choose the toast text.
     */
    private boolean upNameSame;

    private void doUpData() {
        // The check uses the untrimmed text, so a name of only spaces passes and is sent.
        if (TextUtils.isEmpty(mEdName.getText().toString())) {
            showToast(this, "昵称不能为空");
        } else {
            LoginBean bean = getUserBean();
            String nickname=bean.getNickname();
             // Reset on every save so that a value from an earlier save cannot affect this one.
             upNameSame=false;
            if(nickname.equals(mEdName.getText().toString())){
                upNameSame=true;
            }
            // The request is sent even when the name is unchanged. Only the toast shown afterwards
            // differs.
            updateData(mEdName.getText().toString(), "1008");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any non-null result carrying this request code is
        // treated as a picked image.
        if (data != null && requestCode == REQUEST_CODE_LOGO) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                doUploadIcon(images.get(0).path);
            }
        }
    }

    /**
     * Shows a three-option sex picker over a transparent window background and highlights the
     * currently stored choice.
     */
    private void sexDialog(TextView tv_sex) {
        Dialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced at the end of this method. An
        // AlertDialog installs its own layout when shown, which would otherwise overwrite the
        // custom view.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(this).inflate(R.layout.sex_dailog, null);
        TextView tv_man = (TextView) v.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) v.findViewById(R.id.tv_woman);
        TextView tv_confidentiality = (TextView) v.findViewById(R.id.tv_confidentiality);
        Drawable nav_up = getResources().getDrawable(R.mipmap.checked);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        if (mpersonBean != null && !TextUtils.isEmpty(mpersonBean.getSex())) {
            if (mpersonBean.getSex().equals("1")) {
                tv_man.setCompoundDrawables(null, null, nav_up, null);
                tv_man.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else if (mpersonBean.getSex().equals("2")) {
                tv_woman.setCompoundDrawables(null, null, nav_up, null);
                tv_woman.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                tv_confidentiality.setCompoundDrawables(null, null, nav_up, null);
                tv_confidentiality.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
        }
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each handler marks its own option and clears the mark and colour from the other
                // two, so exactly one option looks selected.
                tv_man.setCompoundDrawables(null, null, nav_up, null);
                tv_man.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.colorPrimary));
                tv_confidentiality.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.main_text_grey));
                tv_woman.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.main_text_grey));
                tv_woman.setCompoundDrawables(null, null, null, null);
                tv_confidentiality.setCompoundDrawables(null, null, null, null);
                // The label changes before the server replies. updateSex writes it again only if
                // the request succeeds.
                tv_sex.setText("男");
                dialog.dismiss();
                updateSex("1", "1009");
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_woman.setCompoundDrawables(null, null, nav_up, null);
                tv_man.setCompoundDrawables(null, null, null, null);
                tv_woman.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.colorPrimary));
                tv_man.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.main_text_grey));
                tv_confidentiality.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.main_text_grey));
                tv_confidentiality.setCompoundDrawables(null, null, null, null);
                tv_sex.setText("女");
                dialog.dismiss();
                updateSex("2", "1009");
            }
        });
        tv_confidentiality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_confidentiality.setCompoundDrawables(null, null, nav_up, null);
                tv_man.setCompoundDrawables(null, null, null, null);
                tv_confidentiality.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.colorPrimary));
                tv_woman.setCompoundDrawables(null, null, null, null);
                tv_sex.setText("保密");
                tv_man.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.main_text_grey));
                tv_woman.setTextColor(ContextCompat.getColor(PersonDetailActivity.this, R.color.main_text_grey));
                dialog.dismiss();
                // Confidential is sent as "0", and the other screens here display it as 保密.
                updateSex("0", "1009");
            }
        });
        dialog.getWindow().setContentView(v);
    }

    /**
     * Uploads a new avatar in two requests: first the image file, then the returned image path is
     * sent with the user id.
     */
    public void doUploadIcon(String path_icon) {
        // The picked image is compressed and saved as ejc.jpg. The saved path is passed both as a
        // form value and as the file to upload.
        String path = FileUtil.saveFile(this, "ejc.jpg", PhotoCompress.getimage(PersonDetailActivity.this, path_icon));
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1005", path, new File(path));
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common com) {
                if (com.getResCode().equals("1")) {
                    String icon_path = com.getResData();
                    Log.e("icon_path", icon_path);
                    // The returned path is handed to update under code "1007", and the local copy
                    // is deleted only after the upload reports success.
                    update(icon_path, "1007");
                    FileUtil.delFile(path);
                }
            }
        });
    }

    /**
     * Sends the user id as JSON together with data under the given request code. On success it
     * shows the returned image and stores its full address.
     */
    private void update(String data, final String code) {
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            json.put("MerId", userBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json.toString());
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString(), data);
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                if (com.getResCode().equals("1")) {
                    String path = com.getResData();
                    // A path returned without the server host gets the host prepended. For
                    // example, "/img/a.jpg" becomes the host string followed by "/img/a.jpg",
                    // while a full address is left unchanged.
                    if (!path.contains("http://app.example")) {
                        path = "http://app.example" + com.getResData();
                    }
                    //清除原有数据
                    ((BaseApplication) getApplication()).setLoginBean(null);
                    BitmapUtils.displayImage(getApplicationContext(), path, mIvHead, ContextCompat.getDrawable(PersonDetailActivity.this, R.mipmap.defult_image));
                    //修改缓存数据
                    SharedPreferences preferences = getSharedPreferences("USER", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("pic", path);
                    // apply() writes the preference asynchronously, so this callback does not wait
                    // on disk.
                    editor.apply();
                }
                // The server's message is shown whether or not the request succeeded.
                showToast(PersonDetailActivity.this, com.getResMsg());
            }
        });
    }

    /**
     * Sends the chosen sex code together with the user id. data is final because the callback
     * reads it.
     */
    private void updateSex(final String data, final String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("MerId", getUserBean().getId());
            json.put("sex", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                if (com.getResCode().equals("1")) {
                    if (mpersonBean != null) {
                        // Keeps the loaded profile in step, so that reopening the dialog
                        // highlights the new choice.
                        mpersonBean.setSex(data);
                    }
                    if (data.equals("1")) {
                        mTvSex.setText("男");
                    } else if (data.equals("2")) {
                        mTvSex.setText("女");
                    } else {
                        mTvSex.setText("保密");
                    }
                }
                showToast(PersonDetailActivity.this, com.getResMsg());
            }
        });
    }

    /**
     * Sends the new nickname together with the user id. On success it clears the cached login bean
     * and stores the name under "nickname" in the "USER" preferences.
     */
    private void updateData(final String data, final String code) {
        JSONObject json = new JSONObject();
        LoginBean userBean = getUserBean();
        try {
            json.put("MerId", userBean.getId());
            json.put("nickname", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", code, json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                if (com.getResCode().equals("1")) {
                    //清除原有数据
                    ((BaseApplication) getApplication()).setLoginBean(null);
                    showToast(PersonDetailActivity.this, com.getResMsg());
                    //修改缓存数据
                    SharedPreferences preferences = getSharedPreferences("USER", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("nickname", data);
                    editor.apply();
                }
                // When the name was unchanged, a fixed success text replaces the server's message
                // in the last toast.
                if(upNameSame){
                    showToast(PersonDetailActivity.this, "修改成功");
                }else{
                showToast(PersonDetailActivity.this, com.getResMsg());}
            }

        });
    }

    /**
     * Requests the profile for the current user id with code "1006". It is called once, from
     * onCreate.
     */
    private void downLoadData() {
        JSONObject json = new JSONObject();
        LoginBean bean = getUserBean();
        Log.e("id", bean.getId());
        try {
            json.put("MerId", bean.getId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(this, "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1006", json.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common com) {
                // On a failed result nothing is parsed, and initView is not run.
                if (com.getResCode().equals("1")) {
                    Gson gson = new Gson();
                    mpersonBean = gson.fromJson(com.getResData(), PersonDetailBean.class);
                    Log.e("mpersonBean", mpersonBean.toString());
                    initView();
                }
            }
        });
    }

    private void initView() {
        if (mpersonBean != null) {
            // Both parts are required. For example, first "A" with second "B" shows "A B", but an
            // empty second part leaves the view as it is.
            if (!TextUtils.isEmpty(mpersonBean.getFirst()) && !TextUtils.isEmpty(mpersonBean.getSecond())) {
                mTvType.setText(mpersonBean.getFirst() + " " + mpersonBean.getSecond());
            }
            if (!TextUtils.isEmpty(mpersonBean.getNickname())) {
                mEdName.setText(mpersonBean.getNickname());
            }
            // An empty sex is shown as 保密, the same as any code other than "1" or "2".
            if (!TextUtils.isEmpty(mpersonBean.getSex())) {
                if (mpersonBean.getSex().equals("1")) {
                    mTvSex.setText("男");
                } else if (mpersonBean.getSex().equals("2")) {
                    mTvSex.setText("女");
                } else {
                    mTvSex.setText("保密");
                }
            } else {
                mTvSex.setText("保密");
            }
            if (!TextUtils.isEmpty(mpersonBean.getPhone())) {
                // Characters 3 to 5 are replaced by three stars. For example, "13812345678"
                // becomes "138***45678".
                mTvPhone.setText(mpersonBean.getPhone().subSequence(0, 3) + "***" + mpersonBean.getPhone().subSequence(6, mpersonBean.getPhone().length()));
            }
            String path = mpersonBean.getPic();
            if (!TextUtils.isEmpty(path)) {
                // The same host rule as in update: a relative path gets the server host prepended
                // before it is loaded.
                if (!path.contains("http://app.example")) {
                    path = "http://app.example" + path;
                }
                BitmapUtils.displayImage(getApplicationContext(), path, mIvHead, ContextCompat.getDrawable(this, R.mipmap.default_icon));
            }
        }
        // The content container is made visible here, so this runs only after a successful load.
        mActivityMineInfo.setVisibility(View.VISIBLE);
    }
}
