/*
 * Drives reporting a user. Choosing a type on PaiKeJuBaoTypeActivity closes it and starts the form
 * with the reported user's id; the form refuses an empty description, caps picked images at five
 * and counts typed characters, then uploads and closes. Nested lists are reached through
 * PaikeScreens.item, and picked images are fed back as a ClipData result to the picker request the
 * form started.
 */
package www.diandianxing.com.diandianxing.paike.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testing.Loopers;
import testing.PaikeScreens;
import testing.Screens;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a user: the types, the form, up to 5 images, the empty check, the upload. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void typeFormImagesAndSubmit() throws Exception {
        Screens screens = new Screens();
        PaikeScreens.logIn(screens, "13900110021");
        Activity types = screens.start(new Intent(app, PaiKeJuBaoTypeActivity.class).putExtra("complainUId", "10002"));   // as a profile opens it
        RecyclerView groups = types.findViewById(R.id.rv_list);
        // The group at position 2 holds the user-information types; its inner list reuses the
        // rv_list id inside the group row.
        RecyclerView userGroup = PaikeScreens.item(groups, 2).findViewById(R.id.rv_list);
        assertEquals("用户信息", ((TextView) PaikeScreens.item(groups, 2).findViewById(R.id.tv_title)).getText().toString());
        // The first type in that group is chosen; the form title below joins the group and type
        // names.
        PaikeScreens.item(userGroup, 0).performClick();
        // The type screen finishes as it starts the form, passing complainUId along.
        assertTrue(types.isFinishing());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("10002", open.getStringExtra("complainUId"));
        Activity form = screens.start(open);
        assertEquals("用户信息-冒充他人", ((TextView) form.findViewById(R.id.tv_type)).getText().toString());

        // Commit with an empty description is refused by toast before any upload.
        form.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入举报描述", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = form.findViewById(R.id.rv_photo_list);
        // With no images picked the photo list holds one child, the add tile.
        Loopers.idleUntil(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.fiv).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ClipData picked = null;
        // Six copies of the water.png asset are one more than the limit; the first builds the
        // ClipData and the rest are added to it.
        for (int i = 0; i < 6; i++) {
            File photo = new File(app.getCacheDir(), "shot" + i + ".png");
            Files.copy(app.getAssets().open("water.png"), photo.toPath());
            if (picked == null) picked = ClipData.newRawUri("", Uri.fromFile(photo));
            else picked.addItem(new ClipData.Item(Uri.fromFile(photo)));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, result);
        assertEquals(5, photos.getAdapter().getItemCount());   // five images and no add button

        ((EditText) form.findViewById(R.id.et_info)).setText("冒充他人的账号");
        // The counter shows typed length over 200; the typed text has 7 characters.
        assertEquals("7/200", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click per frame
        form.findViewById(R.id.tv_commit).performClick();
        // Waits until the success toast has shown and the form has finished.
        Loopers.idleUntil(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()) && form.isFinishing());
    }
}
