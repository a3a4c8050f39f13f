package com.dm.ejc.widgets;

import android.content.Context;
import android.os.Handler;

/**
 * Android Handler that only stores the given Context; the implicit super() ties it to the creating
 * thread's Looper.
 */
public class CycleViewPagerHandler extends Handler {
    Context context;
    public CycleViewPagerHandler(Context context){
        this.context=context;
    }
}
