import java.util.Random;
import java.util.TimerTask;

class timerTask extends TimerTask
{

  private GameCanvas canvas;
  private Random random ;
  int counter=0;
  public timerTask(GameCanvas canvas)
    {
random = new Random();
      this.canvas = canvas;

    }
  public final void run()
    {
if(GameCanvas.Page==8)
{
	 canvas.handleGun();

}

        canvas.repaint();

        // after the splash has been shown for a while, move on once media is ready
        if(GameCanvas.medialoaded==true && GameCanvas.Page==0 && counter>10)
		GameCanvas.Page=1;
		else
		counter++;
    }
}
