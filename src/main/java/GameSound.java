/*
 * Wraps the device Sound API so that one sound plays at a time, gated by a paused flag and a
 * priority. playSound rebuilds the Sound object for each accepted request and records its
 * priority. soundStateChanged, registered as the listener, tracks play and stop events and resets
 * the priority to 0 on stop. Resume must be called before anything plays, because the paused flag
 * starts true.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.sound.SoundListener;
import com.nokia.mid.ui.DeviceControl;

class GameSound implements SoundListener {
    private volatile boolean isPaused = true;
    private volatile int state = Sound.SOUND_STOPPED;
    private Sound sound = null;
    private volatile int currentSoundPriority = 0;

    public void soundStateChanged(Sound sound, int event) {
        // Events from an earlier, already released Sound object fail this identity check and are
        // ignored.
        if (this.sound == sound) {
            if (event == Sound.SOUND_STOPPED) {
                setState(Sound.SOUND_STOPPED);
                currentSoundPriority = 0;
            } else if (event == Sound.SOUND_PLAYING) {
                setState(Sound.SOUND_PLAYING);
            }
        }
    }

    public synchronized void setState(int newState) {
        state = newState;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized void setIsPaused(boolean value) {
        isPaused = value;
    }

    public void Pause() {
        setIsPaused(true);
        if (sound != null) {
            sound.stop();
        }
        DeviceControl.stopVibra();
    }

    public void release() {
        sound.release();
    }

    public void Resume() {
        setIsPaused(false);
    }

    public void playSound(int priority, byte[] soundData, int soundType, int nRepeats) {
        // The priority must be strictly higher: priority 1 cannot interrupt a playing priority-1
        // sound, but it can start once the stop event has reset the current priority to 0.
        if (!isPaused && priority > currentSoundPriority) {
            try {
                if (sound == null) {
                    sound = new Sound(soundData, soundType);
                    sound.setSoundListener(this);
                }
                if (state == Sound.SOUND_PLAYING) {
                    sound.stop();
                }
                sound.release();
                sound = new Sound(soundData, soundType);

                sound.setSoundListener(this);
                try {
                    sound.init(soundData, soundType);
                } catch (Exception ee) {
                    System.out.println("" + ee);
                }
                try {
                    sound.play(nRepeats);
                } catch (Exception e) {
                    System.out.println("EPS;" + e);
                    throw e;
                }
                currentSoundPriority = priority;
            } catch (Exception e) {
                setState(Sound.SOUND_STOPPED);
                currentSoundPriority = 0;
            }
        }
    }
}
