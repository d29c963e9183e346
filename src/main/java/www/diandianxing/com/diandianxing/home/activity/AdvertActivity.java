/*
 * Shows one advert loaded by the presenter, then leaves for MainActivity when MyApplication
 * reports a login, or for LoginActivity otherwise. showAdvert picks the display from the content
 * type: a video, an image or a web page. Each display runs a once-per-second Timer countdown that
 * updates tvTime and enables it after three ticks. For images and web pages the countdown itself
 * navigates when it ends. For video it only drives the label, and navigation waits for playback to
 * end or fail. The timer, task and tick count are shared by these paths, and tapping the frame
 * cancels the countdown and opens the advert's details, which come back through onActivityResult.
 */
package www.diandianxing.com.diandianxing.home.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.demo.hjj.library.base.BasePresenter;
import com.demo.hjj.library.base.InitBase;

import java.util.Timer;
import java.util.TimerTask;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.activity.WebActivity;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.home.presenter.AdvertContract;
import www.diandianxing.com.diandianxing.home.presenter.SelectAdvertPresenter;
import www.diandianxing.com.diandianxing.home.bean.AdvertBean;

@InitBase(true)
public class AdvertActivity extends BaseActivity implements AdvertContract.View2 {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.wb_view)
    WebView wbView;
    @BindView(R.id.vv_video)
    VideoView mVideoView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Ticks counted since a countdown started; it is never reset, so a second countdown in the
     * same activity continues from the old count.
     */
    private int time = 0;
    private Intent webIntent;
    private Timer timer;
    private TimerTask task;
    /**
     * Kept from showAdvert so a tap on the frame can build the detail page; null until the
     * presenter answers.
     */
    private AdvertBean advert;

    @Override
    protected BasePresenter createPresenter() {
        return createAdvertPresenter();
    }

    protected SelectAdvertPresenter createAdvertPresenter() {
        return new SelectAdvertPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initStateBar(R.color.transparent);
        ((SelectAdvertPresenter) presenter).loadAdvert();

    }

    private void playVideo(String url) {
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.start();
                // The null check keeps a second prepare, such as one after resume(), from stacking
                // another timer; stop() nulls the field, so a prepare after the countdown ended
                // starts a new one.
                if (timer == null) {
                    // Mode 1 lets the countdown drive only the label, while playback end or error
                    // moves on.
                    start(1);
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopVideo();
                loginIn();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopVideo();
                loginIn();
                // Returning true marks the error as handled, so the completion listener is not
                // called as well and navigation happens once.
                return true;
            }
        });
        // The path is set last so all three listeners are in place before preparation can start.
        try {
            mVideoView.setVideoPath(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginIn() {
        // finish() on both branches removes the advert screen so back does not return to it.
        if (MyApplication.isLoggedIn()) {
            startActivity(MainActivity.class);
            finish();
        } else {
            startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume() reopens the video; the isPlaying check skips it when playback is already
        // running.
        if (!mVideoView.isPlaying()) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView.canPause()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops pending ticks from calling loginIn or touching tvTime after
        // the activity is gone.
        stop();
        stopVideo();
    }

    private void stopVideo() {
        try {
            mVideoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_advert;
    }

    /**
     * Counts down once per second; 1 means a video is playing and its completion does the navigation.
     */
    private void start(int i) {
        // Each call creates a new Timer and task and overwrites the fields without cancelling
        // earlier ones, so callers start it once per advert or behind the guard in onPrepared.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Incremented on the timer thread, then read on the UI thread inside the posted
                // Runnable.
                time++;
                AdvertActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Worked ticks: time 1, 2 and 3 show 3, 2 and 1 before the label text;
                        // time 4 and 5 show only the label and enable tvTime; time 6 ends the
                        // countdown, about five seconds after the first tick.
                        if (time <= 3) {
                            tvTime.setText((4 - time) + "S" + "跳过");
                        } else if (time > 3 && time <= 5) {
                            tvTime.setText("跳过");
                            tvTime.setEnabled(true);
                        } else {
                            stop();
                            // In video mode (i == 1) playback completion or error navigates
                            // instead, so the countdown just stops.
                            if (i != 1) {
                                loginIn();
                            }
                        }
                    }
                });
            }
        };
        // A zero delay runs the first tick at once, so the label reads 3 immediately.
        timer.schedule(task, 0, 1000);
    }

    private void stop() {
        // Both checks let stop() run when nothing is scheduled, as from onDestroy or a tap;
        // nulling timer also re-arms the guard in onPrepared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }


    @Override
    public void showAdvert(AdvertBean data) {
        advert = data;
        // A null advert or an empty or unknown content type skips the advert and leaves at once.
        if (data != null && !TextUtils.isEmpty(data.getContentType())) {
            switch (data.getContentType()) {
                case "1":
                    // The video view is shown and the image hidden; the countdown starts only once
                    // the video is prepared.
                    mVideoView.setVisibility(View.VISIBLE);
                    ivImg.setVisibility(View.GONE);
                    playVideo(data.getVideoUrl());
                    break;
                case "2": {
                    ivImg.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.login_start).error(R.drawable.login_start);
                    // The image fades in over 1000 ms, and start(0) navigates when the countdown
                    // ends unless the frame is tapped first.
                    Glide.with(this).load(data.getHomePic()).transition(DrawableTransitionOptions.withCrossFade().crossFade(1000)).into(ivImg);
                    start(0);
                    break;
                }
                case "3": {
                    // Hiding fl takes the frame and its tap-through out of view for web adverts.
                    fl.setVisibility(View.GONE);
                    // Settings are applied before loadUrl so the first page already loads with
                    // them.
                    configureWebView();
                    wbView.loadUrl(data.getUrl());
                    wbView.setVisibility(View.VISIBLE);
                    ivImg.setVisibility(View.GONE);
                    start(0);
                    break;
                }
                default:
                    loginIn();
                    break;
            }
        } else {
            loginIn();
        }

    }

    private void configureWebView() {
        wbView.getSettings().setJavaScriptEnabled(true);
        wbView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wbView.removeJavascriptInterface("accessibility");
        wbView.removeJavascriptInterface("accessibilityTraversal");
        // Returning true after loading the URL into the same view keeps link navigation inside
        // this WebView instead of handing it to another app.
        wbView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
        wbView.getSettings().setSavePassword(false);
        wbView.getSettings().setDomStorageEnabled(true);
        wbView.getSettings().setGeolocationEnabled(true);
        wbView.getSettings().setAppCacheEnabled(true);
        wbView.requestFocus();
        // Geolocation data is kept under the app's private files directory.
        wbView.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 366 matches the request code from the frame tap, so any result from the detail page,
        // including a cancel, continues to the next screen.
        if (requestCode == 366) {
            loginIn();
        }
    }

    @Override
    public void showError() {
        // A failed advert request skips straight to the next screen.
        loginIn();
    }

    @OnClick({R.id.wb_view, R.id.tv_time, R.id.fl})
    public void onViewClicked(View view) {
        // wb_view is bound to this handler but has no case, so clicks on the web view do nothing
        // here.
        switch (view.getId()) {
            case R.id.tv_time:
                loginIn();
                break;
            case R.id.fl:
                if (advert != null) {
                    stop();   // the countdown would otherwise move on over the advert's page
                    webIntent = new Intent(this, WebActivity.class);
                    webIntent.putExtra("txt", advert.getAdvertDetail());
                    webIntent.putExtra("advertId", advert.getId());
                    webIntent.putExtra("faqName", advert.getAdvertName());
                    webIntent.putExtra("ggwz", "1");
                    startActivityForResult(webIntent, 366);
                }
                break;
        }
    }
}
