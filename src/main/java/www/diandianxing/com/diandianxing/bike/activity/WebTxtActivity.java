/*
 * Displays an HTML string from the "txt" extra in a WebView. It offers a back button that closes
 * the screen and a phone button that offers to dial the support number after a confirmation
 * dialog. It has no presenter: createPresenter returns null.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;

public  class WebTxtActivity extends BaseActivity {


    @BindView(R.id.ib_left)
    ImageView ibLeft;
    @BindView(R.id.wv_web)
    WebView wvWeb;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The raw string is loaded without the viewport and image CSS that WebActivity adds, and
        // without its JavaScript, cache or client settings.
        wvWeb.loadData(getIntent().getStringExtra("txt"), "text/html", "UTF-8");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_web_txt;
    }

    @OnClick({R.id.ib_left, R.id.bt_tel})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ib_left:
                // Closes the screen without setting a result, unlike WebActivity.
                finish();
                break;
            case R.id.bt_tel:
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only opens the dialer with the support number filled in; the
                                // user places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ AppConstants.SERVICE_PHONE));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
                break;
        }
    }
}
