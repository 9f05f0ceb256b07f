import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs TankAttack in MicroEmulator's headless phone, in this JVM, and drives it as the host does. */
class Phone {

    interface State {
        boolean holds() throws Exception;
    }

    static TankAttack midlet;
    static GameCanvas canvas;

    /** The host creates and starts the MIDlet, once a JVM: the game's statics live as long. */
    static void start() {
        if (midlet == null) {
            // The system class loader makes the MIDlet's classes the tests' own, so the tests read
            // and set the game's statics.
            Headless.main(new String[] {"--quiet", "--appclassloader", "system", "--resizableDevice", "96", "65", "TankAttack"});
            midlet = (TankAttack) MIDletBridge.getCurrentMIDlet();
            canvas = midlet.canvas;
        }
    }

    /** Waits for a state, with a deadline: the game's timer runs on its own thread. */
    static void waitFor(String what, State state) throws Exception {
        // One minute for each wait; fail throws, which ends the loop.
        long deadline = System.currentTimeMillis() + 60000;
        while (!state.holds()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** Runs r on the host's event thread, after all that is queued there, and waits for it. */
    static void onEventThread(final Runnable r) throws Exception {
        // An array, because a lambda can't assign a local.
        final boolean[] done = new boolean[1];
        Display.getDisplay(midlet).callSerially(() -> {
            r.run();
            done[0] = true;
        });
        waitFor("the event thread", () -> done[0]);
    }

    /** Keys pressed and released on the phone; returns once the game has taken them. */
    static void press(int... keys) throws Exception {
        for (int key : keys) {
            send(key);
        }
        // An empty run, queued behind the keys sent above, returns only once they are handled.
        onEventThread(() -> { });
    }

    /** A key pressed and released on the phone, queued on its event thread. */
    static void send(int key) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        display.keyPressed(key);
        display.keyReleased(key);
    }

    /** From the logo to the main menu, as a player does. */
    static void toMenu() throws Exception {
        start();
        waitFor("the title page", () -> GameCanvas.Page == 1);
        press('5');
    }

    /** Back at the main menu, whatever the last test left, with the game's screen shown. */
    static void menu() throws Exception {
        if (midlet == null) {
            toMenu();
        }
        // Set on the event thread, in order with the game's key events.
        onEventThread(() -> {
            canvas.keyboardmode = false;
            canvas.CurrentOption = 0;
            GameCanvas.ppage = 2;
            GameCanvas.Page = 2;
            Display.getDisplay(midlet).setCurrent(canvas);
        });
        waitFor("the main menu", () -> Display.getDisplay(midlet).getCurrent() == canvas);
    }

    /** The tune GameSound plays last, or null. */
    static Object tune() throws Exception {
        // Read by reflection, so renaming GameSound's field breaks tune().
        Field f = GameSound.class.getDeclaredField("sound");
        f.setAccessible(true);
        return f.get(canvas.gameSoundPlayer);
    }
}
