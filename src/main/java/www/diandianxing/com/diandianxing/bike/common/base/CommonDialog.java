/*
 * Dialog configured through a fluent Builder. The builder collects layout, size, gravity,
 * animation, padding and cancel flags, and build() passes them with a style resource to the
 * two-argument constructor, which copies them. onCreate then applies them to the window. The value
 * -11111 marks a setting as unset: an unset size or gravity falls back to WRAP_CONTENT or CENTER,
 * while unset padding and animation leave the window's own values. close() dismisses on the owning
 * activity's UI thread.
 */
package www.diandianxing.com.diandianxing.bike.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import www.diandianxing.com.diandianxing.R;

public class CommonDialog extends Dialog {

    private int width;
    private int height;
    private Context context;
    private View contentView;
    private int gravity;
    private int windowAnimations;
    private boolean cancelOnTouchOutside;
    private boolean cancelable;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    public CommonDialog(Builder builder) {
        super(builder.context);
    }

    /**
     * Copies every builder field; the context is kept because close() casts it to Activity.
     */
    public CommonDialog(Builder builder, int styleId) {
        super(builder.context, styleId);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        contentView = builder.contentView;
        gravity = builder.gravity;
        windowAnimations = builder.windowAnimations;
        cancelOnTouchOutside = builder.cancelOnTouchOutside;
        cancelable = builder.cancelable;

        paddingLeft = builder.paddingLeft;
        paddingTop = builder.paddingTop;
        paddingRight = builder.paddingRight;
        paddingBottom = builder.paddingBottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setCancelable(cancelable);
        Window window = getWindow();

        // Only paddingLeft is compared with the marker; top, right and bottom start at 0, and both
        // padding setters write all four. If neither was called, the decor view's padding is left
        // as it is.
        if (paddingLeft != -11111) {
            window.getDecorView().setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        if (windowAnimations != -11111) {
            window.setWindowAnimations(windowAnimations);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a builder that only called setWidthPx(600) gives gravity CENTER, width 600 px
        // and height WRAP_CONTENT. A real value equal to -11111 would be read as unset.
        params.gravity = gravity != -11111 ? gravity : Gravity.CENTER;
        params.width = width != -11111 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height != -11111 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Does nothing once the activity is finishing. Otherwise dismissal is posted to the UI thread,
     * so it can be called from any thread. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public void close() {
        if (!(((Activity) context).isFinishing())) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because the dialog may have been dismissed
                    // between posting and running.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }


    /**
     * The generic return lets callers assign without a cast. It returns null before setLayout, and
     * a wrong target type fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T getView(int resId) {
        return contentView != null ? (T) (contentView.findViewById(resId)) : null;
    }

    /**
     * 通过建造者模式来构建CommonDialog
     */
    public static final class Builder {

        /**
         * -11111 is the unset marker that onCreate tests for.
         */
        private int height = -11111;
        private int width = -11111;
        private Context context;
        private View contentView;
        private int gravity = -11111;
        private boolean cancelOnTouchOutside = true;
        private boolean cancelable = true;
        private int styleRes = R.style.AlertDialog;
        private int windowAnimations = -11111;
        private int paddingLeft = -11111;
        /**
         * These three start at 0 rather than at the marker; only paddingLeft signals whether
         * padding was set.
         */
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            // Inflated with a null parent, so the layout_ attributes of the XML root are not
            // applied; size comes from setSize or the defaults instead.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setSizeDp(int width, int height) {
            this.width = dp2px(context, width);
            this.height = dp2px(context, height);
            return this;
        }

        public Builder setHeightPx(int height) {
            this.height = height;
            return this;
        }

        public Builder setHeightDp(int height) {
            this.height = dp2px(context, height);
            return this;
        }

        public Builder setWidthPx(int width) {
            this.width = width;
            return this;
        }

        public Builder setWidthDp(int width) {
            this.width = dp2px(context, width);
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * setLayout must come first: a null contentView, or an id absent from it, throws
         * NullPointerException.
         */
        public Builder setOnClickListener3(int id, View.OnClickListener onclickListener) {
            contentView.findViewById(id).setOnClickListener(onclickListener);
            return this;
        }

        /**
         * Read only in build(), so it can be called at any point before that.
         */
        public Builder setStyle(int style) {
            styleRes = style;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimation(int windowAnimations) {
            this.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * Each side goes through dp2px; at density 2.0, left 8 becomes 16 px.
         */
        public Builder setPaddingDp(int left, int top, int right, int bottom) {
            paddingLeft = dp2px(context, left);
            paddingTop = dp2px(context, top);
            paddingRight = dp2px(context, right);
            paddingBottom = dp2px(context, bottom);
            return this;
        }

        public Builder setPadding(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        public CommonDialog build() {
            return new CommonDialog(this, styleRes);
        }

    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, cast to 5, where
     * plain truncation would give 4.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
