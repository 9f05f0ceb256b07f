/*
 * An enemy aircraft that crosses the screen horizontally, is moved and drawn each frame, and can
 * be shot down by the player's bullets. dir and ID choose the entry side, height and image; state
 * 1 means flying, and state 2 plays the parent's explosion frames, after which init() respawns the
 * aircraft. From level 2 a flying aircraft can release one bomb at a time; the bomb falls at the
 * trooper speed, damages the gun on contact and can itself be shot. Each kill adds score and
 * shells to the parent and counts the kill by type.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Plane {

    public int PWIDTH; // size of panel
    public int PHEIGHT;
    public int width;
    public int height;
    private GameCanvas parent;
    public int x, y; // start location of chopper
    public int dir;
    boolean bombDrop = true;
    int expCtr = 0;
    public int state = 1;
    public int speed = 5; // incremented for movement
    public int bombX;
    public int bombY;
    //the images
    private Image image;
    private Image image1;
    public int ID;
    Random rnd;
    int bheight = 5;
    int bwidth = 5;
    private int frame = 0;
    private static final byte[] DART_HIT_SOUND_BYTES = {2, 74, 58, -128, 64, 65, 51, 13, -88, -110, -80, 35, 4, 26,-127, 104, -128, 0};

    public Plane(GameCanvas parent, Image image, Image image1, int dir, int ID) {
        this.parent = parent;
        rnd = new Random();
        PWIDTH = this.parent.Width;
        PHEIGHT = this.parent.Height;
        this.dir = dir;
        this.ID = ID;
        this.image = image;
        this.image1 = image1;
        width = this.image.getWidth();
        height = this.image.getHeight();
        // init() reads the image size and the parent's fields, so it must run after those are set.
        init();
        bheight = 2;
        bwidth = 4;

        // The bomb starts parked off-screen until draw() releases it.
        bombX = -999;
        bombY = -999;
    }

    /**
     * Places the aircraft 130 pixels beyond the edge it enters from, at a height set by type and
     * direction; for example, with PHEIGHT 64 a type-1 aircraft with dir < 0 starts at x -130 and
     * y 8.
     */
    public void init() {
        // start location
        if (ID == 1) {
            if (dir < 0) {
                int rs = (rnd.nextInt() >>> 1) % 5;
                if (rs < 0) {
                    rs = rs * (-1);
                }
                rs = rs + 1;
                x = -50 - 80;
                y = PHEIGHT / 8;
            } else {
                int rs = (rnd.nextInt() >>> 1) % 5;
                if (rs < 0) {
                    rs = rs * (-1);
                }
                rs = rs + 1;
                x = PWIDTH + 50 + 80;
                y = PHEIGHT / 10;
            }
        } else {
            if (dir < 0) {
                int rs = (rnd.nextInt() >>> 1) % 5;
                if (rs < 0) {
                    rs = rs * (-1);
                }
                rs = rs + 1;
                x = -50 - 80;
                y = PHEIGHT / 5;
            } else {
                int rs = (rnd.nextInt() >>> 1) % 2;
                if (rs < 0) {
                    rs = rs * (-1);
                }
                rs = rs + 1;
                x = PWIDTH + 50 + 80;
                y = PHEIGHT / 7;
            }
        }
        // Bombs are armed only from level 2 on.
        if (parent.mLevel > 1) {
            bombDrop = true;
        } else {
            bombDrop = false;
        }

        state = 1;

        // The speed is the trooper speed plus 0 to 4. The signed shift can leave a negative
        // remainder, so the sign is flipped; for example, a remainder of -3 becomes +3.
        int rs = (rnd.nextInt() >> 1) % 5;
        if (rs < 0) {
            rs = rs * (-1);
        }
        speed = parent.mTrooperYSpeed + rs;
    }

    public void draw(Graphics g) {


        if (state == 1) {
            // draw a chopper or airplane if not hit
            if (dir < 0) {
                g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
            } else if (dir >= 0 && ID == 1) {
                g.drawImage(image1, x, y, Graphics.TOP | Graphics.LEFT);
            } else if (dir >= 0 && ID == 0) {
                g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);

            }
            // bomb dropping from level 2 on
            if(parent.mLevel > 1) {
                // bf ranges from 0 to 9, and a bomb is released only on frames where it is 6 to 9.
                int bf = (rnd.nextInt() >> 1) % 10;
                if(bf < 0) {
                    bf = bf * (-1);
                }
                if (bombDrop == true) {
                    if(dir < 0) {
                        // When moving right, the bomb can be released once x reaches 40; it starts
                        // half a width behind the aircraft and just below it.
                        if(x >= 40 && bf > 5) {
                            bombX = x - (width / 2);
                            bombY = y + height;
                            bombDrop = false;

                        }
                    } else {
                        if (x < parent.Width - 40 && bf > 5) {
                            bombX = x + (width / 2);
                            bombY = y + (height);
                            bombDrop = false;

                        }
                    }
                } else {

                    //Bomb Entities Drawing
                    bombY = bombY + parent.mTrooperYSpeed;
                g.setColor(0,0,0);
                    g.fillRect(bombX, bombY, 2, 4);
                    // Once the bomb passes the bottom of the screen it is parked, and the aircraft
                    // may release another.
                    if (bombY > parent.Height) {
                        bombY = -9999;
                        bombX = -999;
                        bombDrop = true;
                    }
                    // The bomb hits the gun inside a box 46 pixels wide centred on mGunX and 20
                    // pixels tall below mGunY, and only while the parent status is neither 0 nor
                    // 1.
                    if ((bombX > parent.mGunX -23) && (bombX < parent.mGunX + 23)  && (bombY > parent.mGunY)  && (bombY < parent.mGunY + 20) && parent.mStatus != 1 && parent.mStatus != 0) {

                        // Every explosion slot is restarted at the gun position, with -10 times
                        // the slot index passed as the third argument.
                        for (int e = 0; e < parent.mMaxExplosions; e++) {
                            parent.mExplosions[e].fire(parent.mGunX, parent.mGunY, ((-1) * e * 10));
                        }

                        // Each bomb hit costs 5 health; at 0 or below, health is clamped to 0 and
                        // status 1 starts the gun explosions.
                        parent.mHealth = parent.mHealth - 5;
                        bombY = -9999;
                        bombX = -999;
                        bombDrop = true;
                        // Check for Health over
                        if (parent.mHealth <= 0) {
                            parent.mHealth = 0;
                            parent.mStatus = 1; // lets start Gun Explosions...
                        }

                        return;
                    }
                }
            }
        } else if (state == 2) {
            // hit: draw the explosion animation

            DirectGraphics dg;

// Get the DirectGraphics instance of this Graphics object
// from the utility class DirectUtils
            dg = DirectUtils.getDirectGraphics(g);
            // The aircraft itself is still drawn for explosion frames 0 and 1, flipped through
            // DirectGraphics when dir >= 0, beneath the explosion image offset by 3 pixels.
            if (expCtr <=1) {
                if (dir < 0) {
                    g.drawImage(image, x, y, Graphics.TOP
                            | Graphics.LEFT);
                } else if (dir >= 0) {
                    dg.drawImage(image, x, y,
                            Graphics.TOP | Graphics.LEFT,
                            DirectGraphics.FLIP_HORIZONTAL);
                }

            }
            g.drawImage(parent.expImgs[expCtr], x - 3, y - 3, Graphics.TOP
                    | Graphics.LEFT);

            // Explosion
            expCtr++;

            // The sound plays once, just after the first explosion frame, if sound is enabled and
            // nothing is playing.
            if(expCtr == 1 && parent.sndEnable==true && parent.gameSoundPlayer.getState() == Sound.SOUND_STOPPED){
                parent.gameSoundPlayer.playSound(1, DART_HIT_SOUND_BYTES, 1, 1);
            }

            // After MAX_EXP_IMGS frames the counter resets and init() respawns the aircraft in
            // state 1.
            if (expCtr > (parent.MAX_EXP_IMGS - 1)) {
                expCtr = 0;
                init();
            }

        }

    }

    /**
     * Only a flying aircraft moves: dir < 0 moves it right and dir >= 0 moves it left, by speed
     * pixels per call.
     */
    public void update() {
        if (state == 1) {
            int rs = (rnd.nextInt() >>> 1) % parent.Width;
            if (rs < 0) {
                rs = rs * (-1);
            }
            // update position of a chopper if not hit
            if (dir < 0) {
                x += speed;
                // After passing 30 pixels beyond the right edge, it wraps to 110 plus a random 0
                // to Width-1 pixels left of the screen and gets a new speed; e.g. rs 20 puts it at
                // x -130.
                if (x >= PWIDTH + 30) {
                    x = -(110 + rs);
                    int rs1 = (rnd.nextInt() >> 1) % 5;
                    if (rs1 < 0) {
                        rs1 = rs1 * (-1);
                    }
                    speed = parent.mTrooperYSpeed + rs1;
                }
            } else {
                x -= speed;
                // Once all but 10 pixels of its width have left the left edge, it re-enters at
                // PWIDTH + 100 + 2 * rs.
                if (x <= -width + 10) {
                    x = PWIDTH + 100 + 2 * rs;
                    int rs1 = (rnd.nextInt() >> 1) % 5;
                    if (rs1 < 0) {
                        rs1 = rs1 * (-1);
                    }
                    speed = parent.mTrooperYSpeed + rs1;
                }
            }
        }
    }

    /**
     * Moves the aircraft 180 pixels off-screen and disarms its bomb, without changing its state or
     * speed.
     */
    public void stop() {
        if (dir > 0) {
            x = -180;
            y = PHEIGHT / 10;
        } else {
            x = PWIDTH + 180;
            y = PHEIGHT / 12;
        }
        bombDrop = false;
        bombX = -999;
        bombY = -999;
    }

    /**
     * Only a hit on the aircraft itself removes the bullet; a bullet that hits the bomb keeps
     * flying.
     */
    public void checkBulletHits(Bullet[] bullets, int n) {
        for (int i = 0; i < n; i++) {
            if (!(bullets[i].mStatus == 1)) {
                continue;
            }
            if (checkCollision(bullets[i].mXPos, bullets[i].mYPos)) {
                bullets[i].mXPos = -999;
                bullets[i].mYPos = -999;
                bullets[i].hide();
            }
        }
    }

    public boolean checkCollision(int bulletX, int bulletY) {
        boolean checkhit;
        checkhit = false;
        // Only a flying aircraft can be hit, and the bomb is tested only when the aircraft is
        // missed, from level 2 on.
        if (state == 1) {
            if (Col(bulletX, bulletY, 3, 3, x, y, width, height) == 1) {
                state = 2; // hit, start the explosion
                if (ID == 0) {
                    // A chopper (ID 0) is worth 2 points and 2 shells, and a plane (ID 1) is worth
                    // 3 of each.
                    parent.mScore += 2;
                    parent.mShells += 2;
                    parent.chopperDown++;
                } else if (ID == 1) {
                    parent.mScore += 3;
                    parent.mShells += 3;
                    parent.planeDown++;
                }
                checkhit = true;
            } else if (parent.mLevel > 1 && state == 1) {
                if (Col(bulletX, bulletY, 3, 3, bombX, bombY, bwidth, bheight) == 1) {
                    parent.addExplosion(bombX + (bwidth / 2), bombY + (bheight / 2));
                    bombX = -999;
                    bombY = -999;
                    bombDrop = true;

                }
            }
        }

        return (checkhit);
    }

    /**
     * Returns 1 if any corner or the centre of box a lies strictly inside box b, else 0; points on
     * b's edges do not count. For example, a 3x3 box at (10,10) against b at (8,8) sized 20x10
     * hits on its top-left corner.
     */
    int Col(int ax, int ay, int aWidth, int aHeight, int bx, int by, int bWidth, int bHeight) {
        int chk = 0;
        if (chk == 0) {
            if (ax > bx && ax < bx + bWidth & ay > by && ay < by + bHeight) {
                chk = 1;
            }
        }
        if (chk == 0) {
            if (ax + aWidth > bx && ax + aWidth < bx + bWidth & ay > by && ay < by + bHeight) {
                chk = 1;
            }
        }
        if (chk == 0) {
            if (ax > bx && ax < bx + bWidth & ay + aHeight > by && ay + aHeight < by + bHeight) {
                chk = 1;
            }
        }
        if (chk == 0) {
            if (ax + aWidth > bx && ax + aWidth < bx + bWidth & ay + aHeight > by && ay + aHeight < by + bHeight) {
                chk = 1;
            }
        }
        if (chk == 0) {
            if ((ax + aWidth + ax) / 2 > bx && (ax + aWidth + ax) / 2 < bx + bWidth & (ay + aHeight + ay) / 2 > by && (ay + aHeight + ay) / 2 < by + bHeight) {
                chk = 1;
            }
        }

        return chk;


    }
}
