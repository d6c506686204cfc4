/*
 * Base activity whose onCreate stores itself as mActivity and mContext, prepares the pop progress
 * dialog with a loading message, shows getSubLayout's layout, binds ButterKnife views and then
 * calls initAc.
 */
package com.fenvobex.commonlib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseHomeAc extends Activity {
    public final String TAG = getClass().getSimpleName();
    public Activity mActivity;
    public Context mContext;
    public Intent intent;
    public ProgressDialog pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        pop = new ProgressDialog(this);
        pop.setMessage("加载中...");
        setContentView(getSubLayout());
        // Binding has to come after setContentView so the views exist, and initAc runs last so
        // subclasses see bound fields.
        ButterKnife.bind(this);
        initAc();
    }

    public abstract int getSubLayout();

    public abstract void initAc();
}
