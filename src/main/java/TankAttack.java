/*
 * The MIDlet entry point. It builds the game canvas, schedules a timerTask built on that canvas to
 * run at once and then every 200 ms, and creates a form for typing a high-score name.
 * commandAction handles the form's Save command: it either returns to page 2, or saves the typed
 * name with the current score through the canvas's data manager and switches to page 7. It then
 * shows the canvas again.
 */
import java.util.Timer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class TankAttack extends MIDlet implements CommandListener
{
    private Display display;  // the MIDlet's Display

    private Timer timer;     // timer to control the game
private timerTask task;
public GameCanvas canvas;

    private Form nameEntry_FORM;
    TextField highScoreName_TF;

    // Command
    private Command cmdBack;
    int tempvar = 0;
    public TankAttack() {
        display = Display.getDisplay(this);
        canvas=new GameCanvas(this);
        timer = new Timer();
task=new timerTask(canvas);
timer.schedule(task, 0L, 200L);

        nameEntry_FORM = new Form("    High Score    ");

        nameEntry_FORM.append("Please Enter Name");

        // The name is limited to 10 characters of any input type.
        highScoreName_TF = new TextField("", "", 10, TextField.ANY);
        nameEntry_FORM.append(highScoreName_TF);


        cmdBack = new Command("Save", Command.BACK, 1);
        nameEntry_FORM.addCommand(cmdBack);        // add Back command


        nameEntry_FORM.setCommandListener(this);    // monitor this Form's events

    }

    public void ShowForm() {
        display.setCurrent(nameEntry_FORM);
    }

    public void commandAction(Command c, Displayable s) {
        if (c.getCommandType() == Command.BACK) { // if the Back button is pressed
            // On page 7, Save just returns to page 2 without storing anything. On any other page
            // it saves, reloads the records so the canvas's rname and rscore are current, and
            // moves to page 7.
            if (GameCanvas.Page == 7) {
                GameCanvas.Page = 2;
                canvas.keyboardmode = false;
            } else {
                GameCanvas.gdm.nameStr = highScoreName_TF.getString();
                GameCanvas.gdm.saveRecords();
                GameCanvas.gdm.GetRecords();
                GameCanvas.Page = 7;
                GameCanvas.ppage = 2;
                canvas.keyboardmode = false;
            }

        }
        display.setCurrent(canvas);
        System.gc();
    }

    protected void startApp() {               // called by the phone
        display.setCurrent(canvas);
    }

    protected void pauseApp() { /* do nothing */}          // not used

    protected void destroyApp(boolean uc)     // called when exiting
    {
        display.setCurrent(null);
        // Stops further scheduled runs of the task before the canvas is destroyed.
        timer.cancel();
        canvas.destroy();
    }

    /**
     * Used by the game to quit: it cleans up through destroyApp and then tells the platform that
     * the MIDlet has ended.
     */
    public void exitMIDlet() {                // called by the program
        destroyApp(true);
        notifyDestroyed();
    }
}
