/*
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves:
 * the vibrator is a device, so here it does nothing.
 */
package com.nokia.mid.ui;

public class DeviceControl {

    public static void startVibra(int freq, long duration) {
    }

    public static void stopVibra() {
    }
}
