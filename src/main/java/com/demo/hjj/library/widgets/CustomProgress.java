/*
 * Shows a dialog with a frame-animation spinner. onCreate inflates the simple_pro_dialog layout,
 * onWindowFocusChanged sets frame_anim as the background of spinnerImageView and starts it, and
 * the static show factory builds the dialog with the DialogLoading style, centres it and shows it.
 * findViewById only finds the image once onCreate has set the content view.
 */
package com.demo.hjj.library.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;

import com.demo.hjj.library.R;

/**
 * 自定义进度条
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context){
        super(context);
    }

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){

        // Runs on every focus change, whether gained or lost, so the background is reset and the
        // animation restarts each time.
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        imageView.setBackgroundResource(R.drawable.frame_anim);
        // get the background, which has been compiled to an AnimationDrawable object
        AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
        // start the animation!
        frameAnimation.start();
    }

    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so the layout exists before the window
        // gets focus.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.simple_pro_dialog, null));
        super.onCreate(savedInstanceState);
    }

    public static CustomProgress show(Context context, boolean cancelable) {

        CustomProgress dialog = new CustomProgress(context,R.style.DialogLoading);
        dialog.setCancelable(cancelable);
        // The back key cancels the dialog according to the argument, but touches outside it never
        // do.
        dialog.setCanceledOnTouchOutside(false);
        // The gravity is written into the attributes object and then passed back through
        // setAttributes, so the window applies it.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        return dialog;
    }
}
