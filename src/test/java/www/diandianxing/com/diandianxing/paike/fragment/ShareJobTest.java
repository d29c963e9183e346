/*
 * Tests sharing from the feed's share dialog to WeChat, QQ and Weibo. Starts can resolve only
 * installed activities. The first WeChat tap shows a missing-app toast and is checked to leave a
 * non-empty file and a media-store row for it. The share count is also checked to update. Once a
 * WeChat launcher activity is registered, the Moments share opens it. `camera` gives the expected
 * output file, and `share` opens the dialog for a page.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.content.ContentValues;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testing.Loopers;
import testing.PaikeScreens;
import testing.PaikeStorage;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.bean;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.feed;

/** Share to WeChat, QQ, Weibo: the video is downloaded, watermarked by ffmpeg, then the app opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's camera folder, where saved and shared videos go. */
    static File camera(String url) {
        // The output goes to DCIM/Camera under external storage. The folder is created so the file
        // can be checked even before anything is written.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        dir.mkdirs();
        // The file is named after the last URL path segment. For example, ".../v/abc.mp4" becomes
        // "abc.mp4" in that folder.
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    static Dialog share(View page) {
        page.findViewById(R.id.tv_share_num).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void missingAppsAreNamedAndAnInstalledOneOpens() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100041", true);
        RecyclerView feed = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        View page = LikeFollowJobTest.firstOrdinary(paike, feed);
        VideoListBean video = bean(feed, feed.getChildAdapterPosition(page));
        File saved = camera(video.getVideoUrl());
        // With activity checking on, starting an intent that no registered activity handles fails,
        // so each missing app is detected.
        shadowOf(app).checkActivities(true);   // only installed apps can be opened
        List<ContentValues> media = PaikeStorage.installMediaStore();

        share(page).findViewById(R.id.tv_wx).performClick();
        Loopers.idleUntil(() -> "请检查是否安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        // No file named "old" plus the video's name is left beside the result.
        assertFalse(new File(saved.getParent(), "old" + saved.getName()).exists());
        // The finished file is entered in the media store under its own path.
        assertEquals(saved.getPath(), media.get(0).getAsString("_data"));
        TextView shares = page.findViewById(R.id.tv_share_num);
        // The displayed share count matches the bean's count, which is above zero.
        Loopers.idleUntil(() -> shares.getText().toString().equals("" + (video.getShareCount())) && video.getShareCount() > 0);

        share(page).findViewById(R.id.tv_qzone).performClick();
        // The QQ and Weibo toasts are read straight away with no waiting, unlike the first WeChat
        // tap.
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());
        share(page).findViewById(R.id.tv_wb).performClick();
        assertEquals("请检查是否安装微博", ShadowToast.getTextOfLatestToast());

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers WeChat's launcher activity with a MAIN/LAUNCHER filter, so the Moments share
        // can resolve and start it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechat, launcher);
        share(page).findViewById(R.id.tv_pyq).performClick();
        assertEquals(wechat, shadowOf(app).getNextStartedActivity().getComponent());
    }
}
