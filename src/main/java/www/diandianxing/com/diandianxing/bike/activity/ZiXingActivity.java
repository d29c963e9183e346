/*
 * Scans a bike QR code with the camera, asks the presenter for the bike's details, and then
 * unlocks either through the server or directly over Bluetooth LE before asking the presenter to
 * create the order. A decode reaches handleDecode, which calls loadBikeInfo; the presenter answers
 * in showBikeInfo, which either calls createOrder with "0" at once or starts a BLE scan for the
 * lock whose MAC matches the bike. The scan, the GATT callbacks and the main-thread handler then
 * run in a fixed order: match, connect, discover services, enable two notifications one after the
 * other, write the encrypted token, and read the lock's encrypted reply. A reply with a zero
 * status byte leads to createOrder with "1". A failure, a timeout, a mismatched device or a
 * disconnect with no success leads to createOrder with "0". showUnlockResult ends the flow by
 * opening the riding screen or showing a tip dialog.
 */
package www.diandianxing.com.diandianxing.bike.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import architecture.com.jimi.NativeController;

import butterknife.BindView;
import butterknife.OnClick;

import com.demo.hjj.library.base.InitBase;
import com.demo.hjj.library.http.RxBus;
import com.demo.hjj.library.utils.SpUtils;
import com.demo.hjj.library.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.UUID;
import java.util.Vector;

import rx.Subscription;
import rx.functions.Action1;

import www.diandianxing.com.diandianxing.MyApplication;
import www.diandianxing.com.diandianxing.R;
import www.diandianxing.com.diandianxing.bike.util.CryptoUtil;
import www.diandianxing.com.diandianxing.bike.presenter.UnlockContract;
import www.diandianxing.com.diandianxing.bike.presenter.UnlockPresenter;
import www.diandianxing.com.diandianxing.bike.bean.DataClass;
import www.diandianxing.com.diandianxing.bike.bean.RxBusBean;
import www.diandianxing.com.diandianxing.bike.bean.UnlockBean;
import www.diandianxing.com.diandianxing.bike.bean.ZXingBikeBean;
import www.diandianxing.com.diandianxing.bike.common.base.BaseActivity;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.ViewfinderView;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.CameraManager;
import www.diandianxing.com.diandianxing.bike.zxing.ms.qr.CaptureHandler;

/**
 * 扫码开锁
 */

@InitBase(true)
public class ZiXingActivity extends BaseActivity<UnlockContract.UnlockView, UnlockPresenter> implements SurfaceHolder.Callback, CaptureHandler.Callback, UnlockContract.UnlockView {
    /**
     * Left and right channel volume for the beep, one tenth of full volume.
     */
    private static final float beepVolume = 0.1f;
    /**
     * How long, in milliseconds, the BLE scan may run before scanTimeout stops it and falls back
     * to a server order.
     */
    private static final long scanTimeoutMillis = 10000;
    private CaptureHandler captureHandler;
    /**
     * Set when the preview surface is created and cleared when it is destroyed, so the camera is
     * opened only once a surface exists.
     */
    private boolean surfaceReady;
    private MediaPlayer beepPlayer;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * True while the torch is off: a tap on the torch icon with this flag set switches the light
     * on and clears the flag. onPause resets the flag to true together with the icon.
     */
    private boolean torchOn = true;
    private boolean playBeep;
    private AlertDialog.Builder reminderDialogBuilder;
    private AlertDialog.Builder zxingDialogBuilder;
    private AlertDialog zxingDialog;
    private Button reminderConfirmButton;
    private Button confirmButton;
    private Button cancelButton;
    private TextView messageView;
    private TextView lookTextView;
    private CheckBox reminderCheckBox;
    /**
     * Holds the lock found by the scan. Its count is raised by handler message 1 and is read and
     * cleared after a disconnect, so a nonzero count means the lock reported success on this
     * connection.
     */
    private DataClass deviceData = new DataClass();
    /**
     * Read in openBluetooth and read again on return from the location settings screen;
     * showBikeInfo starts a BLE scan only when it is true.
     */
    private boolean gpsEnabled = false;


