/*
 * Starts the shared MIDlet in the headless phone and checks that the canvas fills the 96 by 65
 * screen. The logo, page 0, then gives way to the title page by itself, and a 5 opens the main
 * menu with the defaults of an empty store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

    @Test
    public void job1_logoThenTitleByItself() throws Exception {
        Phone.start();
        Phone.waitFor("the game's screen", () -> Display.getDisplay(Phone.midlet).getCurrent() == Phone.canvas);
        assertEquals(96, Phone.canvas.Width);
        assertEquals(65, Phone.canvas.Height);
        assertEquals(0, GameCanvas.Page);
        Phone.waitFor("the title page", () -> GameCanvas.Page == 1);

        // an empty record store: no high score, sound and vibrator on
        Phone.press('5');
        assertEquals(2, GameCanvas.Page);
        assertNull(GameCanvas.rname);
        assertEquals(0, Phone.canvas.rscore);
        assertTrue(GameCanvas.sndEnable && GameCanvas.vibEnable);
    }
}
