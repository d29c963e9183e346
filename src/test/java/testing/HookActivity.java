package testing;

import com.demo.hjj.library.base.HjjBaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An activity of the library's base that records the navigation hooks DataManager calls. */
public class HookActivity extends HjjBaseActivity {
    /**
     * Entries are the hook name, with startAC's action after a space (e.g. "startAC 1"). The list
     * is synchronized for additions from any thread.
     */
    public final List<String> hooks = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void startAC(String action) {
        hooks.add("startAC " + action);
    }

    @Override
    public void goLogin() {
        hooks.add("goLogin");
    }

    @Override
    public void goMH() {
        hooks.add("goMH");
    }
}