    /**
     * Connection to the lock, set by connectGatt in message 3 and again on service discovery. It
     * is nulled on disconnect and in onDestroy, and both writeData and the delayed check in
     * message 5 test it for null.
     */
    BluetoothGatt gatt;
    /**
     * Filled with bytes 3 to 6 of a decrypted reply whose first two bytes are 0x06, 0x02.
     */
    byte[] unlockCode = new byte[4];
    byte[] encryptKey; // 通信加密的密钥
    /**
     * Plain command from NativeController, loaded with the key in openBluetooth and sent encrypted
     * once both notifications are enabled.
     */
    byte[] tokenCmd;

    /**
     * Bike number from the last decode; every createOrder call in this class passes it.
     */
    private String bikeNo;
    /**
     * Kept from showBikeInfo so the scan callback can compare each advertised lock MAC with
     * getMac().
     */
    private ZXingBikeBean bikeInfo;
    private Intent manualIntent;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Created for each scan in startBleScan. Message 5, scanTimeout, a matching device and
     * onDestroy all stop the scan with this callback.
     */
    private BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * Stored preference, default true. When it is false, Bluetooth setup is skipped,
     * bluetoothAdapter stays null and showBikeInfo falls back to a server order.
     */
    private boolean bluetoothPrefOn;
    /**
     * Intent extra "type". An empty value means a normal unlock, while "GET_BIKE_NUM" makes a scan
     * return the bike number to the caller instead of unlocking.
     */
    private String requestType;
    @BindView(R.id.iv_shoudian)
    ImageView iv_shoudian;
    @BindView(R.id.preview_view)
    SurfaceView previewView;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    private String orderId;
    private LocationManager locationManager;

    /**
     * Service and characteristic UUIDs read from NativeController once, when the class loads.
     * Writes go to writeDataUuid, notifications come from readDataUuid and lockReadWriteUuid, and
     * clientConfigUuid names the descriptor written to enable them.
     */
    public static final UUID bltServerUuid = UUID
            .fromString(NativeController.getBltServerUUID());
    public static final UUID readDataUuid = UUID
            .fromString(NativeController.getReadDataUUID());
    public static final UUID writeDataUuid = UUID
            .fromString(NativeController.getWriteDataUUID());

    public static final UUID lockReadWriteUuid = UUID
            .fromString(NativeController.getLockReadwriteUuid());

    public static final UUID clientConfigUuid = UUID
            .fromString(NativeController.getClientCharacteristicConfig());

