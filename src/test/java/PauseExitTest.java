/*
 * From the main menu, 5 starts a game, -6 pauses it and -1 wraps the pause arrow from 0 to option
 * 7, where a 5 ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class PauseExitTest {

    @Test
    public void job12_exitFromThePauseMenu() throws Exception {
        Phone.toMenu();
        Phone.press('5', -6, -1);
        assertEquals(9, GameCanvas.Page);
        assertEquals(7, Phone.canvas.CurrentOption);
        Phone.send('5');
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
    }
}
