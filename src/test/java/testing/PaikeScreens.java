package testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.demo.hjj.library.http.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.home.activity.MainActivity;
import www.diandianxing.com.diandianxing.home.bean.LoginBean;

/** Paike area: logs a user in and enters paike from the portal's tile as a user does. */
public final class PaikeScreens {

    private PaikeScreens() {
    }

    /** Logs the phone in (a HookActivity holds the session), for a second user in the same test. */
    public static LoginBean logIn(Screens screens, String phone) throws Exception {
        freshProcess();
        BackendServer.start();
        Screens.grantPermissions();
        Application app = RuntimeEnvironment.getApplication();
        // The HookActivity started here is the one that holds the session.
        return Session.logIn(screens.start(new Intent(app, HookActivity.class)), phone);
    }

    /**
     * The tests share one JVM, where statics outlive a test as they never outlive an app's process:
     * ButterKnife's click gate (closed by a click whose reopening was still queued), FileProvider's
     * roots (another test's storage folder) and the RxBus with the screens of earlier tests.
     */
    static void freshProcess() throws Exception {
        // The field names must match the libraries' private fields, or NoSuchFieldException stops
        // the setup. Setting the field to true reopens the gate.
        Field gate = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        // After clearing, FileProvider reads its roots again for this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field bus = RxBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The static singleton is set to null so nothing carries over from an earlier test's bus.
        bus.set(null, null);
    }

    /** Logs in, opens Main, taps the paike tile; with agree, ticks and confirms the agreement. */
    public static Activity enter(Screens screens, String phone, boolean agree) throws Exception {
        logIn(screens, phone);
        Activity main = screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // performClick skips the shown and enabled checks that HomeUi.tap makes.
        main.findViewById(R.id.iv_paike).performClick();
        Activity paike = screens.next(3000);
        if (agree) {
            Dialog dialog = null;
            // The last showing dialog that has a check box wins.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.findViewById(R.id.check_box) != null) dialog = shown;
            }
            if (dialog != null) {   // accepted once already in this test
                ((CheckBox) dialog.findViewById(R.id.check_box)).setChecked(true);
                dialog.findViewById(R.id.tv_confirm).performClick();
            }
        }
        return paike;
    }

    /** Waits until the list (a BaseQuickAdapter's) has its item at index (paging on), brings it into view and gives it. */
    public static View item(RecyclerView list, int index) throws Exception {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Headers shift adapter positions. Example: 1 header and index 0 give position 1.
        int position = index + adapter.getHeaderLayoutCount();
        Loopers.idleUntil(() -> {
            int size = adapter.getData().size();
            if (size > index && list.findViewHolderForAdapterPosition(position) != null) return true;
            // Example: 10 items, index 15 and 1 header scroll to position 11, the row after the
            // last loaded item.
            list.scrollToPosition(Math.min(index, size) + adapter.getHeaderLayoutCount());   // the end row asks for the next page
            return false;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity class an intent names. */
    @SuppressWarnings("unchecked")
    public static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent; the class must be on the test classpath, or
        // ClassNotFoundException is thrown.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** The first shown TextView under root whose text is this one (a tab title, a menu entry). */
    public static TextView text(View root, String text) {
        // isShown also checks ancestors, so a hidden subtree is skipped whole. The search is
        // depth-first in child order.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
