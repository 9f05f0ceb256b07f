/*
 * Runs a full-screen tank shooting game on a FullCanvas. It loads every sprite up front, then uses
 * the static Page value to choose both what paint draws and how keyPressed reacts: logo, title,
 * menus, help, options, credits, high score, pause and play. While Page is 8, DrawGame renders the
 * frame and also advances the game one step, moving troopers, planes, choppers, bullets and
 * explosions, checking hits and stepping mStatus through get-ready, play, level-over, exploding
 * and game-over. keyPressed only sets flags and the aim direction, and handleGun turns those into
 * tank motion and shots from a fixed pool of bullets. A new game needs init, newGame, newWave and
 * newLevel in that order, because newLevel builds on the values newWave resets.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * FullCanvas lets drawing cover the whole display. All screens share this one canvas and switch by
 * changing Page, so there is no separate screen object to create or tear down.
 */
class GameCanvas extends FullCanvas{
    //For Menu
    int CurrentOption = 0;
    /**
     * These are captured when the field initializers run and read again in createGame. Layout code
     * mixes these fields with direct getWidth/getHeight calls.
     */
    int Width = getWidth();
    int Height = getHeight();
    
    /**
     * Sub-page index: help uses 0..5 and credits 0..2. keyPressed advances it and resets it to 0
     * when the screen is left, so each visit starts on the first page.
     */
    int cpage=0;
    int scroll=0;
    
    /**
     * Used to quit the application and, while a high score name is being entered, to show the
     * input form.
     */
    public TankAttack midlet;

    /* variables used to store key codes */
    protected int fireKey  = 0;
    protected int leftKey  = 0;
    protected int rightKey = 0;
    protected int upKey    = 0;
    protected int downKey  = 0;

    /* random source for trooper drop positions */
    private Random random;

    Image              offscreen = null;
    Image logo;
    /**
     * Current screen. The values are 0 logo, 1 title, 2 main menu, 3 and 31 the two controls
     * pages, 4 options, 5 help, 6 credits, 7 high score, 8 in game, 9 pause menu and 104 a
     * game-over banner.
     */
    static int Page=0;
    /**
     * Records where the side screens return to. A value of 2 returns to the main menu. A value of
     * 8 returns to the pause menu (Page 9) and is set when a running game is paused.
     */
    static int ppage=2;
    
    public Image  planeImg;
    public Image  planeImg1;

    /* Tank sprite for player */
    public Image tankImg;
    public Image bg;
    public Image title;

    public Image[] trooperImgs;

    /* explosion image */
    public Image expImg;

    public Image[] tankexp;
    public int tankWidth;
    public int tankHeight;

    /**
     * Both arrays are rebuilt by init on every new game. Choppers are drawn, moved, hit-tested and
     * stopped only when mLevel is above 1.
     */
    Plane planes[];
    Plane choppers[];
    public static final int MAX_PLANES      = 2;
    public static final int MAX_CHOPPERS    = 2;
    // some constants

    public static final int mGunLength=5;
    /**
     * Index into gunImgs, dirx and diry. handleGun and the key handlers keep it in the range 0..2,
     * and it is reset to 1 (straight up) at every level start.
     */
    static int mDirection;               // 0 left, 1 up, 2 right
    /**
     * mGunX is the tank's horizontal centre, because DrawTank draws the tank starting at
     * mGunX-tankWidth/2. mGunY is the tank's top edge, where the gun sprite and bullets start.
     */
    static int mGunX,mGunY,mScore;
    /**
     * Firing the last shell sets EXPLODING_STATUS, which ends the game. mHealth is only shown on
     * the status bar here.
     */
    static int mShells ,mHealth;
    /**
     * These are one-shot intents set by keyPressed and consumed by handleGun. The turning flags
     * are cleared after one step, while the move flags persist until another key clears them.
     */
    boolean mTurningLeft,mTurningRight,mShooting;

    /* related to plane */

    int mDelayBetweenPlanes;
    /**
     * Bullets and explosions come from fixed pools. The "last" fields are round-robin indexes that
     * wrap to 0 when they reach the pool size.
     */
    int mMaxBullets, mLastBullet,mMaxExplosions,mLastExplosion;
    int mMaxBomb,mLastBomb;


    /* relates to level & wave management */

    int mLevel,mWave,mMaxTroopersOnScreen,mMaxTroopersOnThisLevel, mNumTroopersKilled;
    /**
     * newWave resets this to 1, and newLevel raises or lowers it by level number.
     */
    int mNumTroopersToBeDeployedAtATime;
    /**
     * Counts DrawGame calls, so every wait in the level flow is measured in repaints rather than
     * in real time.
     */
    int mStatusTimer; // general purpose

    /**
     * The fall speed handed to every new Trooper. newLevel caps it at 6.
     */
    static int mTrooperYSpeed = 2;

    /* relates to trooper (paratroopers) */

    int mDelayBetweenTroopers,mMaxDelayBetweenTroopers;

    /**
     * mStatus values. Status 3 is set by createGame before any level exists, and status 5 is the
     * level-over state set inside DrawGame.
     */
    private static final int PLAY_STATUS = 2;
    private static final int GET_READY_STATUS = 4;
    private static final int GAME_OVER_STATUS = 6;
    private static final int EXPLODING_STATUS = 1;

    /**
     * Game phase, read by DrawGame, handleGun and keyPressed to decide what runs and which keys
     * count.
     */
    int mStatus;

    Explosion    mExplosions[];

    Bullet mBullets[];
    Bullet     mBombs[];
    /**
     * Troopers on screen. The static TrooperVector.mDeadTroopers counter is compared with
     * mMaxTroopersOnThisLevel to decide when a level is over.
     */
    TrooperVector mTroopers;
    int gunx[],guny[];
    public static  int MAX_EXP_IMGS=3;
    public Image[] expImgs;

    public Image  heliImg;

    /* Gun Images */
    public Image[] gunImgs;

    /* Load media status */
    public static int totalMedia = 40;
    public static int loadedMedia = 0;

    /* Sound info */
    static boolean vibEnable = true;
    static boolean sndEnable = true;

    /**
     * Sound data passed to gameSoundPlayer.playSound when a shot is requested in play.
     */
    private static final byte[] DART_HIT_SOUND_BYTES =  { 2, 74, 58, -128,
      64, 65, 51, 13, -88, -110, -80, 35, 4, -127, 104, -128, 0};
    /**
     * A shot sound is started only when this player reports SOUND_STOPPED, so rapid presses do not
     * restart a sound that is still playing.
     */
    GameSound gameSoundPlayer;

    /* RMS manager */
    static GameDataManager gdm ;


    /**
     * The stored record's name and score. DrawGame treats an rscore of 0 as no record yet, so any
     * positive final score becomes the new record.
     */
    static String rname=new String();
    int rscore;
    Image menuimg;
    Image arrow;
    Image pmenuimg;

    /* Load medial completed flag */
    static boolean medialoaded = false;

    //for display
    int[] dirx;
    int[] diry;


    int maxdir=3;
    int atx,aty;

    /**
     * Per-level tallies used by the summary panels. newGame and newLevel reset them.
     */
    int paraDown;
    int planeDown;
    int chopperDown;
    int paraEscaped;

    int tac;
    int delay=0;

    /**
     * Frame index into tankexp for the tank explosion. It runs 0..2 and is reset once the
     * explosion finishes.
     */
    int tef=0;
    int ted=1;

    int anic=0;

    boolean logoloaded=false;
    int gcpage=0;

    /**
     * True while a high score name is being entered. It suspends the game update in DrawGame and
     * makes each frame call midlet.ShowForm.
     */
    boolean keyboardmode=false;
    boolean first = false;

    int maxMove=5;
    int mcounter=0;
    boolean mMoveLeft=false;
    boolean mMoveRight=false;
    static int mDX=0,mDY=-1;

    /**
     * Bomb tuning values. newWave sets them back to baseline.
     */
    static int mMaxBombOnScreen,mMaxDelayBetweenBombs=10,mBombYSpeed=5;
    static int mNumBombsToBeDeployedAtATime=1;

