/*
 * Lets the user change an order's price. A text watcher keeps the input a plain amount with at
 * most two decimals. The save button posts the order id from the incoming bean together with the
 * typed price. On a success response the activity returns result code 6049 with the list position
 * and the new price, then finishes; the server message is shown as a toast either way. The caller
 * passes a bundle extra "bundle" that holds the serialized bean under "bean" and the row index
 * under "position".
 */
package com.dm.ejc.ui.home.trademanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.TradeBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoosePriceActivity extends BaseActivity {

    @BindView(R.id.ed_price)
    EditText mEdPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_price);
        // Fills mEdPrice, which stays null until this runs.
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.change_price), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
    }


    @Override
    public void initEvent() {
        //显示两位小数点
        mEdPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims the text to two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2
                // = 3 digits follow it, so the text is cut to subSequence(0, 5) = "12.34" and the
                // cursor moves to the end. setText runs this watcher again with the shorter text,
                // which then passes the check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEdPrice.setText(s);
                        mEdPrice.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after the dot, at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEdPrice.setText(s);
                    mEdPrice.setSelection(2);
                }
                // Blocks a leading zero in front of digits. "05" starts with 0 and its second
                // character is not a dot, so the text goes back to "0" with the cursor at 1, while
                // "0.5" is left alone.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEdPrice.setText(s.subSequence(0, 1));
                        mEdPrice.setSelection(1);
                        return;
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
            case R.id.tv_save:
                doSave();
                break;
        }
    }

    private void doSave() {
        // An empty field only shows a toast and sends no request.
        if (TextUtils.isEmpty(mEdPrice.getText().toString())) {
            showToast(ChoosePriceActivity.this, "金额不能为空");
        } else {
            // The order bean and the list position come from the bundle the caller attached; the
            // callback reads the position from the same bundle.
            Bundle bundle = getIntent().getBundleExtra("bundle");
            TradeBean.ResDataBean bean = null;
            if (bundle != null) {
                bean = (TradeBean.ResDataBean) bundle.getSerializable("bean");
            }
            // The request body carries orderId and the price string exactly as typed, for example
            // "12.5".
            JSONObject json = new JSONObject();
            try {
                json.put("orderId", bean.getId());
                json.put("price", mEdPrice.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OKHttpCommon common = new OKHttpCommon(ChoosePriceActivity.this
                    , "http://app.shop.example/index.php/Api/ChatIndex/ChatIndex", "1036", json.toString());
            common.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
                @Override
                public void loadComplete(Common common) {
                    // Only resCode "1" sets the result and finishes; the toast after it runs for
                    // success and failure alike.
                    if (common.getResCode().equals("1")) {
                        setResult(6049, new Intent().putExtra("position", bundle.getInt("position"))
                                .putExtra("price", mEdPrice.getText().toString()));
                        finish();
                    }
                    showToast(ChoosePriceActivity.this, common.getResMsg());
                }
            });
        }
    }
}
