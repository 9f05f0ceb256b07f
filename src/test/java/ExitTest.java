/*
 * Key -1 wraps the main menu arrow from option 0 to option 6, and a 5 sent there ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void job12_exitFromTheMainMenu() throws Exception {
        Phone.toMenu();
        Phone.press(-1);
        assertEquals(6, Phone.canvas.CurrentOption);
        Phone.send('5');
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Phone.midlet);
    }
}