    /**
     * Loading must come first, because createGame reads tankImg's size and fills the gun arrays
     * allocated inside the load block. After that come the key codes, game setup, the optional
     * back buffer, sound start and the aircraft.
     */
    public GameCanvas(TankAttack midlet)
    {
       
        this.midlet = midlet;

    random = new Random();

            
    // All images load in one try block. A failing image stops loading at that point and leaves it
    // and every later image null; the error is only printed.
    try{
        logo=Image.createImage("/logo.png");
        logoloaded=true;
        menuimg=Image.createImage("/menu.png");
        pmenuimg=Image.createImage("/pause.png");
        arrow=Image.createImage("/arrow.png");
        bg=Image.createImage("/bg.png");

        title=Image.createImage("/title.png");
        
        planeImg=Image.createImage("/plane1.png");
        planeImg1=Image.createImage("/plane2.png");
        tankImg=Image.createImage("/tank.png");
        
        heliImg=Image.createImage("/ufo.png");
        trooperImgs = new Image[4];
        trooperImgs[0]=Image.createImage("/troop.png");
        
        trooperImgs[1]=Image.createImage("/troop.png");
        trooperImgs[2]=Image.createImage("/troop.png");
        
        trooperImgs[3]=Image.createImage("/parasuit.png");
        expImg=Image.createImage("/exp1.png");
        gunImgs = new Image[3];

        // These are allocated here because createGame writes into them.
        gunx=new int[maxdir];
        guny=new int[maxdir];

        for(int i=0;i<3;i++)
        {
  gunImgs[i] = Image.createImage("/gun"+i+".png");
        }
        expImgs=new Image[MAX_EXP_IMGS];
        for(int i=0;i<MAX_EXP_IMGS;i++)
        {
            expImgs[i]=Image.createImage("/smallexp"+(i+1)+".png");
        }
        tankexp=new Image[3];

        for(int i=0;i<3;i++)
        {

            tankexp[i]=Image.createImage("/exp"+(i+1)+".png");
        }


    }
       catch(Exception e)
        {
            System.out.println("Images Not Loading" + e);
         }
         
        
        /* get key code of Fire */
        fireKey = getKeyCode( FIRE );

        /* get key code of left */
        leftKey = getKeyCode( LEFT );

        /* get key code of right */
        rightKey = getKeyCode( RIGHT );

        // UP and DOWN codes let keyPressed accept the device's navigation keys as well as 2 and 3
        // for menu movement and aiming.
        upKey = getKeyCode( UP );
        downKey = getKeyCode( DOWN );

        /* create the game */
        createGame();

       
        
        /* if double buffering is not set, create image buffer */
        if ( !isDoubleBuffered() )
        {
            // The back buffer exists only when the platform does not double-buffer. paint then
            // draws everything into it and copies it to the screen.
            offscreen = Image.createImage( Width , Height );
        }
        
         mGunX=Height-11-tankHeight;
       mGunY = Width/2-tankWidth/2;
        mDirection=1;
    // Start Sound
        gameSoundPlayer = new GameSound();
        gameSoundPlayer.Resume();

        // Builds the aircraft now, so Plane objects exist before any game starts. Each new game
        // builds them again.
        init();
        
        // Set only after loading, setup and sound start have all run.
        medialoaded = true;
    }

    /* put the tank back at the bottom centre */
    public void ResetGun()
    {

         // Height-11 is the top of the 11-pixel status bar drawn by DrawGame, so the tank's bottom
         // edge rests on it. Centring mGunX on the screen centres the tank, because DrawTank
         // offsets it by half its width.
         mGunY=Height-11-tankHeight;
    mGunX = Width/2;

    }

    /* create all the object required and set starting parameters */
    public void createGame()
    {   
    // The screen size is read again here before any layout. tankWidth and tankHeight come from the
    // loaded tank image, so this needs tankImg to be non-null.
    Width = getWidth();
    Height = getHeight();
    
    paraDown=0;
    planeDown=0;
    chopperDown=0;
    paraEscaped=0;

    tankWidth=tankImg.getWidth();
    tankHeight=tankImg.getHeight();

    mGunY=Height-11-tankHeight;
    // No DrawGame branch names status 3. newLevel replaces it with GET_READY_STATUS before play is
    // entered from the menus.
    mStatus=3;
    mGunX = Width/2;


    // Same starting shells and health that newGame sets.
    mShells =50;
    mHealth=100;

    gunx[0]=11;
    gunx[1]=11;
    gunx[2]=15;

    guny[0]=0;
    guny[1]=1;
    guny[2]=10;

    dirx=new int[maxdir];

    diry=new int[maxdir];

    atx=50;
    aty=100;

    // Per-direction bullet step, with screen y growing downward. Direction 0 moves (-3,-3), up and
    // to the left; direction 1 moves (0,-3), straight up; direction 2 moves (3,-3), up and to the
    // right.
    dirx[0]=-3;diry[0]=-3;
    dirx[1]=0;diry[1]=-3;
    dirx[2]=3;diry[2]=-3;


    // Twenty bullets are preallocated. handleGun reuses slots round-robin, so a 21st shot reuses
    // slot 0 whether or not that bullet is still flying.
    mMaxBullets=20;


    mBullets = new Bullet[mMaxBullets];

    for ( int i=0;i<mMaxBullets;i++ ) {

        mBullets[i] = new Bullet();

    }

    mLastBullet = 0;


    // The bomb pool works the same way with 10 slots. removeAllBombs hides every slot between
    // levels.
    mMaxBomb=10;
    mLastBomb=0;

    mBombs = new Bullet[mMaxBomb];

    for ( int i=0;i<mMaxBomb;i++ ) {

        mBombs[i] = new Bullet();

    }

    mTroopers=new TrooperVector(Height,this);

    // The static setups give Trooper and Explosion their images before any instances are created
    // below or deployed later.
    Trooper.setup( trooperImgs , this,mTroopers );

    Explosion.setup(expImg,expImgs);

    // Eighteen explosion slots. addExplosion overwrites them round-robin.
    mMaxExplosions=18;

    mExplosions = new Explosion[mMaxExplosions];
    for ( int i=0;i<mMaxExplosions;i++ ) {

        mExplosions[i] = new Explosion(this);
    }

}
    
     /**
      * Rebuilds two planes and two choppers from the loaded sprites, so each new game starts with
      * fresh aircraft. The four differ only in their images and their last two constructor
      * arguments.
      */
     public void init() 
    {
        planes = new Plane[MAX_PLANES];
    planes[0] = new Plane(this,  planeImg,planeImg1,-1, 1);
    planes[1] = new Plane( this,planeImg,planeImg1, 1, 1);
    
    choppers = new Plane[MAX_CHOPPERS];
    choppers[0] = new Plane( this,heliImg,heliImg, 1, 0);
    choppers[1] = new Plane(this, heliImg,heliImg, -1, 0);
        
    }

