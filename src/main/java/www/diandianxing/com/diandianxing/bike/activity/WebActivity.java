/*
 * Shows web content in a WebView, in a mode chosen from the launching Intent's extras. A non-empty
 * "xyid" hides the radio group and bottom bar and asks HomePresenter to load content by that id.
 * Otherwise, a "faqId" of -1 hides the same controls and may request an advert, while a real faqId
 * wires the two radio buttons to a one-time feedback call; the "url" or "txt" extra is then shown
 * directly. Presenter content arrives through showWeb and is wrapped the same way as txt. Back and
 * the title bar's left button walk WebView history before leaving, and every finish sets
 * REQUEST_CODE_338 as the result.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.presenter.WebContract;
import www.diandianxing.com.diandianxing.bike.presenter.HomePresenter;
import www.diandianxing.com.diandianxing.bike.bean.WebBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;

public class WebActivity extends BaseActivity implements WebContract.WebView2
{

    /**
     * Delegates to newPresenter, so presenter is always a HomePresenter and the casts in this
     * class hold.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }



    @Override
    public void finish() {
        // Runs on every exit path, including back and the left title button once history is used
        // up, so the caller receives this code however the page was left. No data Intent is
        // attached.
        setResult(AppConstants.REQUEST_CODE_338);
        super.finish();
    }

    /**
     * Taken from the "xyid" extra; a non-empty value selects the presenter-driven mode.
     */
    private String xyId;
    @BindView(R.id.web_view)
    WebView wv_web;


    /**
     * Returns the concrete type, built with the serviceHub inherited from BaseActivity.
     */
    protected HomePresenter newPresenter() {
        HomePresenter homePresenter = new HomePresenter(this, serviceHub);
        return homePresenter;
    }

    @BindView(R.id.rg_group)
    RadioGroup rg_group;

    @BindView(R.id.rb_no_use)
    RadioButton rb_no_use;

    @BindView(R.id.rb_use)
    RadioButton rb_use;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    private String lunId;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState)
    {
        initStateBar(R.color.white);
        // Must run before any load below so that the first page already gets JavaScript, the
        // no-cache mode and the custom clients.
        initWebView();

        xyId=  getIntent().getStringExtra("xyid");
        lunId=  getIntent().getStringExtra("lunId");
        // Example: XinYongActivity passes xyid "8", which takes this branch and skips the txt/url
        // block entirely, so page content comes only from the presenter.
        if(!TextUtils.isEmpty(xyId)){
            rg_group.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            ((HomePresenter)presenter).loadUrl(xyId);
        }else{
            // The default -1 stands for no FAQ id being passed.
            int faqId=  getIntent().getIntExtra("faqId",-1);
            String advertId=    getIntent().getStringExtra("advertId");
            if(faqId==-1){
                rg_group.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                // The advert request is made only for a non-empty advertId; the "ggwz" extra is
                // passed on as is, even when null.
                if(!TextUtils.isEmpty(advertId))
                    ((HomePresenter)presenter).loadWithParams(    advertId,getIntent().getStringExtra("ggwz"));

            }else{
                // Only a real FAQ id reaches here, so the radio group and bottom bar stay visible.
                rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId){
                            case R.id.rb_no_use:
                                // Both buttons are disabled on the first choice so the answer is
                                // sent once; nothing in this class enables them again.
                                rb_no_use.setEnabled(false);
                                rb_use.setEnabled(false);
                                ((HomePresenter)presenter).loadPage(faqId,1);
                                break;
                            case R.id.rb_use:
                                rb_no_use.setEnabled(false);
                                rb_use.setEnabled(false);
                                ((HomePresenter)presenter).loadPage(faqId,0);
                                break;
                        }
                    }
                });
            }


            // Runs for both the FAQ branch and the advert branch.
            String txt=  getIntent().getStringExtra("txt");
            String url=  getIntent().getStringExtra("url");
            setTitleName(getIntent().getStringExtra("faqName"));
            // A non-empty url wins; otherwise txt is wrapped, and a null txt is concatenated as
            // the literal text "null".
            if(TextUtils.isEmpty(url)){
                // With a null base URL, relative links in txt are not resolved against any site.
                wv_web.loadDataWithBaseURL(null,wrapHtml(txt), "text/html", "UTF-8", null);
            }else{
                wv_web.loadUrl(url);
            }
        }


    }
    private void  initWebView(){

        // 支持js

        WebSettings setting= wv_web.getSettings();
        // Needed both by page scripts and by the script that scaleImages injects.
        setting.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, every load goes to the network instead of the HTTP cache.
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Removes two JavaScript interfaces that some system WebView versions register by default,
        // so page scripts cannot call them.
        wv_web.removeJavascriptInterface("accessibility");
        wv_web.removeJavascriptInterface("accessibilityTraversal");
        // The geolocation-aware client set further down replaces this one; the last
        // setWebChromeClient call is the one in effect.
        wv_web.setWebChromeClient(new WebChromeClient());
        wv_web.setWebViewClient(new WebPageClient());
        //设置不记住密码
        setting.setSavePassword(false);
        // 开启 DOM storage API 功能
        wv_web.getSettings().setDomStorageEnabled(true);
        //开启定位
        wv_web.getSettings().setGeolocationEnabled(true);
        wv_web. requestFocus();
        // Stores the geolocation database in the app's private files directory.
        wv_web.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        wv_web.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Each request shows a dialog, and every answer passes retain false, so the
                // WebView does not remember the choice and asks again next time.
                new AlertDialog.Builder(WebActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog counts as a denial, so the callback gets
                                // an answer on every path.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });


    }

    @OnClick({R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.rl_bottom://call center
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("客服在线时间：周一到周五9:00-18:00")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, and no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+  AppConstants.SERVICE_PHONE));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
                break;
        }
    }


    @Override
    public void onBackPressed()
    {
        // Back first steps through pages loaded inside this WebView, and leaves the activity only
        // when there is no history.
        if (wv_web.canGoBack())
        {
            wv_web.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }



    @Override
    public void clickLeft()
    {
        // The title bar's left button follows the same history rule as back.
        if (wv_web.canGoBack())
        {
            wv_web.goBack();
        }
        else
        {
            super.clickLeft();
        }
    }




    @Override
    protected int getContentViewID() {
        return R.layout.ac_web;
    }


    @Override
    public void showWeb(WebBean model)
    {
        setTitleName(model.getName());
        // The title and body both come from the WebBean; the body gets the same wrapHtml treatment
        // as the txt extra.
        wv_web.loadDataWithBaseURL(null,wrapHtml(model.getContentText()), "text/html", "UTF-8", null);
    }
    /**
     * Wraps an HTML fragment in a minimal page. The viewport meta fits it to the device width and
     * turns off zoom, and the CSS keeps images within the width while keeping their aspect ratio.
     */
    private String wrapHtml(String html) {
          String response="<html>"+
                "<head>"+
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"+
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>"+
                "</head>"+
                "<body>" +
               html +
                "</body>" +
                "</html>";
        return  response;
    }





    /**
     * 功能：解决图片过大的问题
     */
    private class WebPageClient extends WebViewClient
    {
        /**
         * 页面加载结束时会调用该方法
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after every page, including url loads that lack wrapHtml's CSS, so their images
            // are limited in width too.
            scaleImages();
        }
        /**
         * 拦截所有页面向外的url，重定向到同一个webView中。
         * 如果不实现这个方法，一旦页面写了别的链接，手机浏览器就会打开。
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用webview直接加载，不使用系统浏览器
            view.loadUrl(url);
            return false;
        }

    }
    /**
     * 让图片适应屏幕宽度
     * 原理是：往html里面注入一段js，让图片的宽度为屏幕宽度
     */
    private void scaleImages() {
            // Skips the script when the view field has already been cleared by unbind.
            if(wv_web != null) {
            // The javascript: URL runs in the current page and sets an inline max-width of 100%
            // and an auto height on each img present at that moment; images added later are not
            // touched.
            wv_web.loadUrl(""
                    + "javascript:(function(){"
                    +     "var objs = document.getElementsByTagName('img'); "
                    +     "for(var i=0;i<objs.length;i++)  " +
                    "{"
                    +         "var img = objs[i];    "
                    +         "img.style.maxWidth = '100%';"
                    +         "img.style.height='auto';"
                    +     "}"
                    + "})()");
        }
    }



}
