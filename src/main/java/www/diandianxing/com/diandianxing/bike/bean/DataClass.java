/*
 * Public mutable record pairing a BluetoothDevice with its name, address, RSSI and a counter that
 * starts at zero.
 */
package www.diandianxing.com.diandianxing.bike.bean;

import android.bluetooth.BluetoothDevice;

public class DataClass {
        public BluetoothDevice device = null;
        public String name;
        public String address;
        public Integer rssi = 0;
        public int count = 0;
    }
