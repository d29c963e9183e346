package testing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import architecture.com.jimi.NativeController;
import www.diandianxing.com.diandianxing.bike.util.CryptoUtil;

import static org.robolectric.Shadows.shadowOf;

/** A bike's Bluetooth lock in range: advertises its address, takes one GATT write at a time (as a phone allows) and answers later, on the main looper. */
public final class RideLock {
    public static final UUID READ_DATA = UUID.fromString(NativeController.getReadDataUUID());
    public static final UUID LOCK_READ_WRITE = UUID.fromString(NativeController.getLockReadwriteUuid());

    /** What reached the lock, in order: the characteristics whose notifications were enabled, the frames written (decrypted). */
    public final List<String> heard = new ArrayList<>();
    private final BluetoothDevice device;
    private final byte[] advert;
    private final BluetoothGattService service = new BluetoothGattService(UUID.fromString(NativeController.getBltServerUUID()), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean busy;

    /** A lock with this address (12 hex digits). */
    public RideLock(String mac) {
        device = ShadowBluetoothDevice.newInstance(mac.toUpperCase().replaceAll("(..)(?!$)", "$1:"));
        advert = new byte[]{2, 1, 6, 11, (byte) 0xff, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};   // flags, then the maker's data: the address and 4 zeros
        for (int i = 0; i < 6; i++) advert[5 + i] = (byte) Integer.parseInt(mac.substring(2 * i, 2 * i + 2), 16);
        service.addCharacteristic(characteristic(READ_DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        service.addCharacteristic(characteristic(UUID.fromString(NativeController.getWriteDataUUID()), BluetoothGattCharacteristic.PROPERTY_WRITE));
        service.addCharacteristic(characteristic(LOCK_READ_WRITE, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE));
        shadowOf(device).setGattConnectionInterceptor(connection -> {   // the app connects: the lock accepts
            gatt = connection;
            app = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(stack);
            shadowOf(gatt).addDiscoverableService(service);
            main.post(() -> shadowOf(gatt).notifyConnection(device.getAddress()));
        });
    }

    private static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(NativeController.getClientCharacteristicConfig()), BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    /** The phone's running LE scans hear the lock's advertisement. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks())) {
            scan.onLeScan(device, -60, advert);
        }
    }

    /** The lock sends a frame (AES-encrypted, zero-padded to 16 bytes) through a characteristic whose notifications are enabled. */
    public void send(UUID characteristic, int... frame) {
        if (!heard.contains(characteristic.toString())) return;
        byte[] plain = new byte[16];
        for (int i = 0; i < frame.length; i++) plain[i] = (byte) frame[i];
        BluetoothGattCharacteristic c = service.getCharacteristic(characteristic);
        byte[] value = CryptoUtil.encrypt(plain, NativeController.getEncyptKey());
        later(() -> {
            c.setValue(value);
            app.onCharacteristicChanged(gatt, c, value);
        });
    }

    /** The lock drops the connection. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** Hands a callback to the app later, unless it closed the connection by then. */
    private void later(Runnable callback) {
        BluetoothGatt connection = gatt;
        main.post(() -> {
            if (!shadowOf(connection).isClosed()) callback.run();
        });
    }

    /** Whether a write reaches the lock: not while another is pending (a phone refuses it; Robolectric would complete both at once). */
    private boolean accept() {
        if (busy) return false;
        busy = true;
        return true;
    }

    /** The phone's Bluetooth stack between the app and the lock. */
    private final BluetoothGattCallback stack = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == BluetoothProfile.STATE_DISCONNECTED) busy = false;
            later(() -> app.onConnectionStateChange(g, status, state));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            later(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (!accept()) return;
            heard.add(d.getCharacteristic().getUuid().toString());
            later(() -> {
                busy = false;
                app.onDescriptorWrite(g, d, status);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (!accept()) return;
            heard.add(CryptoUtil.bytesToString(CryptoUtil.decrypt(c.getValue(), NativeController.getEncyptKey())));
            later(() -> {
                busy = false;
                app.onCharacteristicWrite(g, c, status);
            });
        }
    };
}
