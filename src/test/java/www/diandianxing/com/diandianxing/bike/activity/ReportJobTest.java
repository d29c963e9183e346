/*
 * Drives three complaint screens under Robolectric: the fault form reached from the service
 * center, then the violation and feedback screens started directly. The fault test walks the
 * form's checks in order. It asserts each missing-field toast, then fills that field: the bike
 * number from the scanner, the address from the place picker, and finally a type and a photo.
 * Every flow ends in commitAndWait, which expects the form to finish itself after a successful
 * submit.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testing.Loopers;
import testing.Screens;
import testing.WalletSetup;
import www.diandianxing.com.diandianxing.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testing.WalletSetup.click;
import static www.diandianxing.com.diandianxing.bike.activity.RidePayJobTest.text;

/** Fault report (bike from the scanner, place from the map, a picture), violation report, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobTest {

    /**
     * Clicks submit and runs the looper until the form is finishing, so the toast read afterwards
     * comes after the submit's outcome has been handled, not from an earlier check.
     */
    private static void commitAndWait(Activity form) throws Exception {
        click(form.findViewById(R.id.tv_commit));
        Loopers.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faultReportWithScannedBikePickedPlaceAndAPicture() throws Exception {
        Screens.grantPermissions();
        Activity user = WalletSetup.user("13900090008");
        Screens screens = new Screens();
        Activity kefu = screens.start(new Intent(user, KeFuCenterActivity.class));
        click(kefu.findViewById(R.id.ll_shenbao));
        Activity form = screens.next(1000);
        click(form.findViewById(R.id.tv_commit));
        // An empty form is turned away before anything else happens; the bike number is the first
        // field checked.
        assertEquals("请输入车辆编号", ShadowToast.getTextOfLatestToast());

        // Robolectric's ShadowMediaPlayer needs media info for any data source it is given; this
        // provider answers every source with an empty MediaInfo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        click(form.findViewById(R.id.iv_scan));
        ZiXingActivity scanner = (ZiXingActivity) screens.next(1000);
        // The form opens the scanner with the type extra GET_BIKE_NUM; the assertion pins that
        // contract between the two screens.
        assertEquals("GET_BIKE_NUM", scanner.getIntent().getStringExtra("type"));
        // The preview surface's creation callback is invoked by hand before a decode is fed in, in
        // the order a real camera preview would follow.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        // The decoded text is a whole URL, yet only its n parameter, 100000003, ends up in the
        // form's number field, as the next assertion shows.
        scanner.handleDecode(new Result("https://bike.example/s?n=100000003", null, null, BarcodeFormat.QR_CODE), null);
        WalletSetup.returnResult(form, scanner);
        assertEquals("100000003", text(form, R.id.et_number));
        click(form.findViewById(R.id.tv_commit));
        // With a number present, the checks move on to the problem description.
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.tv_address));
        Activity place = screens.next(1000);
        click(place.findViewById(R.id.tv_right));
        // Confirming the picker with no location yet only toasts and leaves the picker open, so it
        // is clicked again below.
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9600);
        fix.setLongitude(116.8170);
        fix.setTime(System.currentTimeMillis());
        // Injects a GPS location, then idles three seconds so the picker's list can fill before
        // its first row is chosen.
        shadowOf((LocationManager) place.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WalletSetup.row((RecyclerView) place.findViewById(R.id.rv_list), 0);
        click(place.findViewById(R.id.tv_right));
        WalletSetup.returnResult(form, place);
        // The form shows the chosen row's place name, not coordinates.
        assertEquals("中心广场", text(form, R.id.tv_address));

        WalletSetup.tap(form.findViewById(R.id.ll_types), "刹车失灵");
        // Clicking the image in the first photo row opens the chooser that WalletSetup.pick then
        // answers.
        click(WalletSetup.row((RecyclerView) form.findViewById(R.id.rv_photo_list), 0).findViewById(R.id.fiv));
        WalletSetup.pick(form);
        commitAndWait(form);
    }

    @Test
    public void violationReportAndFeedbackWithTheStandInsTypes() throws Exception {
        Activity user = WalletSetup.user("13900090009");
        Screens screens = new Screens();
        Activity violation = screens.start(new Intent(user, JuBaoActivity.class));
        // The violation types appear only after the screen has loaded, so the test waits until the
        // wanted checkbox exists before filling and tapping.
        Loopers.idleUntil(() -> WalletSetup.find(violation.findViewById(R.id.ll_types), "私锁车辆") != null);
        ((EditText) violation.findViewById(R.id.et_number)).setText("100000004");
        WalletSetup.tap(violation.findViewById(R.id.ll_types), "私锁车辆");
        commitAndWait(violation);

        Activity feedback = screens.start(new Intent(user, FanKuiActivity.class));
        Loopers.idleUntil(() -> WalletSetup.find(feedback.findViewById(R.id.ll_types), "计费问题") != null);
        // The feedback type is left unchecked; submitting with only a phone and text shows that
        // feedback needs no type.
        assertEquals(false, ((CheckBox) WalletSetup.find(feedback.findViewById(R.id.ll_types), "计费问题")).isChecked());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13900090009");
        ((EditText) feedback.findViewById(R.id.et_info)).setText("扣费比骑行时长多");
        commitAndWait(feedback);
    }
}
