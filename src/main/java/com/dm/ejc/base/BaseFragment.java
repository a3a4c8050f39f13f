package com.dm.ejc.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dm.ejc.bean.LoginBean;

/**
 * Support fragment base giving the cached user and a toast helper.
 */
public class BaseFragment extends Fragment {

    public LoginBean getUserBean() {
        return BaseActivity.userBean(getActivity());
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
