/*
 * Collects a feedback text and a contact phone number and submits them, together with the user's
 * id, in one request. The screen closes when the server reports success, and the server's message
 * is shown either way.
 */
package com.dm.ejc.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ed_body)
    EditText mEdBody;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.activity_suggestion)
    RelativeLayout mActivitySuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        // Binding must follow setContentView because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.suggestion), R.mipmap.ic_launcher);
        initToolBarVisiblity(R.id.tv_right);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The right toolbar item only shows a fixed toast; it does not act on the form.
                Toast.makeText(this, "右侧菜单被点击了!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_submit:
                UploadJudge();
                break;

        }
    }

    /**
     * Checks the body, then that the phone is not blank, then the phone format, and stops at the
     * first failure with a toast. The body is not trimmed, so text of only spaces passes. The
     * phone is trimmed for the checks but sent exactly as typed.
     */
    private void UploadJudge() {
        if (TextUtils.isEmpty(mEdBody.getText().toString())) {
            showToast(this, "反馈内容不能为空");
        } else if (TextUtils.isEmpty(mEdPhone.getText().toString().trim())) {
            showToast(this, "电话号码不能为空");
        }else if (!isMobileNO(mEdPhone.getText().toString().trim())) {
            showToast(this, "电话号码格式不正确");
        } else {
            JSONObject json = new JSONObject();
            LoginBean userBean = getUserBean();
            try {
                json.put("MerId", userBean.getId());
                json.put("info", mEdBody.getText().toString());
                json.put("phone", mEdPhone.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("json", json.toString());
            // The request goes out only after all three checks pass.
            OKHttpCommon com = new OKHttpCommon(this, "https://app.example/index.php/Api/ChatIndex/ChatIndex", "1016", json.toString());
            com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common com) {
                    // On success the screen closes, but the toast below is still shown with the
                    // server's message.
                    if (com.getResCode().equals("1")) {
                        finish();
                    }
                    showToast(SuggestionActivity.this, com.getResMsg());
                }
            });
        }
    }
}