    /**
     * GATT events arrive on a Bluetooth binder thread rather than the main thread, so results are
     * handed to handler, which processes them in order on the main thread.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            Log.e("Tag", "onConnectionStateChange");
            // Discovery continues in onServicesDiscovered, while message 5 stops the scan and
            // checks the link after 2 s.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Attempts to discover services after successful connection.
                gatt.discoverServices();
                handler.sendEmptyMessage(5);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Releases this activity's GATT handle so that neither writeData nor the delayed
                // check in message 5 uses the dropped link; message 6 then hides the progress
                // dialog.
                ZiXingActivity.this.gatt.disconnect();
                ZiXingActivity.this.gatt.close();
                ZiXingActivity.this.gatt = null;

                handler.sendEmptyMessage(6);

                // Posted: runs on the main thread after message 1, so no fallback order once the lock reported the unlock
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (deviceData.count == 0) {
                            presenter.createOrder(bikeNo, orderId, "0");
                        }
                        deviceData.count = 0;
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.e("Tag", "onCharacteristicRead GATT_SUCCESS");
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            // The link is kept and notifications are enabled only on success. A failed discovery
            // enables nothing, so no token is written on that connection.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ZiXingActivity.this.gatt = gatt;
                Log.e("Tag", "onServicesDiscovered GATT_SUCCESS");

                try {
                    // Starts the notification chain: this descriptor write completes in
                    // onDescriptorWrite, which enables the second notification and then writes the
                    // token.
                    enableNotification(readDataUuid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("Tag", " GATT_SUCCESS END");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e("Tag", "onDescriptorWrite");
            // One GATT operation at a time: the second notification is enabled once the first is written
            if (descriptor.getCharacteristic().getUuid().equals(readDataUuid)) {
                enableNotification(lockReadWriteUuid);
                return;
            }
            // Reached for any descriptor other than readDataUuid's, in practice the
            // lockReadWriteUuid one, so the token goes out only after both notifications are on
            // and the reply can be received.
            writeData(tokenCmd);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            // Only the first 16 bytes, one block, are decrypted. Anything shorter is ignored and
            // anything longer is cut. Replies are told apart by decrypted bytes 0 and 1, with byte
            // 3 as the status.
            byte[] recvBuf = characteristic.getValue();

            if (recvBuf == null || recvBuf.length < 16) {
                return;
            }

            byte[] newBytArr = new byte[16];

            System.arraycopy(recvBuf, 0, newBytArr, 0, 16);

            byte[] decryptedBuf = CryptoUtil.decrypt(newBytArr, encryptKey);

            String decryptedStr = CryptoUtil.bytesToString(decryptedBuf);

            if (decryptedStr != null && decryptedStr.startsWith("")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showAppToast("");
                    }
                });
            }

            // Message 8 only logs the decrypted text on the main thread, and it is sent before the
            // length check below.
            Message msg = handler.obtainMessage(8, 1, 1, decryptedStr);
            handler.sendMessage(msg);


            // Any decrypt result that is null or not exactly 16 bytes long ends handling here, so
            // no unlock step or order follows from that reply.
            if (decryptedBuf == null || decryptedBuf.length != 16) {
                return;
            }


            // Example: decrypted bytes 05 02 xx 00 send message 1 with the lock's address, which
            // leads to createOrder with "1", while 05 02 xx 01 send message 2 and createOrder with
            // "0". Bytes 05 08 are handled the same way.
            if (decryptedBuf[0] == 0x06 && decryptedBuf[1] == 0x02) {
                unlockCode[0] = decryptedBuf[3];
                unlockCode[1] = decryptedBuf[4];
                unlockCode[2] = decryptedBuf[5];
                unlockCode[3] = decryptedBuf[6];
            } else if (decryptedBuf[0] == 0x05 && decryptedBuf[1] == 0x02) {
                if (decryptedBuf[3] == 0) {
                    Message msg2 = handler.obtainMessage(1, 1, 1, gatt.getDevice().getAddress());
                    handler.sendMessage(msg2);
                } else {
                    Message msg2 = handler.obtainMessage(2, 1, 1, "failure");
                    handler.sendMessage(msg2);
                }
            } else if (decryptedBuf[0] == 0x05 && decryptedBuf[1] == 0x08) {
                if (decryptedBuf[3] == 0) {
                    Message msg2 = handler.obtainMessage(1, 1, 1, gatt.getDevice().getAddress());
                    handler.sendMessage(msg2);
                } else {
                    Message msg2 = handler.obtainMessage(2, 1, 1, "failure");
                    handler.sendMessage(msg2);
                }
            }
        }
    };

    /**
     * Main-thread dispatcher. Message 1 means success, 2 failure, 3 connect to the matched lock, 5
     * connected, and 6 hides the progress dialog; 8 and 9 log received and sent text.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideProgressDialog();
                    // The count lets the disconnect callback skip its fallback order once a
                    // success has been reported.
                    deviceData.count++;
                    presenter.createOrder(bikeNo, orderId, "1");
                    break;
                case 2:
                    hideProgressDialog();
                    Log.e("ccccc", "蓝牙开锁失败");
                    presenter.createOrder(bikeNo, orderId, "0");
                    break;
                case 3:
                    Log.e("ccccc", "");
                    // Uses autoConnect false, a direct connection attempt to the device the scan
                    // matched; the outcome arrives in onConnectionStateChange.
                    gatt = deviceData.device.connectGatt(ZiXingActivity.this, false, gattCallback);
                    break;
                case 5:
                    Log.e("ccccc", "");
                    // The lock is connected, so scanning stops. The 2 s delay gives service
                    // discovery and notification setup time before the link is checked.
                    bluetoothAdapter.stopLeScan(scanCallback);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The connection dropped within the 2 s: its disconnect has placed the order
                            if (gatt == null) return;

                            // deviceData.address is the colon-separated form built in onLeScan and
                            // is compared with the connected device's own address. Any other
                            // device makes the unlock fall back to a server order.
                            if (null != gatt.getDevice() && gatt.getDevice().getAddress().equals(deviceData.address)) {
                                Log.e("Tag", "mBluetoothGatt");
                                // Sends an empty command through writeData, which encrypts it and
                                // writes it only while gatt is set.
                                byte[] buf = {};
                                writeData(buf);
                            } else {
                                hideProgressDialog();
                                presenter.createOrder(bikeNo, orderId, "0");
                                Log.e("", "");
                            }
                        }
                    }, 2000);
                    break;
                case 6:
                    hideProgressDialog();
                    Log.e("ccccc", "");
                    break;
                case 8:
                    Log.e("ccccc", (String) msg.obj);
                    break;
                case 9:
                    Log.e("ccccc", (String) msg.obj);
                    break;
            }

            // Returning false lets the Handler's own handleMessage run after this callback, and a
            // plain Handler does nothing there.
            return false;
        }
    });


    @Override
    protected UnlockPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can supply a different presenter; createPresenter only delegates
     * here.
     */
    protected UnlockPresenter newPresenter() {
        return new UnlockPresenter(this, serviceHub);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // A missing orderId becomes an empty string. The id is passed to every createOrder call
        // and to ShouDongActivity, and showBikeInfo uses its emptiness to pick between two tip
        // messages for status "18".
        orderId = getIntent().getStringExtra("orderId") == null ? "" : getIntent().getStringExtra("orderId");

        // Any "unlock" event on the bus closes this screen, and showUnlockResult posts that event
        // itself after a successful unlock. The subscription is added to mSubscriptions held by
        // the base class.
        Subscription busSubs = RxBus.getDefault().toObserverable(RxBusBean.class).subscribe(new Action1<RxBusBean>() {
            @Override
            public void call(RxBusBean rxBusBean) {
                handleRxBusEvent(rxBusBean);
            }

            public void handleRxBusEvent(RxBusBean bean) {
                if (TextUtils.equals(bean.getKey(), "unlock")) {
                    finish();
                }
            }
        });
        mSubscriptions.add(busSubs);


        initStateBar(R.color.transparent);
        setTitleName("");

        presenter.recordScanPage();

        requestType = getIntent().getStringExtra("type");
        bluetoothPrefOn = SpUtils.getBoolean(ZiXingActivity.this, "IsOpenBlueTooth", true);

        // Bluetooth is set up only for a normal unlock; with a type extra such as "GET_BIKE_NUM"
        // the screen just scans. The reminder appears until its check box has been ticked once,
        // and its dismiss listener opens Bluetooth, so Bluetooth setup follows on either path.
        if (TextUtils.isEmpty(requestType)) {
            if (!SpUtils.getBoolean(ZiXingActivity.this, "", false)) {
                showReminderDialog();
            } else {
                if (bluetoothPrefOn)
                    openBluetooth();
            }
        }

        CameraManager.init(this);
        SurfaceHolder previewSurfaceHolder = previewView.getHolder();

        // On first creation surfaceReady is still false, so the callback path is taken and
        // surfaceCreated opens the camera once the surface exists.
        if (surfaceReady) {
            initCamera(previewSurfaceHolder);
        } else {
            previewSurfaceHolder.addCallback(this);
            previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Null formats and a null character set are passed on to CaptureHandler. playBeep must be
        // set before initBeep, which builds the player only when the flag is true.
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        initBeep();
    }

    private void openBluetooth() {

        // Loads the key and token command, then checks BLE support, gets the adapter and turns it
        // on; showBikeInfo later reads bluetoothAdapter and gpsEnabled to decide between a
        // Bluetooth unlock and a server unlock.
        encryptKey = NativeController.getEncyptKey();

        tokenCmd = NativeController.getTokenCmd();

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "Your device does not support bluetooth 4.0", Toast.LENGTH_SHORT).show();
            this.finish();
        }

        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this,
                    "Failed to acquire bluetooth",
                    Toast.LENGTH_SHORT).show();
            this.finish();
        } else if (bluetoothAdapter.enable()) {

            // The GPS check runs only when enable() returns true. If location is off, the settings
            // screen opens with request code 1315, and onActivityResult reads the state again.
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                Toast.makeText(this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 1315);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1315 is the one used by openBluetooth, which also sets locationManager
        // before starting that screen.
        if (requestCode == 1315) {
            gpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        }
    }

    public void writeData(byte[] tokenCmd) {
        // Encrypts the command with encryptKey and writes it to writeDataUuid on the lock's
        // service. Nothing is written when encryption returns null or gatt is null. A missing
        // service or characteristic throws inside the try and is only printed. Message 9 logs the
        // plaintext after the write is queued.
        byte[] encryptBuf = CryptoUtil.encrypt(tokenCmd, encryptKey);
        if (encryptBuf != null) {
            try {
                if (gatt != null) {
                    BluetoothGattCharacteristic writeChara = gatt.getService(bltServerUuid)
                            .getCharacteristic(writeDataUuid);

                    writeChara.setValue(encryptBuf);
                    gatt.writeCharacteristic(writeChara);

                    String tx = CryptoUtil.bytesToString(tokenCmd);
                    Message msg = handler.obtainMessage(9, 1, 1, tx);
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void enableNotification(UUID characterUuId) {

        // Turns on notifications locally, then writes ENABLE_NOTIFICATION_VALUE to the
        // characteristic's client configuration descriptor, so gatt must already be set. The write
        // completes asynchronously in onDescriptorWrite, which drives the next step. Nothing
        // happens if the service or the characteristic is missing.
        BluetoothGattService bltService = gatt.getService(bltServerUuid);
        if (bltService != null) {
            BluetoothGattCharacteristic bltCha = bltService
                    .getCharacteristic(characterUuId);
            if (bltCha != null) {
                gatt.setCharacteristicNotification(bltCha, true);

                BluetoothGattDescriptor descriptor = bltCha
                        .getDescriptor(clientConfigUuid);

                descriptor
                        .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    /**
     * 提示用户
     */
    private void showReminderDialog() {
        // The dialog can be left only through the confirm button. Ticking the box stores a flag,
        // so initViewsAndEvents skips the reminder next time. Dismissal, with or without the tick,
        // opens Bluetooth when the preference allows.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.pop_zing, null);
        reminderDialogBuilder = new AlertDialog.Builder(this);
        reminderDialogBuilder.setView(promptView);
        reminderDialogBuilder.setCancelable(false);
        reminderCheckBox = (CheckBox) promptView.findViewById(R.id.cb_tixing);
        reminderConfirmButton = (Button) promptView.findViewById(R.id.bt_confirm);
        lookTextView = (TextView) promptView.findViewById(R.id.tv_look);

        lookTextView.setPaintFlags(8);//下划线

        final AlertDialog dialog = reminderDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);

        reminderConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderCheckBox.isChecked()) {
                    SpUtils.putBoolean(ZiXingActivity.this, "", true);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (bluetoothPrefOn)
                    openBluetooth();
            }
        });

        lookTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LookAreaActivity.class);
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.Bottom_Top_aniamtion);
        dialog.show();
    }

    private void initBeep() {
        // Builds one prepared player for the beep raw resource at beepVolume; on an IOException
        // the player stays null. The completion listener rewinds it, so handleDecode can start it
        // again for each scan.
        if (playBeep && beepPlayer == null) {
            // The hardware volume keys then adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor descriptor = getResources().openRawResourceFd(R.raw.beep);
            try {
                beepPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
                beepPlayer.setVolume(beepVolume, beepVolume);
                beepPlayer.prepare();
            } catch (IOException e) {
                beepPlayer = null;
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.ac_scan;
    }

    @OnClick({R.id.iv_shoudian, R.id.tv_guide_skip, R.id.tv_back, R.id.iv_shoudong})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_shoudian:
                if (torchOn) {
                    torchOn = false;
                    iv_shoudian.setImageResource(R.drawable.shoudian_s);
                    CameraManager.enableTorch();
                } else {
                    torchOn = true;
                    iv_shoudian.setImageResource(R.drawable.shoudian);
                    CameraManager.disableTorch();
                }

                break;
            case R.id.iv_shoudong:
                // When the screen was opened only to fetch a bike number, the manual button just
                // closes it. Otherwise manual entry opens with the same orderId.
                if (TextUtils.equals(requestType, "GET_BIKE_NUM")) {
                    finish();
                } else {
                    manualIntent = new Intent(this, ShouDongActivity.class);
                    manualIntent.putExtra("orderId", orderId);
                    startActivity(manualIntent);
                }
                break;
            case R.id.tv_guide_skip:
                startActivity(KeFuCenterActivity.class);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // Guards against opening the camera twice if the surface is created again without being
        // destroyed first.
        if (!surfaceReady) {
            surfaceReady = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    private void initCamera(SurfaceHolder previewSurfaceHolder) {
        try {
            // Opens the camera on the preview surface. A failure is only printed, and the capture
            // handler is still created. The handler is made once and cleared in onPause, so later
            // calls after a pause get a fresh one.
            CameraManager.get().openDriver(previewSurfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * 绘制下一个扫描的对焦颜色和激光线
     */
    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    /**
     * 二维码扫描成功后的回调方法
     * @param result 扫描结果解析的字符串
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // Plays the beep and restarts decoding so scanning goes on, then takes the text after the
        // first "=" as the bike number. Example: "code=12345" splits into "code" and "12345" and
        // gives "12345", while "a=b=c" gives "b". Text without "=", or with nothing after it, only
        // shows a toast.
        beepPlayer.start();
        String decodeText = result.getText();
        Log.d("tag", "" + decodeText);
        captureHandler.restartPreviewAndDecode();
        if (decodeText != null && decodeText.contains("=")) {
            String bikeId[] = decodeText.split("=");
            if (bikeId.length > 1) {
                // In GET_BIKE_NUM mode the number goes back to the caller as extra "num" with
                // RESULT_OK. Otherwise it is kept in bikeNo and the bike is looked up, and the
                // flow continues in showBikeInfo.
                if (TextUtils.equals(requestType, "GET_BIKE_NUM")) {
                    Intent intent = new Intent();
                    intent.putExtra("num", bikeId[1]);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    bikeNo = bikeId[1];
                    presenter.loadBikeInfo(bikeNo, orderId);
                }
            } else {
                ToastUtils.showAppToast("");
            }
        } else {
            ToastUtils.showAppToast("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing scanTimeout and stopping the scan keep either from placing a createOrder after
        // the screen is gone. Closing the GATT link ends the lock connection, and message 6 hides
        // the progress dialog.
        CameraManager.get().closeDriver();

        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }

        handler.removeCallbacks(scanTimeout);
        if (bluetoothAdapter != null && scanCallback != null) {
            bluetoothAdapter.stopLeScan(scanCallback);
        }

        if (null != gatt) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    protected void onPause() {
        // Turns the torch off before pausing, stops decoding synchronously and closes the camera,
        // then resets the torch icon and flag so the next start has the light off.
        CameraManager.disableTorch();
        super.onPause();

        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }

        CameraManager.get().closeDriver();
        iv_shoudian.setImageResource(R.drawable.shoudian);
        torchOn = true;
    }

    /**
     * 开锁结果
     */
    @Override
    public void showUnlockResult(UnlockBean unlockBean) {
        // Type "0" opens RidingActivity; the bike number and the getHdId extra are added only when
        // getHdId is not "0" and getIsActivity is "16". It then posts "unlock", which also closes
        // this screen through its own subscription, and finishes. Types "3" and "4" share one
        // message, and any unknown type shows the generic error.
        if (unlockBean == null) return;

        switch (unlockBean.getType()) {
            case "0"://开锁成功
                ToastUtils.showAppToast("");
                Intent intent = new Intent(this, RidingActivity.class);
                if (!TextUtils.equals("0", unlockBean.getHdId()) && TextUtils.equals("16", unlockBean.getIsActivity())) {
                    intent.putExtra("", unlockBean.getHdId());
                    intent.putExtra("bikeNum", unlockBean.getBikeNum());
                }
                startActivity(intent);
                RxBus.getDefault().post(new RxBusBean("unlock", ""));
                finish();
                break;
            case "2"://单车已被占用
                showTipDialog("2", getString(R.string.bike_riding));
                break;
            case "3":
            case "4":
                showTipDialog("2", getString(R.string.bike_lock));
                break;
            case "5"://单车无电
                showTipDialog("2", getString(R.string.low_ele));
                break;
            case "18":
                showTipDialog("2", getString(R.string.please_scan_beforebike));
                break;
            default:
                showTipDialog("2", getString(R.string.bike_error));
                break;
        }
    }

    @Override
    public void showBikeInfo(ZXingBikeBean bikeInfo) {

        // Checks run in order, and the first match wins: status "18", status "19", credit score
        // "0", wallet balance and hongbao both below 2, then the Bluetooth fields. Example: a
        // balance of "1.5" with hongbao "3" passes, because only one of the two is below 2.
        // parseDouble throws on a null or non-numeric value, and nothing here catches it.
        if (null == bikeInfo) return;
        this.bikeInfo = bikeInfo;

        // Stores the credit score on the application before any check, so it is kept even when
        // unlocking stops at one of them.
        MyApplication.getInstance().setPdCode(bikeInfo.getCreditScore());
        if (bikeInfo.getBikeStatus().equals("18")) {
            if (!TextUtils.isEmpty(orderId)) {
                showTipDialog("2", getString(R.string.please_scan_beforebike));
            } else {
                showTipDialog("2", getString(R.string.bike_lock));
            }
        } else if (bikeInfo.getBikeStatus().equals("19")) {
            showTipDialog("2", "单车正在被占用，稍后请重新扫码！");
        } else if (TextUtils.equals(bikeInfo.getCreditScore(), "0")) {
            ToastUtils.showAppToast("信用积分过低不可骑行，请联系客服");
        } else if (Double.parseDouble(bikeInfo.getWalletBalance()) < 2 && Double.parseDouble(bikeInfo.getHongbao()) < 2) {
            showTipDialog("1", getResources().getString(R.string.less_than_2));
        } else if (TextUtils.isEmpty(bikeInfo.getIsBluetooth())) {
            //非蓝牙车
            presenter.createOrder(bikeNo, orderId, "0");
        } else if (TextUtils.equals(bikeInfo.getIsOpenLock(), "1") && TextUtils.equals(bikeInfo.getIsBluetooth(), "0")) {
            // A Bluetooth unlock needs isOpenLock "1", isBluetooth "0", an enabled adapter and GPS
            // on. Every other case, including an empty isBluetooth, asks the server to unlock
            // through createOrder with "0".
            if (null != bluetoothAdapter && bluetoothAdapter.isEnabled() && gpsEnabled) {
                startBleScan();
            } else {
                presenter.createOrder(bikeNo, orderId, "0");
            }
        } else {
            presenter.createOrder(bikeNo, orderId, "0");
        }
    }

    /**
     * 蓝牙扫码
     */
    private void startBleScan() {
        // Shows progress, starts the scan and arms scanTimeout. The callback stops both once it
        // finds the bike's lock and hands the device to message 3.
        showProgressDialog();
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {


                // Only logs the advertised address; the match below uses the MAC taken from the
                // scan record instead.
                if (device.getAddress().replace(":", "").equals(bikeInfo.getMac())) {
                    Log.e("Tag", ""+device.getAddress());
                } else {
                    Log.e("Tag", ""+device.getAddress());
                }


                try {

                    // The lock MAC is read from the hex-encoded advertisement: the first run of
                    // eight zero digits is found, and the twelve hex digits before it are taken.
                    // Example: "...AABBCCDDEEFF00000000..." gives "AABBCCDDEEFF", then
                    // "AA:BB:CC:DD:EE:FF". If no run is found, or the run starts within the first
                    // twelve digits, substring throws and the catch skips this device.
                    String scanRecordHex = CryptoUtil
                            .bytesToHex(scanRecord);

                    //蓝牙设备特征值
                    String zeroMacs = "00000000";

                    int plugInStartIndex = scanRecordHex.indexOf(zeroMacs);

                    //mac的长度
                    int macLen = 12;

                    //截取mac地址的开始位置
                    int macStart = plugInStartIndex - macLen;

                    String subMac = scanRecordHex.substring(macStart, plugInStartIndex);

                    String lockMac = "";
                    // Joins the six two-digit pairs with colons. The break at i == 10 stops after
                    // the last pair, so no trailing colon is added.
                    for (int i = 0; i < subMac.length(); i += 2) {
                        lockMac += subMac.substring(i, i + 2);
                        if (i == 10)//6字节单车Mac地址
                            break;
                        lockMac += ":";
                    }
                    //比较mac地址

                    if (lockMac.replace(":", "").equals(bikeInfo.getMac())) {
                        Log.e("Tag", "" + lockMac);
                        deviceData.device = device;

                        deviceData.name = device.getName();
                        deviceData.address = lockMac;
                        deviceData.rssi = rssi;
                        // count starts at zero for this connection, so a later disconnect places
                        // the fallback order unless a success is reported first.
                        deviceData.count = 0;

                        // Message 3 connects on the main thread. Stopping the scan and removing
                        // scanTimeout here keeps the timeout from also ordering a server unlock.
                        handler.sendEmptyMessage(3);
                        bluetoothAdapter.stopLeScan(scanCallback);
                        handler.removeCallbacks(scanTimeout);

                    } else {
                        Log.e("Tag", "" + lockMac);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
        bluetoothAdapter.startLeScan(scanCallback);
        handler.postDelayed(scanTimeout, scanTimeoutMillis);
    }

    /**
     * No lock answered the scan in time: stop it and let the server unlock
     */
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            bluetoothAdapter.stopLeScan(scanCallback);
            hideProgressDialog();
            presenter.createOrder(bikeNo, orderId, "0");
        }
    };

    private void showTipDialog(String flag, String msg) {
        // The dialog and its views are built on the first call and reused. Each call sets the
        // message and button state and replaces both click listeners. Flag "1" shows the cancel
        // button and flag "2" hides it; any other flag leaves the buttons as the last call set
        // them.
        if (zxingDialogBuilder == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View promptView = layoutInflater.inflate(R.layout.pop_zxing, null);
            zxingDialogBuilder = new AlertDialog.Builder(this);
            zxingDialogBuilder.setView(promptView);
            confirmButton = (Button) promptView.findViewById(R.id.bt_confirm);
            cancelButton = (Button) promptView.findViewById(R.id.bt_cancel);
            messageView = (TextView) promptView.findViewById(R.id.tv_1);
            zxingDialog = zxingDialogBuilder.create();
            zxingDialog.setCanceledOnTouchOutside(false);
        }
        messageView.setText(msg);
        switch (flag) {
            case "1":
                cancelButton.setVisibility(View.VISIBLE);
                confirmButton.setText("");
                break;
            case "2":
                cancelButton.setVisibility(View.GONE);
                confirmButton.setText("");
                break;
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmButton.getText().equals("")) {
                    startActivity(ChongZhiActivity.class);
                }
                zxingDialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zxingDialog.dismiss();
            }
        });

        Window dialogWindow = zxingDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.Bottom_Top_aniamtion);
        zxingDialog.show();
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Rewinding after each play leaves the prepared player ready for the next start in
            // handleDecode.
            mp.seekTo(0);
        }
    };
}