    /**
     * Picks the drawing target, clears it to white, draws the screen for the current Page, and
     * copies the back buffer to the display if one was used. A Page value with no case leaves a
     * white screen.
     */
    protected void paint(Graphics  g1) { 
        Graphics g = g1;
    /* if offscreen image is not null */
        if (offscreen != null) {
       

            /* get graphic context of offscreen as if offscreen is not null,
             * then draw everything as usual on offscreen's graphic context.*/
            g = offscreen.getGraphics();
        }

        /* redraw the screen with white color */
        g.setColor(0xFFFFFF);
        g.fillRect(0,0,getWidth(),getHeight());
        
                          // paint and keyPressed share these page numbers, so a new screen needs a
                          // case in both.
                          switch(Page){
        case 0:
            
        if(logoloaded)
            {
                g.drawImage(logo,getWidth()/2,getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
            }
        break;
        case 1:
            DrawTitle(g);
            break;

            case 2:
            DrawMainMenu(g);
            break;
            // Pages 3 and 31 share DrawControl1. gcpage is set here, just before the call, to pick
            // the first or second page of text.
            case 3:

        gcpage=0;
        DrawControl1(g);
            break;
            case 31:

        gcpage=1;
        DrawControl1(g);
            break;
        case 4:
        DrawOptions(g);
            break;
            case 5:
            DrawHelp(g);
            break;
            case 6:

                DrawCredits(g);

        break;
        case 7:
        DrawHighScore(g);
            break;
        // A small black box with white "Game Over" text, drawn without the game behind it.
        case 104:
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                    g.setColor(0x000000);
                    g.fillRoundRect(Width/2-30,Height/2-15,50,15,5,5);
                    g.setColor(0xFFFFFF);
                    g.drawString("Game Over",Width/2-28 , Height/2-12 ,Graphics.TOP|Graphics.LEFT);
        break;
            case 8:
        DrawGame(g);
        break;
        // The pause menu reuses DrawMainMenu, which checks Page to choose the pause image and
        // arrow spacing.
        case 9:
            DrawMainMenu(g);
        break;
        }

            /* draw the offscreen image on the screen. */
        if (g != g1) {

            g1.drawImage(offscreen, 0, 0, Graphics.TOP | Graphics.RIGHT);
        }

    }

      

    /**
     * Called for Page 8 only. Each call is one game tick as well as one frame: it draws the
     * background, then the overlay or tank for the current mStatus, then updates the world unless
     * paused by state or name entry, and finally draws the status bar on top.
     */
    public void DrawGame(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0,0,Width,Height);
        g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
        if(mStatus==EXPLODING_STATUS ) {
            DrawTank(g);
            // The explosion frame is centred on the tank's centre and top edge, over the tank that
            // is still drawn.
            g.drawImage(tankexp[tef],mGunX-tankexp[tef].getWidth()/2,mGunY-tankexp[tef].getHeight()/2,Graphics.LEFT|Graphics.TOP);
            // Frames 0, 1 and 2 are drawn. The device vibrates after frame 1, when tef becomes 2,
            // if vibration is enabled. After frame 2, tef reaches 3 and the field is cleared.
            tef++;
            if(tef==2)
            {
                if (vibEnable)
                {
                    DeviceControl.startVibra(100, 200);
                }
            }
            if(tef==3)
            {
                // Clears the field and moves to GAME_OVER_STATUS. tef and ted are reset, so a
                // later explosion starts again at frame 0.
                removeAllBullets();
                removeAllBombs();
                startAfterExploding();

            mStatus=GAME_OVER_STATUS;
            ted=1;
            tef=0;
            }
        }
        
        else if(mStatus==GAME_OVER_STATUS)
        {
        // The summary panel is hidden while the name form is active.
        if(!keyboardmode){
        // The panel is inset 8 pixels each side and 3 top and bottom. For example, a
        // 100-pixel-wide screen gives lw 84 and lx 8.
        int lw=getWidth()-16;
        int lp=getHeight()-6;
        int lx=(getWidth()/2)-(lw/2);
        int ly=(getHeight()/2)-(lp/2)-1;
        g.setColor(0xFFFFFF);
        g.fillRoundRect(lx,ly,lw,lp,2,2);
        g.setColor(0x000000);
        g.drawRoundRect(lx,ly,lw,lp,2,2);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.drawString("GAME OVER",lx+10,ly+4,Graphics.LEFT|Graphics.TOP);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.drawString("Total Score: "+mScore,lx+3,ly+4+10,Graphics.LEFT|Graphics.TOP);

        g.drawString(""+paraDown,lx+3,ly+4+20,Graphics.LEFT|Graphics.TOP);
        g.drawImage(trooperImgs[3],lx+15,ly+4+20,Graphics.LEFT|Graphics.TOP);

        g.drawImage(trooperImgs[0],lx+15,ly+4+20,Graphics.LEFT|Graphics.TOP);
        // Each tally row shows a count and its multiplied value: troopers times 1, planes times 3,
        // choppers times 2. For example, 4 planes shows "X  3   = 12". The chopper row appears
        // only from level 2, when choppers fly.
        g.drawString("X  1"+"   = "+(paraDown*1),lx+30,ly+4+20,Graphics.LEFT|Graphics.TOP);

        g.drawString(""+planeDown,lx+3,ly+4+30,Graphics.LEFT|Graphics.TOP);
        g.drawImage(planeImg,lx+15,ly+4+30,Graphics.LEFT|Graphics.TOP);

        g.drawString("X  3"+"   = "+(planeDown*3),lx+30,ly+4+30,Graphics.LEFT|Graphics.TOP);
        if(mLevel>1){
        g.drawString(""+chopperDown,lx+3,ly+4+40,Graphics.LEFT|Graphics.TOP);
        g.drawImage(heliImg,lx+15,ly+4+40,Graphics.LEFT|Graphics.TOP);

        g.drawString("X  2"+"   = "+(2*chopperDown),lx+30,ly+4+40,Graphics.LEFT|Graphics.TOP);
        }

        // After 33 game-over frames, when the timer exceeds 32, the score is compared with the
        // record and the timer restarts.
        mStatusTimer++;
                                if(mStatusTimer>32)
                                {
                                    mStatusTimer=0;

                                    // With a record of 40, a final score of 35 returns to the main
                                    // menu, while 50 replaces the record and starts name entry if
                                    // gdm exists. If gdm is null the record is still taken.
                                    // Thirty-three frames later the score equals rscore, so the
                                    // first branch sends the player to the menu.
                                    if(rscore!=0)
                                    {
                                        if(mScore<=rscore)
                                        {
                                            mStatusTimer=0;
                                            ppage=2;
                                            Page=2;
                                        }
                                        else if(mScore > 0)
                                        {
                                            rscore=mScore;
                                            if(gdm!=null)
                                            {
                                                keyboardmode=true;
                                                first=true;
                                            }
                                            if (sndEnable)
                                            {
                                            }
                                        }
                                        else
                                        {
                                            ppage=2;
                                      Page=2;
                                       
                         }
                                    }
                                    else
                                    {
                                        // No record yet: any positive score becomes the record,
                                        // and a score of 0 goes straight back to the menu.
                                        if(mScore > 0)
                                        {
                                            rscore=mScore;
                                            if(gdm!=null)
                                            {
                                                keyboardmode=true;
                                                first=true;
                                            }
                                            if (sndEnable)
                                            {
                                            }
                                        }
                                        else
                                        {
                                            ppage=2;
                                      Page=2;
                                
                                        }
                                    }

                    }

                  
        }
        } else if(mStatus==GET_READY_STATUS) { // write info about the new level
            // A 60x40 box centred 10 pixels above the middle shows the level number and its
            // trooper quota. Play starts after 11 frames, when the timer exceeds 10.
            g.setColor(0x000000);
            int lw=60;
            int lp=40;
            int lx=(getWidth()/2)-(lw/2);
            int ly=(getHeight()/2)-(lp/2)-10;
            g.setColor(0xFFFFFF);
            g.fillRoundRect(lx,ly,lw,lp,2,2);
            g.setColor(0x000000);
            g.drawRoundRect(lx,ly,lw,lp,2,2);

            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            g.drawString("Level "+mLevel,lx+13,ly+2,Graphics.LEFT|Graphics.TOP);
            g.drawString("GET READY ",lx+6,ly+10+2,Graphics.LEFT|Graphics.TOP);
            g.drawString(""+mMaxTroopersOnThisLevel+" troopers",lx+6,ly+20+2,Graphics.LEFT|Graphics.TOP);
            g.drawString("to shoot",lx+6,ly+30,Graphics.LEFT|Graphics.TOP);

            mStatusTimer++;
            if ( mStatusTimer > 10 ) {
                mStatus = PLAY_STATUS;
                mStatusTimer = 0;
            }

        }else if(mStatus==PLAY_STATUS||mStatus==GET_READY_STATUS)
        {
           DrawTank(g);
        }
        // The world is updated only outside get-ready, exploding and game-over, and not during
        // name entry. This covers play and the level-over state.
        if((mStatus!=GET_READY_STATUS)&&(mStatus!=EXPLODING_STATUS)&&!keyboardmode&&(mStatus!=GAME_OVER_STATUS)){
           
           mTroopers.draw( g );
           
                
                // Each plane is drawn at its current position and then moved, so movement shows on
                // the next frame.
                for(int i=0;i<MAX_PLANES;i++)
                {      
                    planes[i].draw(g);
                    planes[i].update();
                }
                
                if ( mLevel > 1 ) {
                    for(int i=0;i<MAX_CHOPPERS;i++)
                    {
                        choppers[i].draw(g);
                        choppers[i].update();
                    }
                }


            
            // Deployment, movement and hit checks stop once the level's quota of troopers is dead.
            // Hits are checked after troopers move and before bullets and bombs advance and draw.
            if ((mStatus!=GAME_OVER_STATUS) && TrooperVector.mDeadTroopers < mMaxTroopersOnThisLevel) {

                deployTroopers();
                mTroopers.move();
                mTroopers.checkBulletHits( mBullets, mMaxBullets );
                                for(int i=0;i<MAX_PLANES;i++)
                {        
                    planes[i].checkBulletHits( mBullets, mMaxBullets );
                }
                
                if ( mLevel > 1 ) {

                    for(int i=0;i<MAX_CHOPPERS;i++)
                    {                        
                        choppers[i].checkBulletHits( mBullets, mMaxBullets );
                    }
                }

                for ( int i=0;i<mMaxBullets;i++ ) {
                    mBullets[i].handle(g);
                }
                for ( int i=0;i<mMaxBomb;i++ ) {
                    mBombs[i].handle(g);
                }

                for ( int i=0;i<mMaxExplosions;i++ ) {
                    mExplosions[i].drawStationary(g);
                }
            }

            // Level over. The first frame in PLAY_STATUS switches to status 5. Later frames count
            // to 26, then clear the field with startAfterExploding and set up the next level with
            // newLevel, which also restarts get-ready.
            if ( TrooperVector.mDeadTroopers >= mMaxTroopersOnThisLevel ) {// clear all, show message of another wave

                int lw=getWidth()-16;
        int lp=getHeight()-18;
        int lx=(getWidth()/2)-(lw/2);
        int ly=(getHeight()/2)-(lp/2)-7;
        g.setColor(0xFFFFFF);
        g.fillRoundRect(lx,ly,lw,lp,2,2);
        g.setColor(0x000000);
        g.drawRoundRect(lx,ly,lw,lp,2,2);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
        g.drawString("Level "+mLevel+ " Over",lx+3,ly+2,Graphics.LEFT|Graphics.TOP);

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

        g.drawString(""+paraDown,lx+3,ly+12,Graphics.LEFT|Graphics.TOP);
        g.drawImage(trooperImgs[3],lx+15,ly+12,Graphics.LEFT|Graphics.TOP);
        g.drawImage(trooperImgs[0],lx+15,ly+12,Graphics.LEFT|Graphics.TOP);
        g.drawString("X  1"+"   = "+(paraDown*1),lx+30,ly+12,Graphics.LEFT|Graphics.TOP);

        g.drawString(""+planeDown,lx+3,ly+25,Graphics.LEFT|Graphics.TOP);
        g.drawImage(planeImg,lx+15,ly+25,Graphics.LEFT|Graphics.TOP);

        g.drawString("X  3"+"   = "+(planeDown*3),lx+30,ly+25,Graphics.LEFT|Graphics.TOP);
        if(mLevel>1){
        g.drawString(""+chopperDown,lx+3,ly+37,Graphics.LEFT|Graphics.TOP);
        g.drawImage(heliImg,lx+15,ly+37,Graphics.LEFT|Graphics.TOP);

        g.drawString("X  2"+"   = "+(2*chopperDown),lx+30,ly+37,Graphics.LEFT|Graphics.TOP);
        }

                if ( mStatus == PLAY_STATUS ) {
                    mStatus = 5;
                    mStatusTimer = 0;
                                }
                                else {

                                    mStatusTimer++;
                                    if ( mStatusTimer > 25 ) {

                                    startAfterExploding();
                    mStatus = GET_READY_STATUS;
                    newLevel();
                                    }
                                }
            } // level Over
        }

        // A black 11-pixel bar along the bottom shows score, shells, troopers downed this level
        // and health, at fixed x offsets. The Help legend explains these labels.
        g.setColor(0xFFFF00);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        g.setColor(0x000000);
        g.fillRoundRect(0,Height-11,Width,11,2,2);
        g.setColor(0xFFFFFF);
        g.drawString("S:"+mScore,1,Height-10,Graphics.LEFT|Graphics.TOP);
        g.drawString("Sh:"+mShells,25,Height-10,Graphics.LEFT|Graphics.TOP);
        g.drawString("T:"+(paraDown*1),50,Height-10,Graphics.LEFT|Graphics.TOP);
        g.drawString("H:"+mHealth+"%",70,Height-10,Graphics.LEFT|Graphics.TOP);
        // While a name is being entered, every frame asks the midlet to show its form. first is
        // only cleared here.
        if(keyboardmode){
                        if ( first ) {
                    first = false;
                }


                        midlet.ShowForm();
        }
    }

    
    public void DrawTitle(Graphics g)
    {
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                    g.setColor(0x000000);
                    g.fillRoundRect(Width/2-30,Height/2-15,50,15,5,5);
                    g.setColor(0xFFFFFF);
            g.drawImage(title, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            g.setColor(0x000000);
                            g.fillRoundRect(0,Height-11,28,12,1,1);
                            g.setColor(0xFFFFFF);
                            g.drawString(" Next ",2+0,Height-11+2,Graphics.TOP|Graphics.LEFT);


    }
    
    /**
     * The menu text is part of the background image, and only the arrow moves. Its y is 2 +
     * acc*CurrentOption, with acc 9 on the main menu and 8 on the pause menu. For example, option
     * 3 puts the arrow at y 29 on the main menu and 26 on the pause menu.
     */
    public void DrawMainMenu(Graphics g)    
    {
        int acc=8;
        if(Page==9)
        {
            g.drawImage(pmenuimg,0,0,Graphics.LEFT|Graphics.TOP);
        }
        else{
            acc=9;
            g.drawImage(menuimg,0,0,Graphics.LEFT|Graphics.TOP);
        }
        g.drawImage(arrow,9,2+acc*CurrentOption,Graphics.LEFT|Graphics.TOP);

    }
    /**
     * Two pages of key help, chosen by gcpage, which paint sets from Page 3 or 31. The second page
     * says "Exit" because selecting it leaves to the menu.
     */
    private void DrawControl1(Graphics g) {

        g.setColor( 0xFFFFFF);
        g.fillRect( 0 , 0 , Width , Height );

        g.setColor(0x000000);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

        int a=10,em1=3;
        int yof=1;
        g.drawString("     Game controls",em1,1+a*0+yof,Graphics.TOP | Graphics.LEFT);
        g.drawString("Key    Action",em1,1+a*1+yof,Graphics.TOP | Graphics.LEFT);

        if(gcpage==0)
        {
        g.drawString("1".concat("     Move gun left"),em1,yof+(a)*2,Graphics.TOP | Graphics.LEFT);
        g.drawString("3".concat("     Move gun right"),em1,(a)*3,Graphics.TOP | Graphics.LEFT);
   g.drawString("2".concat("     Hold gun"),em1,(a)*4,Graphics.TOP | Graphics.LEFT);
   g.drawString("vertically",em1+21,(a)*5,Graphics.TOP | Graphics.LEFT);
   g.drawString("Next",em1,Height-10,Graphics.LEFT|Graphics.TOP);
        }
        else{
            g.drawString("4".concat("    Move tank left"),em1,yof+(a)*2,Graphics.TOP | Graphics.LEFT);
       g.drawString("6".concat("    Move tank right"),em1,yof+(a)*3,Graphics.TOP | Graphics.LEFT);
       g.drawString("5".concat("    Shoot"),em1,yof+(a)*4,Graphics.TOP | Graphics.LEFT);
       g.drawString("Exit",em1,Height-10,Graphics.LEFT|Graphics.TOP);
        }
    }


    /**
     * Shows the stored record, or "No record" when rname is null. keyPressed returns to the pause
     * menu when ppage is 8 and to the main menu otherwise.
     */
    private void DrawHighScore(Graphics g) {
        g.setColor( 0xFFFFFF);
        g.fillRect( 0 , 0 , Width , Height );

        g.setColor(0x000000);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

        int a=10,em1=3;
        g.drawString("  High score",em1+20,3+(a)*0,Graphics.LEFT|Graphics.TOP);
        if(rname==null)
        {
             g.drawString("No record",em1,1+a*2,Graphics.LEFT|Graphics.TOP);
        }
        else
        {
       g.drawString("Name  :"+rname,em1,1+a*2,Graphics.LEFT|Graphics.TOP);
       g.drawString("Score :"+rscore,em1,1+a*3,Graphics.LEFT|Graphics.TOP);
        }
   g.drawString("Exit",em1,1+a*5,Graphics.LEFT|Graphics.TOP);
    }
    /**
     * Three credit pages chosen by cpage. Each select press in keyPressed advances the page, and
     * after the third it returns to the menu.
     */
    private void DrawCredits(Graphics g) {

        g.setColor( 0xFFFFFF);
        g.fillRect( 0 , 0 , Width , Height );

        g.setColor(0x000000);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

        int a=10,em1=3;
        g.drawString("           About",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
        if(cpage==0){
        g.drawString("Examplesoft",em1, a*1+1, Graphics.LEFT | Graphics.TOP);
        g.drawString("Combat TankAttack" , em1 , (a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("Examplesoft Ltd" , em1 , (a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("English Nokia 6310i" ,em1, (a)*4+1, Graphics.LEFT | Graphics.TOP);
        g.drawString("Next",em1,1+a*5,Graphics.LEFT|Graphics.TOP);
        }
        else if(cpage==1) {
       g.drawString("\251Examplesoft 2002-03",em1, 1+a*1, Graphics.LEFT | Graphics.TOP);
       g.drawString("By downloading this" , em1 , 1+(a)*2, Graphics.LEFT | Graphics.TOP);
       g.drawString("game you accept all"  , em1 , 1+(a)*3, Graphics.LEFT | Graphics.TOP);
       g.drawString("terms of End-User"  , em1 , 1+(a)*4, Graphics.LEFT | Graphics.TOP);
       g.drawString("Next",em1,1+a*5,Graphics.LEFT|Graphics.TOP);
        }
        else if(cpage==2) {
       g.drawString("License Agreement.",em1,1+ a*1, Graphics.LEFT | Graphics.TOP);
       g.drawString("www.examplesoft." , em1 , 1+(a)*2, Graphics.LEFT | Graphics.TOP);
       g.drawString("example/eula.asp."  , em1 , 1+(a)*3, Graphics.LEFT | Graphics.TOP);
       g.drawString("Menu"  , em1 , 1+(a)*5, Graphics.LEFT | Graphics.TOP);

        }
    }

     //--------------------------OPTIONS - DRAW------------------------
    private void DrawOptions(Graphics g)
    {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, Width, Height);

        g.setColor(0x000000);
        int a=10;

        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

        g.drawString("     Settings ",13, 2, Graphics.TOP | Graphics.LEFT);

        // Each label shows the current flag, so the screen reflects a toggle on the next repaint.
        if (sndEnable)
        {
            g.drawString("  Sound     <ON >" , 8 , 2 + 10, Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            g.drawString("  Sound     <OFF>", 8 , 2 + 10, Graphics.TOP | Graphics.LEFT);
        }

        if (vibEnable)
        {
            g.drawString("  Vibrator  <ON >" , 8 , 2 + 10 * 2,  Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            g.drawString("  Vibrator  <OFF>", 8 , 2 + 10 * 2,  Graphics.TOP | Graphics.LEFT);
        }
          g.drawString("  Menu", 8 , 2 + 10 * 3,  Graphics.TOP | Graphics.LEFT);



        // The cursor y is 2 + (CurrentOption+1)*10, which lines up with the rows at 12, 22 and 32.
        // Option 0 sits beside Sound and option 2 beside Menu.
        if(CurrentOption <= 2)
        {
            g.drawString(">>" , 2,  2 + (CurrentOption + 1) * a, Graphics.LEFT | Graphics.TOP);
        }

        g.drawString("Select" , 5, 55, Graphics.LEFT | Graphics.TOP);
        
    }

    //--------------------------HELP SCREEN-----------------------------------
    private void DrawHelp(Graphics g) {

        // Six help pages chosen by cpage 0..5. The last page is the status bar legend and says
        // "Menu" because the next select press leaves help.
        g.setColor( 0xFFFFFF);
        g.fillRect( 0 , 0 , Width , Height );

        g.setColor(0x000000);
        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));

       
        int a=10,em1=2;
        if(cpage==0){
        g.drawString("           Help",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
         
        g.drawString("You, the leader of a", em1, 3+a*1, Graphics.LEFT | Graphics.TOP);
        g.drawString("tank unit are the sole", em1, 3+(a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("survivor of a brutal" , em1 , 3+(a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("enemy air attack and "  , em1 , 3+(a)*4, Graphics.LEFT | Graphics.TOP);
        g.drawString("Next",em1,3+a*5,Graphics.LEFT|Graphics.TOP);
        }
        else if(cpage==1) {
        g.drawString("           Help",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
         
        g.drawString("are caught behind ", em1, 3+a*1, Graphics.LEFT | Graphics.TOP);
        g.drawString("enemy lines. Your" , em1 , 3+(a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("orders are to be there"  , em1 , 3+(a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("till backup arrives! "  , em1 , 3+(a)*4, Graphics.LEFT | Graphics.TOP);
        g.drawString("Next",em1,3+a*5,Graphics.LEFT|Graphics.TOP);
        }
        else if(cpage==2) {
        g.drawString("           Help",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
         
        g.drawString("When you have no", em1, 3+a*1, Graphics.LEFT | Graphics.TOP);
        g.drawString("choice left, attack" , em1 , 3+(a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("is the best form of"  , em1 , 3+(a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("defence! Manoeuver "  , em1 , 3+(a)*4, Graphics.LEFT | Graphics.TOP);
        g.drawString("Next",em1,3+a*5,Graphics.LEFT|Graphics.TOP);

        }
        else if(cpage==3) {
        g.drawString("           Help",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
         
        g.drawString("your tank to fend ", em1, 3+(a)*1, Graphics.LEFT | Graphics.TOP);
        g.drawString("off the attacking " , em1 , 3+(a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("paratroopers & aim" , em1 , 3+(a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("well to blow off the"  , em1 , 3+(a)*4, Graphics.LEFT | Graphics.TOP);
        g.drawString("Next",em1,3+a*5,Graphics.LEFT|Graphics.TOP);

        }
        else if(cpage==4) {
        g.drawString("           Help",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
         
        g.drawString("planes & paratroopers", em1, 3+(a)*1, Graphics.LEFT | Graphics.TOP);
        g.drawString("out of the skies." , em1 , 3+(a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("Its time to launch" , em1 , 3+(a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("a TankAttack."  , em1 , 3+(a)*4, Graphics.LEFT | Graphics.TOP);
        g.drawString("Next",em1,3+a*5,Graphics.LEFT|Graphics.TOP);

        }
if(cpage==5) {
        g.drawString("           Help",em1,3+(a)*0,Graphics.LEFT|Graphics.TOP);
        g.drawString("Legend", em1, 3+(a)*1, Graphics.LEFT | Graphics.TOP);
        g.drawString("S:  Score", em1, 3+(a)*2, Graphics.LEFT | Graphics.TOP);
        g.drawString("Sh: Shells",em1 , 3+(a)*3, Graphics.LEFT | Graphics.TOP);
        g.drawString("T:  Trooper" , em1 , 3+(a)*4, Graphics.LEFT | Graphics.TOP);
        g.drawString("Menu",em1 , 3+(a)*5, Graphics.LEFT | Graphics.TOP);

        }
    }

   

    /**
     * Draws the gun sprite for mDirection and then the tank body over it. Each gun sprite's bottom
     * sits nk (1) pixel below mGunY, so it joins the tank top. Each sprite has its own x offset to
     * line up with the turret.
     */
    private void DrawTank(Graphics g) {

        g.setColor(102,102,102);

        /* draw the gun for the current direction */
        int nk=1;
        switch(mDirection)
        {
            case 1:

                g.drawImage(gunImgs[1],mGunX-4,mGunY-gunImgs[1].getHeight()+nk,Graphics.LEFT|Graphics.TOP);

            break;
          case 0:

                g.drawImage(gunImgs[0],mGunX-gunImgs[0].getWidth()/2-5,mGunY-gunImgs[0].getHeight()+nk,Graphics.LEFT|Graphics.TOP);

            break;
        case 2:

                g.drawImage(gunImgs[2],mGunX-gunImgs[2].getWidth()/2-1,mGunY-gunImgs[2].getHeight()+nk,Graphics.LEFT|Graphics.TOP);

            break;
        }

        g.drawImage(tankImg,mGunX-tankWidth/2,mGunY,Graphics.LEFT|Graphics.TOP);
    }

    /**
     * Clears every input intent, so a key pressed before a level change or restart does not carry
     * into the next one.
     */
    public void resetMovement() {
        mShooting=false;
        mTurningRight=false;
        mTurningLeft=false;
        mMoveRight=false;
        mMoveLeft=false;

    }
     /**
      * At most one intent is applied per call, in this order: turn left, turn right, move left,
      * move right. Turns are consumed. Moves are not, so the tank keeps sliding 5 pixels per call
      * until another key clears the flag.
      */
     public void handleGun()
	{
            if ( mStatus == PLAY_STATUS || mStatus == GET_READY_STATUS )
	  {
            if(mTurningLeft)
            {
                if(mDirection>0)
                {
                    mDirection--;
                }
            mTurningLeft=false;
            }
            else if(mTurningRight)
            {
                if(mDirection<2)
                {
                    mDirection++;
                }
            mTurningRight=false;
            }
            else if(mMoveLeft)
            {
                // The clamp takes effect one step late. With tankWidth 20 and mGunX 12, the tank
                // moves to 7, and the next call snaps it to 10.
                if(mGunX>tankWidth/2)
                {
                    mGunX-=5;
                }
                else
                {
                    mGunX=tankWidth/2;
                }
            }
            else if(mMoveRight)                {
                if(mGunX<getWidth()-tankWidth/2)
                {
                    mGunX+=5;
                }
                else
                {
                    mGunX=getWidth()-tankWidth/2;
                }
            }

            // Firing needs PLAY_STATUS and at least one shell. With no shells the method returns
            // before the shooting flag is cleared.
            if (mShooting && mStatus == PLAY_STATUS ) {
                if(mShells==0)
                   return;

                // Wraps the bullet slot index before use, so slot 20 becomes slot 0.
                if (mLastBullet >=mMaxBullets ) {
                        mLastBullet = 0;

                }

		// Each direction starts its bullet from a different point near the gun tip, relative to
		// the tank's centre and top. The step vector comes from dirx and diry for the same
		// direction.
		switch (mDirection) {
                case 1:
                    mBullets[mLastBullet].fire(mGunX-1,mGunY-4, dirx[mDirection], diry[mDirection],mDirection);
		    break;
                case 0:
                                {
                    mBullets[mLastBullet].fire(mGunX-5+3,mGunY-4, dirx[mDirection], diry[mDirection],mDirection);
                                }
		    break;
                case 2:
                    {
                        mBullets[mLastBullet].fire(mGunX+5-3,mGunY-6, dirx[mDirection], diry[mDirection],mDirection);
                                }
		    break;
		case 3:
                    mBullets[mLastBullet].fire(mGunX-2,mGunY-5, dirx[mDirection], diry[mDirection],mDirection);
		    break;
		case 4:
                  mBullets[mLastBullet].fire(mGunX+10,mGunY-15, dirx[mDirection], diry[mDirection],mDirection);
		    break;
                case 5:
                    mBullets[mLastBullet].fire(mGunX+8,mGunY-14, dirx[mDirection], diry[mDirection],mDirection);
		    break;
                case 6:
                    mBullets[mLastBullet].fire(mGunX+5,mGunY+2, dirx[mDirection], diry[mDirection],mDirection);
                    break;
		}
                        mShooting=false;
                mLastBullet++;mShells--;

                // The last shell ends the game. Starting from 50, the 50th shot sets
                // EXPLODING_STATUS, and DrawGame then plays the tank explosion.
                if(mShells<=0)
                    mStatus=EXPLODING_STATUS;

             }

          }

	}

     /* add an exploding bomb */
    void addExplosion ( int x , int y ) {

        // Round-robin over the 18 slots, so a 19th explosion reuses slot 0.
        if ( mLastExplosion >= mMaxExplosions ) {
            mLastExplosion = 0;
        }
        mExplosions[mLastExplosion].stationary( x , y );
        mLastExplosion++;
    }

     /* start game after gun has exploded */
    void startAfterExploding() {
        // Used between levels and after the tank explodes. It clears input, aims the gun up,
        // empties the bullet, bomb and explosion pools, stops the aircraft, restarts the status
        // timer and removes every trooper.
        resetMovement();
       
        mDirection=1;

        removeAllBullets();
        removeAllBombs();
        removeAllExplosions();

        
        for(int i=0;i<MAX_PLANES;i++)
        {       
            planes[i].stop();
        }
        // Choppers are stopped only from level 2, matching the levels in which DrawGame runs them.
        if( mLevel > 1 ) {
            for(int i=0;i<MAX_CHOPPERS;i++)
            {
                choppers[i].stop();
            }
        }
        mStatusTimer = 0;

        /* remove all troopers */

        mTroopers.removeAllElements();
    }

    /* remove all explosions object that is set alive */

    private void removeAllExplosions() {

        // Deactivates every slot by zeroing its mStatus field instead of reallocating the pool.
        for ( int i=0;i<mMaxExplosions;i++ ) {
            mExplosions[i].mStatus = 0;
        }
    }

     /* add a new wave */
    public void newWave() {
        // Resets the difficulty values to their baseline. Setting mWave to 0 means the following
        // newLevel call makes it 1, giving a quota of 5 troopers.
        mMaxBombOnScreen = 5;
	    mMaxDelayBetweenBombs = 10;
      	mBombYSpeed = 2;
    	  mNumBombsToBeDeployedAtATime = 1;

        mTrooperYSpeed = 2;

        mMaxTroopersOnScreen = 4;
        mMaxDelayBetweenTroopers = 20;
        mDelayBetweenPlanes = 300;
        mNumTroopersToBeDeployedAtATime = 1;
	      mWave = 0;


    }

    /* remove all bullets */

    private void removeAllBullets() {

        // Hides every pooled bullet, so none carry over into the next level or game.
        for ( int i=0;i<mMaxBullets;i++ ) {
            mBullets[i].hide();
        }
    }

     /* remove all bombs */

    private void removeAllBombs() {
        for ( int i=0;i<mMaxBomb;i++ ) {
            mBombs[i].hide();
        }
    }


    /**
     * Clears score and tallies for a fresh game, but not mStatus or the level layout. keyPressed
     * follows it with newWave and newLevel.
     */
    public void newGame() {

        mLevel = 0;
        mWave = 0;
        mScore = 0;
        mHealth=100;
        mShells = 50;
        paraDown=0;
        planeDown=0;
        chopperDown=0;
        paraEscaped=5;
        
        Trooper.mTroopImage = trooperImgs[0];
    }

    public void newLevel() {

        // Tallies are per level, so the summary panels show only this level's kills.
        paraDown=0;
        planeDown=0;
        chopperDown=0;
        paraEscaped=5;
        mLevel++;
        
        // Level 1 starts with straight-falling troopers. Levels 10 and 20 switch to zig-zag below.
        if ( mLevel == 1 ) { 
            mTroopers.setZigZag(false);
        }

      	/* 2 paras at a time from level 4 */
        
        if ( mLevel == 4 ) {
            // Troopers dropped per deployment, by level: 1 on levels 1-3 (from newWave), 2 on
            // levels 4-6, 1 on levels 7-12, then 2 from level 13. Level 20 ends at 1, because the
            // newWave call below runs after these checks; level 21 sets 2 again.
            mNumTroopersToBeDeployedAtATime = 2;
        }
        
        if ( mLevel > 6 ) {
            mNumTroopersToBeDeployedAtATime = 1;
        }
        if ( mLevel >= 13 ) {
            mNumTroopersToBeDeployedAtATime = 2;
        }

        if ( mLevel == 20 ) {
            mNumTroopersToBeDeployedAtATime = 2;
        }

        // Level 10 returns to the baseline and then raises the fall speed to 3. Because newWave
        // zeroes mWave, the ++ below makes it 1 and the quota falls back to 5.
        if ( mLevel == 10 ) {

            newWave();
            mTrooperYSpeed ++;
            mTroopers.setZigZag(true);
            Trooper.mTroopImage = trooperImgs[0];
        }
        // Level 20 resets again, with the fall speed at 2 and zig-zag on.
        if ( mLevel == 20 ) {

            newWave();
            mTrooperYSpeed = 2;
            mTroopers.setZigZag(true);
        }
          mWave++;
                  ResetGun();
        // The plane delay grows by 35 per level up to 700. From newWave's 300, level 1 gets 335.
        mDelayBetweenPlanes +=35;
        if(mDelayBetweenPlanes > 700)
            mDelayBetweenPlanes = 700;
        // Every second wave allows one more trooper on screen, up to 15. From newWave's 4, wave 2
        // allows 5.
        if ( (mWave % 2  )== 0) {
            mMaxTroopersOnScreen++;
            if ( mMaxTroopersOnScreen > 15) {
                mMaxTroopersOnScreen = 15;
            }
        }

        /* shorten delay between troopers */
        mMaxDelayBetweenTroopers--;
        if ( mMaxDelayBetweenTroopers < 3 ) {
            mMaxDelayBetweenTroopers = 3;
        }
        mDelayBetweenTroopers = mMaxDelayBetweenTroopers;

        // The quota is 5 troopers per wave, capped at 50. For example, wave 3 needs 15 and wave 12
        // needs 50.
        mMaxTroopersOnThisLevel = (mWave * 5 );
        if ( mMaxTroopersOnThisLevel > 50 ) {
            mMaxTroopersOnThisLevel = 50;
        }

        mNumTroopersKilled = 0;


        if ( mTrooperYSpeed > 6 ) {
            mTrooperYSpeed = 6;
        }


        // The trooper list is emptied and the game enters get-ready with the gun aimed up and no
        // pending input.
        mTroopers.clear();

        mStatus = GET_READY_STATUS;
        mStatusTimer = 0;
        mDirection = 1; // up
        resetMovement();
        /* restart explosion slot index */
        mLastExplosion = 0;
        
    }

    /**
     * Called once per tick while the quota is unmet. The counter must exceed
     * mMaxDelayBetweenTroopers while fewer than mMaxTroopersOnScreen troopers are on screen; then
     * up to mNumTroopersToBeDeployedAtATime troopers drop at once.
     */
    private void deployTroopers() {

        int rand; // for Trooper Random
        mDelayBetweenTroopers++;
        if ( mDelayBetweenTroopers  > mMaxDelayBetweenTroopers && mTroopers.size() < mMaxTroopersOnScreen ) {

            /* create trooper */

            mDelayBetweenTroopers = 0; // Reset Delay Time

      	// Dead plus on-screen troopers count as already deployed, so the quota is never exceeded.
      	// With a quota of 10, 8 dead and 1 falling, only one more is added even when two may drop
      	// at once.
      	int troopDeployedOnThisLevel = TrooperVector.mDeadTroopers + mTroopers.size();
      	int numAdded = 0;

      		while ((numAdded < mNumTroopersToBeDeployedAtATime) && troopDeployedOnThisLevel < mMaxTroopersOnThisLevel ) {
        		troopDeployedOnThisLevel++;
        		numAdded++;

        // The unsigned shift makes the random value non-negative, so rand is in 0..Width-1.
        rand=(random.nextInt()>>>1)%Width;

        // An x of 0 is moved to Trooper.mChuteWidth+10, and 96 or more is moved to Width-10. For
        // example, 100 becomes Width-10.
        if(rand <=0 ){
                rand=Trooper.mChuteWidth+10;
        }
        if(rand>=96){
                rand=Width-10;
        }
        mTroopers.add( new Trooper(rand, 0, mTrooperYSpeed));

            }
            }
    }


    protected void keyPressed(int keyCode) {
    
            // Keys are checked first and Page second. Left, right, 1, 2 and 3 affect play only on
            // Page 8, in PLAY or in GET_READY without name entry, and they clear the other
            // intents.
            if(keyCode == leftKey || keyCode==KEY_NUM4)
            {
                switch(Page)
                {
                    case 8:

                   if (mStatus==PLAY_STATUS || (mStatus==GET_READY_STATUS && !keyboardmode))

                    {
                       mTurningLeft=false;
                       mTurningRight=false;
                       mMoveRight = false;
                       mMoveLeft=true;

                    }   
                }
            }
            else if(keyCode==KEY_NUM5||keyCode==-6)  {

                // Key 5 and raw code -6 both act as select. On Page 8 key 5 fires, while -6 opens
                // the pause menu.
                switch(Page){
                    case 0:

                    Page=1;
                    break;
                //--------------------------TITLE-----------------------------
                
                    case 1:
                    
                    // The logo and title images are dropped before leaving the title, since no
                    // later page draws them; the gc call can then reclaim them.
                    if (title != null)
                    {
                    title = null;
                    }
                    if (logo != null)
                    {
                    logo = null;
                    }
                    
                    System.gc();
                
                    /* get a new object reference from the record store */
                    gdm=new GameDataManager(this);

                
                    // The record and settings are loaded once, on leaving the title, through the
                    // new GameDataManager.
                    gdm.GetRecords();

                        gdm.getSettings();
                        CurrentOption=0;
                        Page = 2;
                
            break;

		   
                //-----------------MAIN MENU---------------------------------------------
                    case 2:
                    // Main menu entries 0..6 are new game, help, controls, high score, options,
                    // credits and exit.
                    switch (CurrentOption)
                    {	
                        case 0:

                        //NEW GAME
                this.init();
                // The order matters: newWave sets the baseline that newLevel then adjusts for
                // level 1.
                newGame();
                this.newWave();
                this.newLevel();

                System.gc();

                /* Set page to in game state */
                Page = 8;
                        break;
                        case 1:

                        cpage=0;
                            Page = 5;
                        break;

                    case 2:

                        Page=3;
                        break;
                    case 3:
                    //HIGH SCORE
                        Page=7;
                        break;
                    case 4:

                    CurrentOption=0;
                    Page=4;
                        break;

                    case 5:
                    //--------------------------CREDITS------------------------------------
                        Page=6;
                        break;

                    case 6:
                    //EXIT
                        midlet.exitMIDlet();
                        break;
                    }


            break;
                
                // The first controls page leads to the second, which returns to whichever menu
                // ppage names.
                case 3:
                Page=31;
                break;
                case 31:
                    cpage=0;
                    if(ppage==2)
                    {
                        Page=2;
                    }
                    else if(ppage==8)
                    {
                        Page=9;
                    }
                
            break;

            //--------------------------OPTIONS-----------------------------------------
                case 4:
                
                    // Each toggle is saved immediately through saveSettings, with slot 0 for sound
                    // and slot 1 for vibration and value 1 or 0.
                    if(CurrentOption == 0)   //sound
                    {
                        sndEnable = !sndEnable;
                    
                        if (sndEnable)
                        {
                            gdm.saveSettings(0, 1);
                        }
                        else
                        {
                            gdm.saveSettings(0, 0);
                        }
                    }
                    else if(CurrentOption == 1)      //Vibrator
                    {
                        vibEnable = !vibEnable;
                    
                        if (vibEnable)
                        {
                            gdm.saveSettings(1, 1);
                        }
                        else
                        {
                            gdm.saveSettings(1, 0);
                        }
                    }
                    else if(CurrentOption == 2)     //Back to Menu
                    {
                    // Returning from options leaves the cursor on the Options entry: 4 in the main
                    // menu, 5 in the pause menu.
                    cpage=0;
                    if(ppage==2)
                    {
                        CurrentOption = 4;
                        Page = 2;   //main menu
                    }
                    else if(ppage==8)
                    {
                        CurrentOption = 5;
                        Page = 9;

                    }
                }
            break;
                case 5:
            //--------------------------HELP-----------------------------------------

                if(cpage < 5)
                {
                    // Help advances through pages 0..5, and the select press on page 5 returns to
                    // ppage's menu.
                    cpage++;
                    Page=5;
                }
                else
                {
                    cpage=0;
                    if(ppage==2)
                    {
                        Page=2;
                    
                    }
                    else if(ppage==8)
                    {
                        Page=9;


                    }
                    
                }
            break;

                case 6:
            //--------------------------CREDITS------------------------------------
                    if(cpage < 2)
                {
                    // Credits advance through pages 0..2 in the same way.
                    cpage++;
                    Page=6;
                }
                else
                {
                    cpage=0;
                    if(ppage==2)
                    {
                        Page=2;
                    }
                    else if(ppage==8)
                    {
                        Page=9;
                    }
                    
                }
            break;

            case 7:
            //-------------------------HIGH SCORE-----------------------------------
                    Page = (ppage == 8) ? 9 : 2;
                break;

        

                case 8:
            //--------------------------IN GAME------------------------------------
                if(keyCode==-6)
                {
                // Pausing sets ppage to 8, so help, controls, options, credits and high score
                // return to the pause menu. It is ignored during game over.
                if(mStatus != GAME_OVER_STATUS)
                {
                    ppage=8;
                    Page=9;

                }
                break;
                }
                    else if (mStatus!=PLAY_STATUS &&mStatus!=GET_READY_STATUS)
                {
                    return;
                }
                else
                    {
                    // Select in play or get-ready requests one shot. handleGun fires it only in
                    // PLAY_STATUS.
                    mMoveRight = false;
                    mMoveLeft=false;
                   mTurningRight=false;
                    mTurningLeft=false;
                    mShooting=true;
                    if ( sndEnable && gameSoundPlayer.getState() == Sound.SOUND_STOPPED )
                    {
                       gameSoundPlayer.playSound(1,
                       DART_HIT_SOUND_BYTES, 1, 1);
                    }
                return;
            }


            case 9:
            //--------------------------PAUSE MENU------------------------------------
                switch (CurrentOption)
                {    

                // Pause menu entries 0..7 are resume, new game, help, controls, high score,
                // options, credits and exit.
                case 0: Page=8;
                    break;
                    
                case 1:
                    
                this.init();
                newGame();
                this.newWave();
                this.newLevel();
                
                System.gc();

                /* Set page to in game state */
                Page = 8;

                    break;

                case 2:

                cpage=0;
                    Page = 5;
                    
                    break;

                case 3:Page=3;
                        break;
                
                case 4:
                    Page  = 7;
                    break;
                case 5:
                    
                    CurrentOption = 0;
                    Page = 4;
                    
                    break;
                case 6:
                    Page  = 6;
                    break;

                    case 7:

                        midlet.exitMIDlet();
                    
                }
            break;
        // Page 97 has no paint case. A select press here goes to the main menu.
        case 97:
            Page=2;
            break;
        }

            }       
            else if(keyCode == rightKey || keyCode==KEY_NUM6)
            {
                switch(Page)                    
                {
                    case 8:
                if (mStatus==PLAY_STATUS || (mStatus==GET_READY_STATUS && !keyboardmode))

                    {
                        mTurningLeft=false;
                       mTurningRight=false;
                       mMoveRight = true;
                       mMoveLeft=false;
                    }   
                        
                }
            }
            else if(keyCode == KEY_NUM1)
            {
               
		
                switch(Page)                    
                {
                case 8:
                if (mStatus==PLAY_STATUS || (mStatus==GET_READY_STATUS && !keyboardmode))

                    {
                        mTurningLeft=false;
                       mTurningRight=false;
                        mMoveRight = false;
                       mMoveLeft=false;
                        mDirection=0;
                    }
                break;
                }
            }
        else if(keyCode ==KEY_NUM2||keyCode==upKey||keyCode==-1){
                switch(Page)
                    {
                            case 2:
                                // Menu movement wraps within each page's range: 0..6 on the main
                                // menu, 0..7 on the pause menu and 0..2 in options.
                                CurrentOption--;
                                if(CurrentOption < 0)
                                {
                                    CurrentOption = 6;
                                }
                            break;
                    case 9:
                            CurrentOption--;
                            if(CurrentOption < 0)
                            {
                                CurrentOption = 7;
                            }
                        break;
                        case 4:

                            CurrentOption--;
                            if(CurrentOption < 0)
                            {
                                CurrentOption = 2;
                            }
                        break;

                case 8:
                if (mStatus==PLAY_STATUS || (mStatus==GET_READY_STATUS && !keyboardmode))

                    {
                        mTurningLeft=false;
                       mTurningRight=false;
                        mMoveRight = false;
                        mMoveLeft=false;
                        // Key 2 or up aims straight up. Key 1 aims left and key 3 aims right, each
                        // setting mDirection directly.
                        mDirection=1;
                    }
                        break;
                    }
                
            }
            
        else if(keyCode==KEY_NUM3||keyCode==downKey||keyCode==-2){

            switch(Page){
                case 2:
                    CurrentOption++;
                    if(CurrentOption > 6)
                    {
                        CurrentOption = 0;
                    }
                break;
                case 9:

                    CurrentOption++;
                    if(CurrentOption > 7)
                    {
                        CurrentOption = 0;
                    }
                break;
                 case 4:

                            CurrentOption++;
                            if(CurrentOption > 2)
                            {
                                CurrentOption = 0;
                            }
                        break;
                case 8:
                    // The down key does nothing in play, so only key 3 aims right there.
                    if(keyCode==downKey||keyCode==-2)
                    {
                    }
                    else if (mStatus==PLAY_STATUS || (mStatus==GET_READY_STATUS && !keyboardmode))

                    {
                        mTurningLeft=false;
                       // mTurningRight is also set, but handleGun cannot step past 2, so it only
                       // clears the flag.
                       mTurningRight=true;
                       mMoveRight = false;
                       mMoveLeft=false;
                        mDirection=2;
                    }
                break;
            }
            
        }

    }


     /**
      * Acts only on the fire key or 5 while Page is 4, clearing mShooting if mStatus is play or
      * get-ready.
      */
     protected void keyReleased(int keyCode) {

        if(keyCode == fireKey || keyCode==KEY_NUM5)
        {
            switch(Page)
            {
                case 4:
                   if (mStatus!=PLAY_STATUS &&mStatus!=GET_READY_STATUS)

                    {

                        return;

                    } 
                    mShooting =false;
                break;
            }
        }
     }

    /**
     * When the canvas is hidden during a game, the game moves to the pause menu with ppage 8, so
     * it comes back paused.
     */
    public void hideNotify(){
        if(Page==8)
        {
            ppage=8;
            Page=9;
            repaint();
        }
        repaint();

    }

    /**
     * Only requests garbage collection and releases nothing itself.
     */
    public void destroy()
    {
        System.gc();
    }


}
