package com.dm.ejc.base;

import android.app.Application;

import com.dm.ejc.bean.HomeBean;
import com.dm.ejc.bean.LoginBean;

/**
 * In-memory cache of the user and gate beans; set to null to make BaseActivity re-read the prefs.
 */
public class BaseApplication extends Application {
    private LoginBean loginBean;
    private HomeBean.InfoBean infoBean;

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public HomeBean.InfoBean getInfoBean() {
        return infoBean;
    }

    public void setInfoBean(HomeBean.InfoBean infoBean) {
        this.infoBean = infoBean;
    }
}
