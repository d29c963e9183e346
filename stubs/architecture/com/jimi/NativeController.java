// Stand-in for the Jimi BLE lock's NativeController (architecture.com.jimi, a device library),
// written from this app's calls: the lock's service/characteristic UUIDs, AES key and token
// command. No lock exists here: the values are the stand-in's own (the descriptor is Bluetooth's
// standard client characteristic configuration).
package architecture.com.jimi;

public final class NativeController {

    private NativeController() {
    }

    public static String getBltServerUUID() {
        return "0000a100-0000-1000-8000-00805f9b34fb";
    }

    public static String getReadDataUUID() {
        return "0000a101-0000-1000-8000-00805f9b34fb";
    }

    public static String getWriteDataUUID() {
        return "0000a102-0000-1000-8000-00805f9b34fb";
    }

    public static String getLockReadwriteUuid() {
        return "0000a103-0000-1000-8000-00805f9b34fb";
    }

    public static String getClientCharacteristicConfig() {
        return "00002902-0000-1000-8000-00805f9b34fb";
    }

    /** 16-byte AES key. */
    public static byte[] getEncyptKey() {
        return new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    }

    /** 16-byte command that asks the lock for its token. */
    public static byte[] getTokenCmd() {
        // Always false here: nothing sets stopped, unlike JPush.
        return new byte[]{0x01, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }
}
