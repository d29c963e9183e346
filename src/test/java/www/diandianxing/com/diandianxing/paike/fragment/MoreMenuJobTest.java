/*
 * Covers the feed page's "more" popup: save to the phone, report and "not interested". Saving
 * writes the video into the camera folder chosen by `ShareJobTest.camera`, and a second save is
 * refused. Reporting opens the report screen with the video's id. "Not interested" removes that
 * video's bean from the feed adapter.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testing.Loopers;
import testing.PaikeScreens;
import testing.PaikeStorage;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeJuBaoTypeActivity;
import www.diandianxing.com.diandianxing.paike.adapter.VideoAdapter;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.bean;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.feed;

/** The feed's "⋯" menu: report, save to the phone, not interested. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call opens the popup again and returns one entry from the newest popup window.
     */
    static View menu(Activity paike, int entry) {
        paike.findViewById(R.id.iv_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry);
    }

    @Test
    public void reportSaveAndNotInterested() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100051", true);
        RecyclerView feed = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        View page = LikeFollowJobTest.firstOrdinary(paike, feed);
        VideoListBean video = bean(feed, feed.getChildAdapterPosition(page));
        File saved = ShareJobTest.camera(video.getVideoUrl());
        // A test media store is installed before saving.
        PaikeStorage.installMediaStore();

        menu(paike, R.id.tv_save).performClick();
        Loopers.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The save finishes asynchronously; the success toast arrives before the file is checked.
        assertTrue(saved.length() > 0);
        menu(paike, R.id.tv_save).performClick();
        // With the file already in place, the second save is refused at once, with no waiting.
        assertEquals("已存在", ShadowToast.getTextOfLatestToast());

        menu(paike, R.id.tv_jubao).performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(PaiKeJuBaoTypeActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("" + video.getContentId(), report.getStringExtra("contentId"));

        menu(paike, R.id.tv_not_like).performClick();
        // Waits until the exact bean for the reported page has left the adapter's data.
        Loopers.idleUntil(() -> !((VideoAdapter) feed.getAdapter()).getData().contains(video));
    }
}
