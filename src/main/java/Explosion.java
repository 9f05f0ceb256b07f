/*
 * Shows a short explosion effect in two modes. fire() starts a three-frame animation taken from
 * the shared images array, and plays a hit sound on the second frame when sound is on and the
 * player is idle. stationary() instead shows the single shared image until its size countdown runs
 * out. setup() must fill the static images before any draw call.
 */
import com.nokia.mid.sound.Sound;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Explosion{
    private GameCanvas parent;
    int mXPos;
    int mYPos;
    static Image mImage;
static Image[] images;
    int mStatus;
    int expFrames=0;
    int mCurrentSize;
    static int mSize;
    private static final byte[] DART_HIT_SOUND_BYTES = {2, 74, 58, -128, 64, 65, 51, 13, -88, -110, -80, 35, 4, 26,-127, 104, -128, 0};

   Explosion(GameCanvas parent){
        this.parent = parent;
        fire(0,0,0);
       mStatus = 0;
    }

    Explosion(int x,int y,int t){
          fire(x,y,t);
    }

static void setup(Image i,Image[] p){
    images=p;
    mImage = i;
    mSize = 5;
}

public void fire(int x,int y,int frameCount){
    mXPos=x;
    mYPos=y;
    mStatus = 1;
    mCurrentSize = mSize;
    expFrames=0;
}

void draw(Graphics g){
    if(mStatus == 0) {
        return;
    }
    g.drawImage(images[expFrames], mXPos, mYPos, Graphics.TOP | Graphics.LEFT);
    if(expFrames==1 && GameCanvas.sndEnable==true && parent.gameSoundPlayer.getState() == Sound.SOUND_STOPPED){
            parent.gameSoundPlayer.playSound(1, DART_HIT_SOUND_BYTES, 1, 1);
        }
    // Frames 0, 1 and 2 are each drawn once, and the effect switches off after frame 2.
    if(expFrames>=2) {
        mStatus=0;
      }
    else
       expFrames++;
  }

public void stationary(int x,int y){
    mXPos=x;
    mYPos=y;
    mStatus = 1;
    mCurrentSize = mSize;
}
void drawStationary(Graphics g){
    if(mStatus == 0) {
        return;
    }
    g.drawImage(mImage, mXPos, mYPos, Graphics.TOP | Graphics.LEFT);
    // mSize is 5 after setup(), so a single subtraction reaches 0 and the stationary image shows
    // for one call only.
    mCurrentSize -= 5;
    if(mCurrentSize <= 1) {
        mStatus=0;
    }
}
}
