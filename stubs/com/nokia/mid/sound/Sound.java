/*
 * Stand-in for the Nokia Sound API's Sound, which no registry serves.
 * The speaker is a device, so no tone is heard here: a tune "plays" for a
 * fixed time on its own thread, and tells its listener when it starts and
 * when it is over, as a phone does.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int SOUND_PLAYING = 0;
    public static final int SOUND_STOPPED = 1;

    private static final long TUNE_MILLIS = 200;

    private SoundListener listener;
    private Thread player;

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public void init(byte[] data, int type) {
    }

    public void setSoundListener(SoundListener l) {
        listener = l;
    }

    public synchronized void play(final int loops) {
        player = new Thread() {
            public void run() {
                tell(SOUND_PLAYING);
                try {
                    sleep(TUNE_MILLIS * loops);
                } catch (InterruptedException e) {
                    // stopped before its end
                }
                tell(SOUND_STOPPED);
            }
        };
        player.start();
    }

    public synchronized void stop() {
        if (player != null) {
            player.interrupt();
        }
    }

    public void release() {
        stop();
    }

    private void tell(int event) {
        if (listener != null) {
            listener.soundStateChanged(this, event);
        }
    }
}
