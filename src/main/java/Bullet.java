/*
 * A projectile that, once fired, moves each frame by its speed times integer cosine and sine
 * factors and draws itself as a small black disc. handle() is the per-frame entry point, and
 * hide() parks the bullet off-screen with status 0 so that handle() skips it.
 */
import javax.microedition.lcdui.Graphics;

class Bullet {
    int mXPos;
    int mYPos;
    int mSpeed;
    int mStatus;
    int mDirection = 1;
    int mSin;
int mCos;

    static void Setup(){

    }

    Bullet(){
        mSpeed = 2;
        hide();
    }

    void draw(Graphics g){
    g.setColor(0, 0, 0);//bullet = small fillArc
      g.fillArc(mXPos, mYPos, 3, 3, 0, 360);
    }

    /**
     * Status 0 marks the bullet as free to be fired again.
     */
    public void hide(){
        mXPos = -999;
        mYPos = -999;
        mStatus = 0;
    }

    void handle(Graphics g){
        if(mStatus == 0){
            return;
        }
        move();
        draw(g);
    }

    public void fire(int x, int y,int cos,int sin,int direction){
        mDirection = direction;
        mXPos = x;
        mYPos = y;
        mSin = sin;
        mCos = cos;
        mStatus = 1;
    }

    void move(){
        // For example, speed 2 with cos 1 and sin -1 moves the bullet 2 pixels right and 2 pixels
        // up on each call.
        mXPos += mSpeed*mCos;
        mYPos += mSpeed*mSin;

        //if it is out of image bounds...
        if(mXPos<0 || mXPos>96 ||mYPos < 0){
            hide();
        }
    }

}
