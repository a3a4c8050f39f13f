/*
 * Shows the withdrawal-finished screen on a grey window background. The back icon only closes it.
 * The submit button first posts a MessageEvent("1","1") under the tag "complete" on the default
 * EventBus, so any subscriber to that tag is notified, and then closes the screen.
 */
package com.dm.ejc.ui.income;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.MessageEvent;

import org.simple.eventbus.EventBus;

public class WithdrawComplete extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_complete);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.drawable.window_bg_grey);
        initToolBar(R.mipmap.back, getString(R.string.withdraw), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_left,R.id.tv_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // Posting happens before finish, so the event is sent even though this screen
                // closes right after.
                EventBus.getDefault().post(new MessageEvent("1","1"),"complete");
                finish();
                break;
            default:
                break;
        }
    }
}
