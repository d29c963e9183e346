/*
 * Edits one's own paike profile. After entering paike and opening the mine tab, the edit screen is
 * driven through the avatar upload, the gender and birthday dialogs, the text fields and the
 * nickname check. The saved values are then read back on the profile screen of the same user. The
 * main looper is idled between clicks on the edit screen, for the reason noted at the first of
 * them.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's own paike profile from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the text directly, without key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void avatarFieldsEmptyNameAndSave() throws Exception {
        Screens screens = new Screens();
        Activity paike = PaikeScreens.enter(screens, "13900100091", true);
        paike.findViewById(R.id.ll_mine).performClick();
        Loopers.idleUntil(() -> Screens.visibleTexts(paike).contains("用户0091"));
        paike.findViewById(R.id.tv_edit).performClick();
        // The edit screen is started from the intent that the mine tab's edit button sent.
        Activity edit = screens.start(shadowOf(app).getNextStartedActivity());
        assertEquals("用户0091", ((EditText) edit.findViewById(R.id.et_nickname)).getText().toString());

        edit.findViewById(R.id.iv_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local).performClick();
        // Picking the local source starts a picker for a result. Its reply is given as a file
        // copied from the app's assets into the cache directory.
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "head.png");
        Files.copy(app.getAssets().open("water.png"), photo.toPath());
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload dialog closing marks the end of the avatar upload.
        Loopers.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        edit.findViewById(R.id.tv_sex).performClick();
        // In the gender dialog the same tv_local id picks an option, and the read-back below
        // expects the label shown for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_local).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_birth).performClick();
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the field shows 1998-03-05.
        birthday.updateDate(1998, 2, 5);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1998-03-05", ((TextView) edit.findViewById(R.id.tv_birth)).getText().toString());
        type(edit, R.id.et_school, "第一中学");
        type(edit, R.id.et_city, "北京");
        type(edit, R.id.et_sign, "爱骑行");

        // A blank nickname is refused before any request is made. The toast is read without
        // waiting.
        type(edit, R.id.et_nickname, " ");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_nickname, "骑行小达人");
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_right).performClick();
        // Success shows a toast and closes the screen; both are awaited together.
        Loopers.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());

        Activity shown = screens.start(new Intent(app, OtherPersonActivity.class).putExtra("id", MyApplication.getUserId2()));
        // The sign shown derives from the birthday: 5 March falls in Pisces. The signature is
        // shown with a label prefix.
        Loopers.idleUntil(() -> Screens.visibleTexts(shown).containsAll(Arrays.asList("骑行小达人", "个性签名：爱骑行", "美女", "北京", "双鱼座")));
    }
}
