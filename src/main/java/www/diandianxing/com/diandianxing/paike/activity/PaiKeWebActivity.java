/*
 * Shows a titled page of HTML text in a WebView. The text comes from the launching intent or, when
 * that is empty, WebPresenter loads it by a type key and hands it back through showWebPage. Both
 * paths wrap the body in a small HTML document with a mobile viewport and an image-width rule.
 * After each page finishes, a script caps every image at the view's width, and the page's location
 * requests raise an allow-or-refuse dialog.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.demo.hjj.library.base.BasePresenter;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.base.PaikeBaseActivity;
import www.diandianxing.com.diandianxing.paike.bean.PaiKeWebBean;
import www.diandianxing.com.diandianxing.paike.presenter.WebContract;
import www.diandianxing.com.diandianxing.paike.presenter.WebPresenter;

public class PaiKeWebActivity extends PaikeBaseActivity implements WebContract.WebView {


  /**
   * The base class keeps this result in presenter, and initViewsAndEvents casts it back to
   * WebPresenter, so an override of newPresenter must still return one.
   */
  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  protected WebPresenter newPresenter() {
    return new WebPresenter(this, apiClient);
  }
  @BindView(R.id.web_view) android.webkit.WebView wv_web;
  private String htmlText;

  @Override
  protected void initViewsAndEvents(Bundle savedInstanceState) {
    setTitleName(getIntent().getStringExtra("title"));
    initStateBar(R.color.bg_black);
    setTitleBgColor(R.color.bg_black);
    setTitleTextColor(R.color.white);
    initWebView();
    htmlText=getIntent().getStringExtra("txt");
    // A null or empty "txt" extra falls through to the presenter, keyed by the "textType" extra;
    // otherwise the text is shown at once and the presenter is not called.
    if (TextUtils.isEmpty(htmlText)){
      ((WebPresenter)presenter).loadTextByType(getIntent().getStringExtra("textType"));
    }else{
      // With a null base URL the page's base is about:blank, so relative links in the text have
      // nothing to resolve against.
      wv_web.loadDataWithBaseURL(null, wrapHtml(htmlText), "text/html", "UTF-8", null);
    }
  }
  private void initWebView() {
    wv_web.getSettings().setJavaScriptEnabled(true);
    // Zero is fully transparent, so the layout's background shows behind the page.
    wv_web.setBackgroundColor(0);
    wv_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    wv_web.removeJavascriptInterface("accessibility");
    wv_web.removeJavascriptInterface("accessibilityTraversal");
    wv_web.setWebChromeClient(new WebChromeClient());
    wv_web.setWebViewClient(new PageFinishClient());
    wv_web.getSettings().setSavePassword(false);
    wv_web.getSettings().setDomStorageEnabled(true);
    wv_web.getSettings().setGeolocationEnabled(true);
    wv_web.requestFocus();
    wv_web.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());
    // This chrome client replaces the plain one set above, so it is the one that answers the
    // page's location requests.
    wv_web.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onGeolocationPermissionsShowPrompt(final String origin,
                                                     final GeolocationPermissions.Callback callback) {
        // The dialog cannot be cancelled, so one of its two buttons answers the callback; the
        // final false means the choice is not kept for later requests.
        new AlertDialog.Builder(PaiKeWebActivity.this)
                .setMessage(origin + " 请求获取您的位置")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, true, false);
                  }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                  }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
      }

    });
  }
  @Override public void showWebPage(PaiKeWebBean paiKeWebBean) {
    wv_web.loadDataWithBaseURL(null, wrapHtml(paiKeWebBean.getTextDetail()), "text/html", "UTF-8", null);
  }

  @Override
  protected int getContentViewID() {
    return R.layout.ac_paike_web;
  }
  /**
   * The body is inserted as is, without escaping, so it must already be HTML markup.
   */
  private String wrapHtml(String body) {
    return new StringBuilder().append("<html>")
            .append("<head>")
            .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ")
            .append("<style>img{max-width: 100%; width:auto; height:auto;}</style>")
            .append("</head>")
            .append("<body>")
            .append(body)
            .append("</body></html>")
            .toString();
  }
  private class PageFinishClient extends WebViewClient {

    /**
     * Runs the image script after each load, on top of the CSS rule in wrapHtml.
     */
    @Override public void onPageFinished(android.webkit.WebView view, String url) {
      super.onPageFinished(view, url);
      injectImageScaling();
    }

    @Override public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
      view.loadUrl(url);
      return false;
    }
  }

  private void injectImageScaling() {
    if (wv_web!= null) {
      wv_web.loadUrl(
              "javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];    img.style.maxWidth = '100%';img.style.height='auto';}})()");
    }
  }
}
