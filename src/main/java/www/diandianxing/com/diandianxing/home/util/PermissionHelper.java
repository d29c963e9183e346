/*
 * Checks whether camera, microphone and external storage write permissions are granted, asks the
 * Activity to request the missing ones under one request code, and shows a toast when the result
 * comes back with any denial. requestMissingPermissions must run first, and the host Activity must
 * pass its onRequestPermissionsResult call on to this class for the failure toast to appear.
 */
package www.diandianxing.com.diandianxing.home.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.demo.hjj.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Used by both request calls and checked in onRequestPermissionsResult, so results carrying
     * any other code are ignored here.
     */
    private static final int REQUEST_CODE = 124;

    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 判断是否对所有权限都授予了权限
     *
     * @param results 权限结果
     * @return true 对所有权限都授予了权限
     */
    private boolean isAllGranted(int[] results) {
        // Starts false, so an empty results array counts as not all granted and leads to the
        // failure toast.
        boolean all = false;
        if (results.length >= 1) {
            all = true;
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    break;
                }
            }
        }
        return all;
    }

    /**
     * 检查并申请必要权限
     *
     * @return true: 没有缺失权限
     */
    @TargetApi(23)
    public boolean requestMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        List<String> names = new ArrayList<>();
        boolean hasPermissions = true;

        // addIfNotGranted appends each missing permission to permissions in the same order its
        // label goes into names, so the two lists stay index-aligned; for example, camera granted
        // but microphone and storage missing gives the message 您需要打开麦克风, 内存读写.
        if (!addIfNotGranted(permissions, Manifest.permission.CAMERA))
            names.add("相机");
        if (!addIfNotGranted(permissions, Manifest.permission.RECORD_AUDIO))
            names.add("麦克风");

        if (!addIfNotGranted(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            names.add("内存读写");

        if (names.size() > 0) {
            hasPermissions = false;
            String message = "您需要打开" + names.get(0);
            for (int i = 1; i < names.size(); i++) {
                message += ", " + names.get(i);
            }

            // Only the first missing permission decides the branch. When the system returns false
            // for it, a dialog is shown and the request is made only on 确定; when it returns true,
            // the request is made at once. Choosing 取消 makes no request.
            if (!activity.shouldShowRequestPermissionRationale(permissions.get(0))) {
                showRationaleDialog(message + "权限", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 请求权限
                        activity.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE);
                    }
                });
            } else {
                // 请求权限
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE);
            }
        }
        // false is returned before the user answers, because requestPermissions does not wait for
        // the result.
        return hasPermissions;
    }

    /**
     * 申请权限提示
     */
    private void showRationaleDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    @TargetApi(23)
    private boolean addIfNotGranted(List<String> permissions, String permission) {
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            return false;
        } else {
            return true;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            if (!isAllGranted(grantResults)) {
                ToastUtils.showAppToast("权限申请失败");
            }
        }
    }
}
