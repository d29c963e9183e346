/*
 * AppCompatActivity base that requires subclasses to implement startAC, goLogin and goMH.
 */
package com.demo.hjj.library.base;

import android.support.v7.app.AppCompatActivity;

public abstract class HjjBaseActivity extends AppCompatActivity {


    public abstract void startAC(String action);


    public abstract void goLogin();

    public abstract void goMH();


}
