/*
 * Exercises the background music screen: searching by name, picking the single match, and
 * recommending a song either from a picked audio file or by a typed name. search types a name,
 * fires the SwipeRefreshLayout's refresh listener through reflection and waits until the adapter
 * holds just that song. The pick test then checks the result intent's path, the downloaded file,
 * and that the song's use count rose by one on a fresh search. Storage is reset by
 * PaikeStorage.useOne before each test, and each test logs in its own account.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import testing.HookActivity;
import testing.Loopers;
import testing.PaikeStorage;
import testing.Screens;
import testing.Session;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.paike.bean.MusicBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search and pick background music (use counted, mp3 downloaded, path returned); recommend a song. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The music list as the editor opens it, searched for a name (typed, then pulled down). */
    @SuppressWarnings("unchecked")
    private List<MusicBean> search(Activity music, String name) throws Exception {
        ((EditText) music.findViewById(R.id.et_search)).setText(name);
        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // on it runs the same load a pull-down would, with no gesture, and a renamed field would
        // make getDeclaredField throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(music.findViewById(R.id.refresh))).onRefresh();
        BaseQuickAdapter<MusicBean, ?> adapter = (BaseQuickAdapter<MusicBean, ?>) ((RecyclerView) music.findViewById(R.id.rv_list)).getAdapter();
        // The wait ends only when exactly one song is shown and its name equals the query, so a
        // query matching several songs, or none, keeps the wait going.
        Loopers.idleUntil(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getMscName().equals(name));
        return adapter.getData();
    }

    @Before
    public void onePhoneStorage() throws Exception {
        PaikeStorage.useOne();
    }

    @Test
    public void searchAndPickCountsTheUseAndReturnsTheDownloadedMp3() throws Exception {
        Session.logIn(Robolectric.buildActivity(HookActivity.class).setup().get(), "13900012003");
        Screens screens = new Screens();
        Activity music = screens.start(new Intent(app, MusicListActivity.class));
        // The use count before the pick, compared with a second search at the end.
        int uses = search(music, "城市之光").get(0).getUseNum();
        RecyclerView list = music.findViewById(R.id.rv_list);
        // Each poll advances the main looper by 20 ms so delayed layout work runs, until the first
        // row's view holder is bound and can be clicked.
        Loopers.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The screen finishes once the download is done and its result is set.
        Loopers.idleUntil(music::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        // The mp3 is expected under external storage in a folder named after the package, with the
        // song name as the file name.
        File mp3 = new File(Environment.getExternalStorageDirectory() + "/" + app.getPackageName(), "城市之光.mp3");
        assertEquals(mp3.getPath(), shadowOf(music).getResultIntent().getStringExtra("path"));
        assertTrue(mp3.length() > 0);
        // A new MusicListActivity loads the count again, so the plus one shows the pick was
        // recorded by the data source and not only in the first screen's list.
        assertEquals(uses + 1, search(screens.start(new Intent(app, MusicListActivity.class)), "城市之光").get(0).getUseNum());
    }

    @Test
    public void recommendAPickedFileOrANameButNotAnEmptyName() throws Exception {
        Session.logIn(Robolectric.buildActivity(HookActivity.class).setup().get(), "13900012004");
        Screens screens = new Screens();
        Activity music = screens.start(new Intent(app, MusicListActivity.class));
        music.findViewById(R.id.tv_add).performClick();
        // The tv_add tap opens the recommend screen, taken here from the started activities.
        Activity add = screens.next(1000);
        assertEquals(AddMusicActivity.class, add.getClass());
        // The looper is idled before each save tap so the click is not dropped as a repeat within
        // one frame.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.save_button).performClick();
        // Saving with neither a file nor a name is refused with a toast.
        assertEquals("推荐歌名不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        add.findViewById(R.id.rl_music).performClick();
        // The tap starts a chooser whose EXTRA_INTENT holds the real pick request; the type is
        // checked on that inner intent, while receiveResult answers the chooser itself.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", pick.getType());
        File song = new File(app.getExternalFilesDir(null), "我的歌.mp3");
        // A few bytes are written so the picked file exists and is not empty.
        Files.write(song.toPath(), new byte[]{'I', 'D', '3', 3, 0, 0});
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        // The start toast comes right after the result; the success toast comes only after the
        // upload ends and the screen closes.
        assertEquals("开始上传", ShadowToast.getTextOfLatestToast());
        Loopers.idleUntil(add::isFinishing);
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());

        // The second path recommends by name alone, with no file picked, on a fresh
        // AddMusicActivity.
        Activity byName = screens.start(new Intent(app, AddMusicActivity.class));
        ((EditText) byName.findViewById(R.id.et_music_name)).setText("夜空中最亮的星");
        byName.findViewById(R.id.save_button).performClick();
        Loopers.idleUntil(byName::isFinishing);
        assertEquals("推荐成功", ShadowToast.getTextOfLatestToast());
    }
}
