/*
 * Walks the video flow end to end under Robolectric. recordAndEdit stands in for the camera by
 * writing a clip where the capture intent's output Uri points and returning RESULT_OK, which opens
 * the editor. The first test checks the filter and mix refusals, picks music and hands the music
 * screen's result back to the editor by hand, resets it, exports into the publish screen and
 * confirms the published title through works, which drives a VideoPresenter directly against a
 * view proxy. The second test shares another user's work through WaterVideoActivity and checks the
 * watermarked copy, its media store row and the app started for the share. PaikeStorage.useOne
 * runs before each test.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import testing.HookActivity;
import testing.Loopers;
import testing.PaikeStorage;
import testing.Screens;
import testing.Session;
import testing.Views;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.common.config.AppConstants;
import www.diandianxing.com.diandianxing.bike.common.utils.ServiceHub;
import www.diandianxing.com.diandianxing.paike.bean.VideoListBean;
import www.diandianxing.com.diandianxing.paike.presenter.VideoContract;
import www.diandianxing.com.diandianxing.paike.presenter.VideoPresenter;
import www.diandianxing.com.diandianxing.paike.widgets.AudioMixSettingDialog;
import www.diandianxing.com.diandianxing.paike.widgets.ExportProgressDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record (the camera hands a clip), edit (filters, music and its mix, reset, export), publish. */
@RunWith(RobolectricTestRunner.class)
public class RecordEditPublishJobTest {

    /** Records a clip from the "+" screen as the camera would and gives the editor it opens. */
    static Activity recordAndEdit(Screens screens) throws Exception {
        Activity record = screens.start(new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class));
        record.findViewById(R.id.tv_record).performClick();
        // The record tap must launch ACTION_VIDEO_CAPTURE; Robolectric only records that start, so
        // the test writes the clip itself.
        Intent capture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // the camera writes the clip where the FileProvider Uri (external-path ".") points
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri path starts with /external/, which is stripped so the rest resolves under
        // external storage; a Uri from another provider root would land elsewhere. A few fixed
        // bytes make the file exist and be non-empty.
        Files.write(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", "")).toPath(),
                new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // No data intent is returned, because with EXTRA_OUTPUT the clip is found through the Uri
        // handed out earlier.
        shadowOf(record).receiveResult(capture, Activity.RESULT_OK, null);
        // The editor is the activity started from the record screen's result.
        return screens.next(1000);
    }

    /** A tap, then the looper runs (ButterKnife takes one click per frame). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Someone's works (one's own for null) as the works page loads them. */
    @SuppressWarnings("unchecked")
    static List<VideoListBean> works(Activity host, String userId) throws Exception {
        // works.view is given to the presenter as its view, and await is asked for the argument of
        // showContentList, cast to the list of works.
        Views<VideoContract.VideoView2> works = new Views<>(VideoContract.VideoView2.class);
        // The presenter gets its own ServiceHub on the host activity with the test base URL.
        VideoPresenter presenter = new VideoPresenter(host, new ServiceHub(host, "http://app.paike.example:8085/"));
        presenter.onAttach(works.view);
        // A new SwipeRefreshLayout fills the parameter the works page would pass.
        presenter.loadContentList(userId, new SwipeRefreshLayout(host), 1);
        return (List<VideoListBean>) works.await("showContentList");
    }

    @Before
    public void onePhoneStorage() throws Exception {
        PaikeStorage.useOne();
    }

    @Test
    public void recordEditWithMusicAndPublish() throws Exception {
        HookActivity host = Robolectric.buildActivity(HookActivity.class).setup().get();
        Session.logIn(host, "13900012001");
        Screens screens = new Screens();
        Activity edit = recordAndEdit(screens);
        assertEquals(EditVideoActivity.class, edit.getClass());

        // The filter tap yields only the failure toast here, and the mix tap is refused while no
        // music is chosen.
        click(edit, R.id.tv_lvjing);
        assertEquals("滤镜初始化失败", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.tv_peiyue);
        assertEquals("请先选择混音文件！", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.tv_music);
        Activity music = screens.next(1000);
        RecyclerView list = music.findViewById(R.id.rv_list);
        // Waits until the first music row is bound so it can be clicked.
        Loopers.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Loopers.idleUntil(music::isFinishing);
        // The music screen's result is delivered by hand: its code and intent are passed to the
        // editor as if returning from MusicListActivity.
        shadowOf(edit).receiveResult(new Intent(edit, MusicListActivity.class), shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        click(edit, R.id.tv_peiyue);
        // With music chosen, the mix tap now shows AudioMixSettingDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AudioMixSettingDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(edit, R.id.tv_reset);
        click(edit, R.id.tv_peiyue);
        // After reset, getLatestDialog is still the dismissed mix dialog, so isShowing being false
        // means no new dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先选择混音文件！", ShadowToast.getTextOfLatestToast());

        // The export shows ExportProgressDialog at once; the publish screen follows when the
        // export ends, and the dialog is closed by then.
        edit.findViewById(R.id.save_button).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ExportProgressDialog && progress.isShowing());
        Activity publish = screens.next(3000);
        assertEquals(PublishVideoActivity.class, publish.getClass());
        // The edited file is the fixed AppConstants.EDITED_VIDEO_PATH, passed on as the path
        // extra.
        assertEquals(AppConstants.EDITED_VIDEO_PATH, publish.getIntent().getStringExtra("path"));
        assertFalse(progress.isShowing());

        ((EditText) publish.findViewById(R.id.et_text)).setText("J51 first clip");
        click(publish, R.id.tv_publish);
        Loopers.idleUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // works with null reads one's own list, and the new clip is expected at index 0.
        assertEquals("J51 first clip", works(host, null).get(0).getContentTitle());
    }

    /** WaterVideoActivity as a share joins it: the watermarked copy, then RxBus "VideoListActivity" shares on. */
    @Test
    public void aShareExportsThroughWaterVideoThenOpensTheApp() throws Exception {
        HookActivity host = Robolectric.buildActivity(HookActivity.class).setup().get();
        Session.logIn(host, "13900012005");
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();   // a phone's camera folder
        Screens screens = new Screens();
        Activity single = screens.start(new Intent(host, SingleVideoActivity.class)
                .putExtra("contentId", "" + works(host, "10001").get(0).getContentId()));
        RecyclerView list = single.findViewById(R.id.recycler);
        // Polls in 20 ms looper steps until the first row is bound.
        Loopers.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share_num).performClick();
        // The share dialog's tv_wx option starts the export through WaterVideoActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();

        Loopers.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The wait above already saw the start queued, so next is asked with 0.
        Activity water = screens.next(0);
        assertEquals(WaterVideoActivity.class, water.getClass());
        assertEquals("4", water.getIntent().getStringExtra("type"));
        // 100 ms steps give the export time to run; the activity finishes when the copy is done
        // and the share goes on.
        Loopers.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            return water.isFinishing();
        });
        String copy = water.getIntent().getStringExtra("newPath");
        assertTrue(new File(copy).length() > 0);
        // The copy is also added to the media store: the first row PaikeStorage recorded has its
        // DATA column equal to the copy's path.
        assertEquals(copy, PaikeStorage.media.get(0).getAsString(MediaStore.Video.Media.DATA));
        // Last, an activity of the expected package is started to carry the share.
        assertEquals("com.tencent.mm", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
    }
}
