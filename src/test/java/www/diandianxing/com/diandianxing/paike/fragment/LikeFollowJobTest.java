/*
 * Robolectric tests cover liking, following and the avatar links on the recommend feed, built on
 * FeedJobTest's static helpers. firstOrdinary scans the adapter for the first bean with getIsAdv()
 * 1 and a seeded video url, then scrolls until the feed fragment reports that bean's url as
 * current. The first test likes and unlikes through the heart button, likes again with a double
 * tap, follows the author and opens the author's profile. The second test logs in as seeded author
 * 10001 and checks that an advert's avatar opens its external link while the user's own avatar
 * switches to the mine tab.
 */
package www.diandianxing.com.diandianxing.paike.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.activity.OtherPersonActivity;
import www.diandianxing.com.diandianxing.paike.activity.PaiKeActivity;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.bean;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.feed;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.idle;
import static www.diandianxing.com.diandianxing.paike.fragment.FeedJobTest.tap;

/** Like and unlike a video, double tap, follow its author, open the author's profile. */
@RunWith(RobolectricTestRunner.class)
public class LikeFollowJobTest {

    /**
     * Robolectric records the activities started through this application, and
     * getNextStartedActivity reads them back in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Scrolls the recommend feed to its first ordinary seeded video and gives that page. */
    static View firstOrdinary(Activity paike, RecyclerView list) throws Exception {
        // The returned view is discarded; this call is made before any bean is read from the
        // adapter.
        PaikeScreens.item(list, 0);
        int i = 0;
        while (bean(list, i).getIsAdv() != 1 || !bean(list, i).getVideoUrl().contains("/seed/")) i++;
        // Copying the index into a local that is never reassigned lets the lambda below capture
        // it.
        int target = i;
        String url = bean(list, target).getVideoUrl();
        TuiJianVideoFragment recommend = feed(paike, "paike/home/getContentInfoList");
        Loopers.idleUntil(() -> {   // a late list update can stop the scroll on page 0: scroll again
            // The check compares against the fragment's current video url, so the wait ends only
            // when the fragment treats the target as the current page, not merely when the page is
            // laid out.
            if (!url.equals(recommend.getCurrentVideoUrl())) {
                list.smoothScrollToPosition(target);
                idle(1000);
            }
            return url.equals(recommend.getCurrentVideoUrl());
        });
        return PaikeScreens.item(list, target);
    }

    @Test
    public void likeUnlikeDoubleTapFollowAndProfile() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900100021", true);
        RecyclerView list = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        View page = firstOrdinary(paike, list);
        // getChildAdapterPosition maps the page view back to its adapter position, so the bean is
        // the one this page shows.
        VideoListBean video = bean(list, list.getChildAdapterPosition(page));
        TextView hearts = page.findViewById(R.id.tv_heart_num);
        int likes = video.getDzCount();

        page.findViewById(R.id.ll_dz).performClick();
        // Each click waits for its success toast before reading the count, since the count changes
        // after the server answers. With likes at 5, the count shows "6" and then "5" again after
        // the unlike.
        Loopers.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("" + (likes + 1), hearts.getText().toString());
        page.findViewById(R.id.ll_dz).performClick();
        Loopers.idleUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("" + likes, hearts.getText().toString());

        // Two taps with no idling between them fall inside the double-tap timeout, so together
        // they form one double tap, which likes the video.
        tap(page.findViewById(R.id.bg));
        tap(page.findViewById(R.id.bg));
        assertEquals("" + (likes + 1), hearts.getText().toString());
        // 0 is the value of the bean's like flag that the test expects for a liked video.
        assertEquals(0, video.getIsDz());

        View follow = page.findViewById(R.id.iv_add);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        Loopers.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the follow succeeds, the add button is hidden.
        assertEquals(View.GONE, follow.getVisibility());

        page.findViewById(R.id.iv_head).performClick();
        // The profile activity is not run; only its intent is checked, and the author's id travels
        // as a string extra.
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherPersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + video.getUserId(), profile.getStringExtra("id"));
    }

    @Test
    public void ownAvatarOpensTheMineTabAndAnAdvertsItsLink() throws Exception {
        Activity paike = PaikeScreens.enter(new Screens(), "13900000001", true);   // the seeded author 10001
        RecyclerView list = feed(paike, "paike/home/getContentInfoList").getView().findViewById(R.id.recycler);
        PaikeScreens.item(list, 0);
        // The two scans run independently: advert is the first bean with getIsAdv() 0, and own is
        // the first bean by user 10001. Either loop throws if the list holds no such bean.
        int advert = 0, own = 0;
        while (bean(list, advert).getIsAdv() != 0) advert++;
        while (bean(list, own).getUserId() != 10001) own++;
        list.smoothScrollToPosition(advert);
        // An advert's avatar opens the bean's external link as an ACTION_VIEW intent whose data
        // string must match it exactly.
        PaikeScreens.item(list, advert).findViewById(R.id.iv_head).performClick();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(bean(list, advert).getExternalLinks(), link.getDataString());

        list.smoothScrollToPosition(own);
        PaikeScreens.item(list, own).findViewById(R.id.iv_head).performClick();
        // The user's own avatar opens no profile activity; instead the activity switches to its
        // mine tab, and the test waits for that tab to show the paike number of user 10001.
        assertEquals("mine", ((PaiKeActivity) paike).getCurrentTab());
        Loopers.idleUntil(() -> Screens.visibleTexts(paike).contains("拍客号：10001"));
    }
}
