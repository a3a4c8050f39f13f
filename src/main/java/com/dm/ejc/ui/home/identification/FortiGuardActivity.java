/*
 * Shows a vertical list of selectable services fetched from the server. The user picks at most
 * one, and tapping the footer forwards the chosen entry to SubmitFortiGuaedActivity. loadData
 * appends to the same list the adapter was built on, so the adapter and this activity read and
 * change the same ResDataBean objects. The contact line also works as a call button: tapping it
 * stores a hyphen-free number, asks for confirmation through BaseDialog, then requests CALL_PHONE.
 * Both callPhone and callPhoneFail carry the request code 17 that the request uses.
 */
package com.dm.ejc.ui.home.identification;

import android.Manifest.permission;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.FortiGuardAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.base.BaseDialog;
import com.dm.ejc.bean.FortiGuardBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.utils.PermissionFail;
import com.dm.ejc.utils.PermissionHelper;
import com.dm.ejc.utils.PermissionSucceed;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FortiGuardActivity extends BaseActivity implements FortiGuardAdapter.OnFootViewClickListener, FortiGuardAdapter.OnContentViewClickListener {
    /**
     * Shared by the permission request, the result forwarding and both annotated callbacks, so all
     * of them must keep using the same value to stay linked.
     */
    private static final int CALL_PHONE_REQUEST_CODE = 17;
    @BindView(R.id.forti_recyclerview)
    RecyclerView mFortiRecyclerview;
    @BindView(R.id.tv)
    TextView tv;

    private FortiGuardAdapter mAdapter;
    private BaseDialog dialog;
    private String phoneNumber;
    /**
     * Backing list handed to the adapter in onCreate; loadData appends to this same instance, so
     * it must not be reassigned after the adapter is created.
     */
    private List<FortiGuardBean.ResDataBean> list;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forti_guard);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.forti_guard), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        list = new ArrayList<>();
        mFortiRecyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFortiRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is created here but only attached to the RecyclerView in loadData, once a
        // non-empty resData arrives.
        mAdapter = new FortiGuardAdapter(this, list);
        tv.setText("如有疑问，请咨询：" + getResources().getString(R.string.phone_number));
        loadData();
    }

    @OnClick({R.id.iv_left, R.id.tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv:
                //处理拨打电话
                phoneNumber = getResources().getString(R.string.phone_number).replaceAll("-", "");//去除连字符
                dialog = new BaseDialog();
                dialog.showDialog(this, "是否拨打电话?", "确认");
                dialog.setOnDialogListener(new BaseDialog.DialogListener() {
                    @Override
                    public void okClick(View view) {
                        // The permission request, and so the call, happens only after the user
                        // confirms the dialog.
                        PermissionHelper.with(FortiGuardActivity.this).requestCode(CALL_PHONE_REQUEST_CODE)
                                .requestPermission(permission.CALL_PHONE)
                                .request();
                    }
                });
                break;
        }
    }

    @Override public void initEvent() {
        mAdapter.setFootViewClick(this);
        mAdapter.setOnContentViewClick(this);
    }

    //点击下一步
    @Override public void onFootViewClick(List<FortiGuardBean.ResDataBean> list) {
        // Scans for the first selected item. With states false,true,false the loop stops at i=1
        // and that bean is sent. If none is selected, pos ends at the last index but isClick stays
        // false, and an empty list skips the loop, so both cases fall through to the toast.
        int pos = 0;
        boolean isClick = false;
        for (int i = 0; i < list.size(); i++) {
            isClick = list.get(i).isState();
            pos = i;
            if (isClick) {
                break;
            }
        }
        if (isClick) {
            Bundle bundle = new Bundle();
            // The chosen bean travels as a Serializable inside a nested Bundle stored under the
            // key bundle, so the receiver has to unwrap both keys.
            bundle.putSerializable("bean", list.get(pos));
            startActivity(new Intent(this, SubmitFortiGuaedActivity.class).putExtra("bundle", bundle));

        } else {
            showToast(this, "请选择服务");
        }
    }

    //条目点击
    @Override public void OnContentViewClick(List<FortiGuardBean.ResDataBean> list, FortiGuardAdapter.ContentViewHolder holder, int pos) {
        // Single-choice toggle: tapping the selected row clears it, and tapping any other row
        // clears every row and then selects the tapped one, so at most one state is true.
        if (list.get(pos).isState()) {
            list.get(pos).setState(false);
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setState(false);
            }
            list.get(holder.getAdapterPosition()).setState(true);
        }
        // A full refresh is used because several rows may have changed state at once.
        mAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        JSONObject json = new JSONObject();
        // The request body is an empty JSON object, {}.
        OKHttpCommon okHttpCommon = new OKHttpCommon(this, "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex", "1020", json.toString());
        okHttpCommon.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @Override
            public void loadComplete(Common common) {
                if (common.getResCode().equals("1")) {
                    if (!TextUtils.isEmpty(common.getResData())) {
                        Gson gson = new Gson();
                        // resData is parsed as a JSON array of ResDataBean and appended, so a
                        // second call would add the entries again rather than replace them.
                        FortiGuardBean.ResDataBean[] foos = gson.fromJson(common.getResData(), FortiGuardBean.ResDataBean[].class);
                        List<FortiGuardBean.ResDataBean> foosList = Arrays.asList(foos);
                        list.addAll(foosList);
                        mFortiRecyclerview.setAdapter(mAdapter);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The server message is toasted whether or not resCode was 1.
                showToast(FortiGuardActivity.this, common.getResMsg());
            }
        });
    }

    /**
     * 拨打电话权限被拒绝
     */
    @PermissionFail(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhoneFail() {
        Toast.makeText(this, "您拒绝了拨打电话", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper together with this activity's fixed request code.
        PermissionHelper.requestPermissionsResult(this, CALL_PHONE_REQUEST_CODE, permissions);
    }

    @PermissionSucceed(requestCode = CALL_PHONE_REQUEST_CODE)
    private void callPhone() {
        // phoneNumber is assigned only in the tv click handler; an empty value, for example when
        // that handler never ran, ends here with a toast instead of a call.
        if (TextUtils.isEmpty(phoneNumber)) {
            Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE is requested first.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
}
