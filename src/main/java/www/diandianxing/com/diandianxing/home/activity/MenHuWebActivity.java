/*
 * Shows one web page chosen by intent extras: an item by zxId, a detail by lunId, or else a plain
 * URL with its title. For the two ids, ZiXunDetailPresenter loads the content and calls back
 * showZiXunDetail or showLunBoDetail, which render the returned HTML fragment in the same WebView
 * through showHtml. A like button appears only with a zxId, goes through the same presenter, and
 * is answered by showLikeSuccess.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.utils.ToastUtils;

import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.bean.LunBoDetail;
import www.diandianxing.com.diandianxing.home.bean.ZiXunDetailBean;
import www.diandianxing.com.diandianxing.home.presenter.ZiXunDetailContract;
import www.diandianxing.com.diandianxing.home.presenter.ZiXunDetailPresenter;

/**
 * 门户网页：资讯详情（extra "zxId"，可点赞）、外链轮播图（"url"、"title"，type "lunbo"）
 * 或轮播图详情（"lunId"）。
 */
public class MenHuWebActivity extends BaseActivity implements ZiXunDetailContract.View2 {

    private WebView webView;
    private String zxId;

    @Override
    protected BasePresenter createPresenter() {
        // serviceHub comes from BaseActivity; initViewsAndEvents casts presenter back to
        // ZiXunDetailPresenter, so the type created here and those casts must match.
        return new ZiXunDetailPresenter(this, serviceHub);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_menhu_web;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.white);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, links open inside this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        zxId = getIntent().getStringExtra("zxId");
        String lunId = getIntent().getStringExtra("lunId");
        View tvLike = findViewById(R.id.tv_like);
        // The like button shows only with a zxId; its listener is always set but cannot be tapped
        // while the button is gone.
        tvLike.setVisibility(TextUtils.isEmpty(zxId) ? View.GONE : View.VISIBLE);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ZiXunDetailPresenter) presenter).likeZiXun(zxId);
            }
        });
        // zxId wins over lunId: with both set, e.g. zxId 12 and lunId 3, only item 12 is loaded.
        if (!TextUtils.isEmpty(zxId)) {
            ((ZiXunDetailPresenter) presenter).loadZiXunDetail(zxId);
        } else if (!TextUtils.isEmpty(lunId)) {
            ((ZiXunDetailPresenter) presenter).loadLunBoDetail(lunId);
        } else {
            // Fallback when neither id is present: title and url come straight from the extras.
            setTitleName(getIntent().getStringExtra("title"));
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    private void showHtml(String title, String html) {
        setTitleName(title);
        // Wraps the fragment in a page whose viewport matches the device width and whose images
        // shrink to at most that width.
        webView.loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + html + "</body></html>", "text/html", "UTF-8", null);
    }

    @Override
    public void showLunBoDetail(LunBoDetail lunBoDetail) {
        // A null detail leaves the page as it was.
        if (lunBoDetail != null) {
            showHtml(lunBoDetail.getLunTitle(), lunBoDetail.getLunContent());
        }
    }

    @Override
    public void showZiXunDetail(ZiXunDetailBean ziXunDetail) {
        if (ziXunDetail != null) {
            showHtml(ziXunDetail.getInfoTitle(), ziXunDetail.getInfoContent());
        }
    }

    @Override
    public void showLikeSuccess() {
        // Only reports success; the like button stays as it is.
        ToastUtils.showAppToast("点赞成功");
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity's own teardown runs.
        webView.destroy();
        super.onDestroy();
    }
}
