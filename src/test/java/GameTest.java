/*
 * Drives the one shared MIDlet through Phone: key presses are handled on its event thread, and
 * waits poll until the game's timer thread reaches a state. Each test starts at the main menu
 * through the @Before method. The game's statics, such as Page, mScore and mShells, outlive each
 * test, so each test first sets what it relies on. The helpers build on each other: gameOver calls
 * play, and shootTrooper and shootPlane fire a Bullet slot directly instead of aiming the tank.
 * Direct changes to game state go through Phone.onEventThread, where key events are handled too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The jobs of ../shared/JOBS.md, and the rules they rest on, on one MIDlet that the host runs. */
public class GameTest {

    /**
     * Canvas of the shared MIDlet, taken again before each test.
     */
    GameCanvas canvas;

    @Before
    public void atTheMainMenu() throws Exception {
        Phone.menu();
        canvas = Phone.canvas;
    }

    /** New game from the main menu, until GET READY is over. */
    void play() throws Exception {
        // 5 on option 0, which menu() sets, starts a new game: page 8, level 1.
        Phone.press('5');
        assertEquals(8, GameCanvas.Page);
        assertEquals(1, canvas.mLevel);
        // Status 2 is play, reached on the timer thread once GET READY is over, so it is polled.
        Phone.waitFor("play", () -> canvas.mStatus == 2);
    }

    /** 5 pressed in play: the tank fires a shell on the timer's next tick. */
    void fireShell() throws Exception {
        // mLastBullet changes when the timer fires the shell, not when the key is handled, hence
        // the wait.
        final int last = canvas.mLastBullet;
        Phone.press('5');
        Phone.waitFor("a shell fired", () -> canvas.mLastBullet != last);
    }

    /** A shell fired from just under a falling trooper's chute; the game's loop does the rest. */
    void shootTrooper() throws Exception {
        final int dead = TrooperVector.mDeadTroopers;
        // Each poll tries again, because a fitting trooper may not be in the air yet and a shell
        // that misses leaves the count unchanged.
        Phone.waitFor("a trooper shot", () -> {
            Phone.onEventThread(() -> {
                // The count check stops firing once a trooper shot in an earlier poll is down.
                for (int i = 0; i < canvas.mTroopers.size() && TrooperVector.mDeadTroopers == dead; i++) {
                    Trooper t = (Trooper) canvas.mTroopers.elementAt(i);
                    // Aims only at troopers in status 1 with a chute on screen and a trooper still
                    // above y 35.
                    if (t.mStatus == 1 && t.mYChutePos > 0 && t.mYTroopPos < 35) {
                        // Slot 0 is fired from 2 right of the chute's left edge and 1 below its
                        // bottom, with x speed 0 and y speed -3; handleGun is not called.
                        canvas.mBullets[0].fire(t.mXChutePos + 2, t.mYChutePos + Trooper.mChuteHeight + 1, 0, -3, 1);
                        // This return ends only the Runnable; the outer lambda then reads the
                        // count.
                        return;
                    }
                }
            });
            return TrooperVector.mDeadTroopers > dead;
        });
    }

    /** A shell fired into one of these planes once it flies on the screen. */
    void shootPlane(final Plane[] planes) throws Exception {
        // Planes and choppers keep their own counters, and their sum lets one helper serve both
        // arrays.
        final int down = canvas.planeDown + canvas.chopperDown;
        Phone.waitFor("a plane shot", () -> {
            Phone.onEventThread(() -> {
                for (int i = 0; i < planes.length && canvas.planeDown + canvas.chopperDown == down; i++) {
                    Plane p = planes[i];
                    // A plane in state 1, with x between 0 and 70 and no chute in the way.
                    if (p.state == 1 && p.x > 0 && p.x < 70 && clear(p.x)) {
                        // Slot 1 is fired from 6 right of the plane's x and 1 below its y, a
                        // different slot from the one shootTrooper uses.
                        canvas.mBullets[1].fire(p.x + 6, p.y + 1, 0, -3, 1);
                        return;
                    }
                }
            });
            return canvas.planeDown + canvas.chopperDown > down;
        });
    }

    /** No chute near the planes' height around x, to take a shell meant for a plane. */
    boolean clear(int x) {
        // A chute within 25 of x across, with its top above y 25, could take the shell first; for
        // example, a chute at x 50, y 10 blocks a plane at x 40.
        for (int i = 0; i < canvas.mTroopers.size(); i++) {
            Trooper t = (Trooper) canvas.mTroopers.elementAt(i);
            if (t.mStatus == 1 && Math.abs(t.mXChutePos - x) < 25 && t.mYChutePos < 25) {
                return false;
            }
        }
        return true;
    }

    /** The last shell fired, GAME OVER once it is gone, with this score against the record. */
    void gameOver(final int score, final int record) throws Exception {
        // The record is set before play, so GAME OVER compares the score against it.
        canvas.rscore = record;
        play();
        Phone.onEventThread(() -> {
            // With one shell left, the next 5 fires it and the tank then explodes, as
            // noShellWhenShellsRunOut shows with status 1.
            GameCanvas.mScore = score;
            GameCanvas.mShells = 1;
        });
        Phone.press('5');
        // Status 1 is the explosion and status 6 the GAME OVER page.
        Phone.waitFor("the tank to explode", () -> canvas.mStatus == 1);
        Phone.waitFor("GAME OVER", () -> canvas.mStatus == 6);
    }

    @Test
    public void job2_titleReadsHighScoreAndSettings() throws Exception {
        // A separate GameDataManager writes straight to the record store; GetRecords runs before
        // saveRecords, and getSettings before saveSettings.
        GameDataManager store = new GameDataManager(canvas);
        store.GetRecords();
        canvas.rscore = 42;
        store.nameStr = "Ann";
        store.saveRecords();
        store.getSettings();
        // Settings 0 and 1 are stored as 0, which the title page reads back as sound and vibrator
        // off.
        store.saveSettings(0, 0);
        store.saveSettings(1, 0);
        // The values in memory are cleared or set the other way, so what the assertions see can
        // come only from the store.
        canvas.rscore = 0;
        GameCanvas.rname = null;
        GameCanvas.sndEnable = true;
        GameCanvas.vibEnable = true;

        // Page 1 is the title page; a 5 there reads the store and opens the main menu, page 2.
        GameCanvas.Page = 1;
        Phone.press('5');
        assertEquals(2, GameCanvas.Page);
        assertEquals("Ann", GameCanvas.rname);
        assertEquals(42, canvas.rscore);
        assertFalse(GameCanvas.sndEnable);
        assertFalse(GameCanvas.vibEnable);
    }

    @Test
    public void job3_mainMenuArrowMovesAndWraps() throws Exception {
        // '3' and -2 each move the arrow one down, from 0 to 2.
        Phone.press('3', -2);
        assertEquals(2, canvas.CurrentOption);
        // '2' and -1 each move it one up and wrap: 2, 1, 0, then 6, the last of 7 options.
        Phone.press('2', -1, -1);
        assertEquals(6, canvas.CurrentOption);
        // One down from 6 wraps to 0.
        Phone.press('3');
        assertEquals(0, canvas.CurrentOption);
    }

    @Test
    public void job4_playMovesAimsAndFires() throws Exception {
        play();
        // Waits for a trooper and for the first plane's x to pass -130, so the shots below have
        // targets.
        Phone.waitFor("troopers and a plane", () -> canvas.mTroopers.size() > 0 && canvas.planes[0].x > -130);

        // One press of 6 is enough for the gun to travel until its centre is half a tank from the
        // right edge of the 96 pixel screen; -3 does the same to the left.
        Phone.press('6');
        Phone.waitFor("the right edge", () -> GameCanvas.mGunX == 96 - canvas.tankWidth / 2);
        Phone.press(-3);
        Phone.waitFor("the left edge", () -> GameCanvas.mGunX == canvas.tankWidth / 2);

        // 1, 3 and 2 set aim 0, 2 and 1 without a wait, so the key handler sets it directly.
        Phone.press('1');
        assertEquals(0, GameCanvas.mDirection);
        Phone.press('3');
        assertEquals(2, GameCanvas.mDirection);
        Phone.press('2');
        assertEquals(1, GameCanvas.mDirection);

        fireShell();
        // A game starts with 50 shells, so one fired leaves 49.
        assertEquals(49, GameCanvas.mShells);
        // The slot fired last is mLastBullet - 1.
        final Bullet shell = canvas.mBullets[canvas.mLastBullet - 1];
        Phone.waitFor("the shell gone", () -> shell.mStatus == 0);

        // A trooper hit gives 1 point and 1 shell back and adds one to paraDown; a plane hit then
        // gives 3 of each, 4 in all.
        int score = GameCanvas.mScore;
        int shells = GameCanvas.mShells;
        int shot = canvas.paraDown;
        shootTrooper();
        assertEquals(score + 1, GameCanvas.mScore);
        assertEquals(shells + 1, GameCanvas.mShells);
        assertEquals(shot + 1, canvas.paraDown);
        shootPlane(canvas.planes);
        assertEquals(score + 4, GameCanvas.mScore);
        assertEquals(shells + 4, GameCanvas.mShells);
    }

    @Test
    public void job5_levelOverThenNextLevel() throws Exception {
        // Level 1 has 5 troopers, as levelCounts shows, so 5 hits end it.
        play();
        for (int i = 0; i < 5; i++) {
            shootTrooper();
        }
        // Status 5 is Level Over and 4 is GET READY; the game goes from one to the next by itself.
        Phone.waitFor("Level 1 Over", () -> canvas.mStatus == 5);
        Phone.waitFor("level 2 GET READY", () -> canvas.mLevel == 2 && canvas.mStatus == 4);
        assertEquals(10, canvas.mMaxTroopersOnThisLevel);
        Phone.waitFor("play", () -> canvas.mStatus == 2);
        // Level 2 sends choppers, whose hits count in chopperDown.
        shootPlane(canvas.choppers);
        assertEquals(1, canvas.chopperDown);
    }

    @Test
    public void job6_gameOverWithoutRecordGoesToTheMenu() throws Exception {
        // A score of 0 does not beat a record of 100, so the tally ends at the menu with no name
        // form.
        gameOver(0, 100);
        Phone.waitFor("the main menu", () -> GameCanvas.Page == 2);
        assertFalse(canvas.keyboardmode);
    }

    @Test
    public void job7_newRecordIsEnteredAndStored() throws Exception {
        // A score of 5 beats 3, so a Form for the name is shown.
        gameOver(5, 3);
        Phone.waitFor("the name form", () -> Display.getDisplay(Phone.midlet).getCurrent() instanceof Form);
        Phone.midlet.highScoreName_TF.setString("Bob");
        Phone.onEventThread(() -> Phone.midlet.commandAction(new Command("Save", Command.BACK, 1),
                Display.getDisplay(Phone.midlet).getCurrent()));
        // Saving opens the high score page, 7, holding the new name and score.
        assertEquals(7, GameCanvas.Page);
        assertEquals("Bob", GameCanvas.rname);
        assertEquals(5, canvas.rscore);

        // Memory is cleared and GetRecords runs again, which shows the pair reached the store.
        GameCanvas.rname = null;
        canvas.rscore = 0;
        GameCanvas.gdm.GetRecords();
        assertEquals("Bob", GameCanvas.rname);
        assertEquals(5, canvas.rscore);
        Phone.press('5');
        assertEquals(2, GameCanvas.Page);
    }

    @Test
    public void job8_highScorePageAndBack() throws Exception {
        // Three moves down reach option 3, the high score page.
        Phone.press('3', '3', '3');
        Phone.press('5');
        assertEquals(7, GameCanvas.Page);
        Phone.press('5');
        assertEquals(2, GameCanvas.Page);
    }

    @Test
    public void job9_optionsAreStoredAndReadBack() throws Exception {
        GameCanvas.sndEnable = true;
        GameCanvas.vibEnable = true;
        // Four moves down reach option 4, which opens the options page, page 4.
        Phone.press(-2, -2, -2, -2, '5');
        assertEquals(4, GameCanvas.Page);
        // 5 toggles sound, 3 moves down, and 5 toggles the vibrator.
        Phone.press('5', '3', '5');
        assertFalse(GameCanvas.sndEnable);
        assertFalse(GameCanvas.vibEnable);
        // The third option returns to the main menu with the arrow still on option 4.
        Phone.press('3', '5');
        assertEquals(2, GameCanvas.Page);
        assertEquals(4, canvas.CurrentOption);

        // Back on the title page, the stored values must come out, not these.
        GameCanvas.sndEnable = true;
        GameCanvas.vibEnable = true;
        GameCanvas.Page = 1;
        Phone.press('5');
        assertFalse(GameCanvas.sndEnable);
        assertFalse(GameCanvas.vibEnable);

        // Enters options and toggles sound once; getSettings then shows the store took the change
        // at once.
        Phone.press(-2, -2, -2, -2, '5', '5');
        assertTrue(GameCanvas.sndEnable);
        GameCanvas.sndEnable = false;
        GameCanvas.gdm.getSettings();
        assertTrue(GameCanvas.sndEnable);
    }

    @Test
    public void job10_helpControlsAndCreditsPageOn() throws Exception {
        // Option 1 opens page 5, whose six sub pages, cpage 0 to 5, each take a 5; the sixth 5
        // returns to the menu.
        Phone.press('3', '5');
        for (int page = 0; page < 6; page++) {
            assertEquals(5, GameCanvas.Page);
            assertEquals(page, canvas.cpage);
            Phone.press('5');
        }
        assertEquals(2, GameCanvas.Page);

        // The arrow stays on option 1, so one more move reaches option 2: page 3, then page 31,
        // then the menu.
        Phone.press('3', '5');
        assertEquals(3, GameCanvas.Page);
        Phone.press('5');
        assertEquals(31, GameCanvas.Page);
        Phone.press('5');
        assertEquals(2, GameCanvas.Page);

        // Option 5 opens page 6, which has three sub pages.
        Phone.press('3', '3', '3', '5');
        for (int page = 0; page < 3; page++) {
            assertEquals(6, GameCanvas.Page);
            assertEquals(page, canvas.cpage);
            Phone.press('5');
        }
        assertEquals(2, GameCanvas.Page);
    }

    @Test
    public void job11_pauseAndResume() throws Exception {
        play();
        // Showing another screen hides the canvas, and the game pauses into page 9.
        Phone.onEventThread(() -> Display.getDisplay(Phone.midlet).setCurrent(new Form("call")));
        Phone.waitFor("the pause menu", () -> GameCanvas.Page == 9);
        Phone.onEventThread(() -> Display.getDisplay(Phone.midlet).setCurrent(canvas));

        // Help from the pause menu goes back to it
        Phone.press('3', '3', '5', '5', '5', '5', '5', '5', '5');
        // Option 2 takes one 5 to open and one for each of its six sub pages, seven in all, before
        // it returns here.
        assertEquals(9, GameCanvas.Page);
        // Back up to option 0 resumes play, page 8.
        Phone.press('2', '2', '5');
        assertEquals(8, GameCanvas.Page);

        // Key -6 pauses from play.
        Phone.press(-6);
        assertEquals(9, GameCanvas.Page);
        Phone.press('5');
        assertEquals(8, GameCanvas.Page);
        Phone.waitFor("play", () -> canvas.mStatus == 2);
    }

    @Test
    public void job13_shotAndHitPlaneSoundOnlyWhenSoundIsOn() throws Exception {
        GameCanvas.sndEnable = true;
        play();
        // tune() returns GameSound's private sound field; the test takes a changed object to mean
        // a new tune played.
        Object before = Phone.tune();
        Phone.press('5');
        assertNotSame(before, Phone.tune());

        GameCanvas.sndEnable = false;
        // State 1 is SOUND_STOPPED, so the start tune is over before the quiet shots.
        Phone.waitFor("the tune to end", () -> canvas.gameSoundPlayer.getState() == 1);
        final Object quiet = Phone.tune();
        fireShell();
        shootPlane(canvas.planes);
        // Waits until both planes are back in state 1, past the hit.
        Phone.waitFor("the plane's explosion", () -> canvas.planes[0].state == 1 && canvas.planes[1].state == 1);
        assertSame(quiet, Phone.tune());

        GameCanvas.sndEnable = true;
        shootPlane(canvas.planes);
        Phone.waitFor("the hit's tune", () -> Phone.tune() != quiet);

        // an explosion's second frame plays the hit's tune too
        Phone.waitFor("the tune to end", () -> canvas.gameSoundPlayer.getState() == 1);
        final Object hit = Phone.tune();
        // An off screen 96 by 65 image gives draw a Graphics.
        Graphics g = Image.createImage(96, 65).getGraphics();
        // An explosion at (40, 30); the second draw is its second frame.
        canvas.mExplosions[0].fire(40, 30, 0);
        canvas.mExplosions[0].draw(g);
        canvas.mExplosions[0].draw(g);
        assertNotSame(hit, Phone.tune());
    }

    @Test
    public void zigzagTroopersFromLevel10DriftFallAndCanBeShot() throws Exception {
        play();
        Phone.onEventThread(() -> {
            // Level 9 followed by newLevel gives level 10, the first level with zigzag troopers.
            canvas.mLevel = 9;
            canvas.newLevel();
        });
        assertEquals(10, canvas.mLevel);
        Phone.waitFor("a trooper in the air", () -> canvas.mTroopers.size() > 0);
        final Trooper t = (Trooper) canvas.mTroopers.elementAt(0);
        final int x = t.mXTroopPos;
        final int y = t.mYTroopPos;
        // Both the trooper's x and y change as it falls.
        Phone.waitFor("it to fall and drift", () -> t.mYTroopPos > y && t.mXTroopPos != x);
        // Shooting every trooper of level 10 ends it.
        for (int i = 0; i < canvas.mMaxTroopersOnThisLevel; i++) {
            shootTrooper();
        }
        Phone.waitFor("level 11", () -> canvas.mLevel == 11);

        // it turns back at the edges of the game area
        Phone.menu();
        // Built with 1, 20 and 2 and stepped by hand; it is not in canvas.mTroopers.
        Trooper drifter = new Trooper(1, 20, 2);
        drifter.moveZigZag();
        // One step sets the speed positive and moves the chute to x 3.
        assertEquals(Trooper.mAbsoluteZigZagSpeed, drifter.mZigZagSpeed);
        assertEquals(3, drifter.mXChutePos);
        // At the right edge, 96 less the chute width less 1, the next step turns the speed
        // negative.
        drifter.mXChutePos = 96 - Trooper.mChuteWidth - 1;
        drifter.moveZigZag();
        assertEquals(-Trooper.mAbsoluteZigZagSpeed, drifter.mZigZagSpeed);
        // Two steps have moved the trooper's bottom from 20 to 24.
        assertEquals(20 + 2 * 2, drifter.mYTroopPos + Trooper.mTroopHeight);
    }

    @Test
    public void shellAgainstChutePlaneChopperAndBomb() throws Exception {
        int score = GameCanvas.mScore;
        int shells = GameCanvas.mShells;
        Trooper t = new Trooper(40, 30, 2);
        // x 20 misses the chute at 40, and one pixel inside the chute hits.
        assertFalse(t.checkCollision(20, t.mYChutePos + 1, 1));
        assertTrue(t.checkCollision(t.mXChutePos + 1, t.mYChutePos + 1, 1));
        assertFalse("a trooper is shot once", t.checkCollision(t.mXChutePos + 1, t.mYChutePos + 1, 1));
        // Status 2 marks the trooper as shot; the hit gave 1 point and 1 shell.
        assertEquals(2, t.mStatus);
        assertEquals(score + 1, GameCanvas.mScore);
        assertEquals(shells + 1, GameCanvas.mShells);

        canvas.mLevel = 2;
        Plane plane = new Plane(canvas, canvas.planeImg, canvas.planeImg1, -1, 1);
        Plane chopper = new Plane(canvas, canvas.heliImg, canvas.heliImg, 1, 0);
        plane.x = 30;
        chopper.x = 60;
        // A shell at x 60 misses the plane at 30; at 31 it hits, as 61 hits the chopper at 60.
        assertFalse(plane.checkCollision(60, plane.y + 1));
        assertTrue(plane.checkCollision(31, plane.y + 1));
        assertTrue(chopper.checkCollision(61, chopper.y + 1));
        // Plane and chopper together give 5 points on top of the trooper's 1.
        assertEquals(score + 6, GameCanvas.mScore);
        assertEquals(2, plane.state);

        // A flying chopper with an undropped bomb at (10, 40): a shell at (11, 38) hits the bomb,
        // not the chopper, and sends it to x -999 for no points.
        chopper.state = 1;
        chopper.bombX = 10;
        chopper.bombY = 40;
        chopper.bombDrop = false;
        assertFalse(chopper.checkCollision(11, 38));
        assertEquals(-999, chopper.bombX);
        assertTrue(chopper.bombDrop);
        assertEquals(score + 6, GameCanvas.mScore);
    }

    @Test
    public void landingTroopersAndBombsTakeHealth() throws Exception {
        Graphics g = Image.createImage(96, 65).getGraphics();
        canvas.newGame();
        // Play status, with the gun's centre at x 20.
        canvas.mStatus = 2;
        GameCanvas.mGunX = 20;
        // A trooper landing at x 70, away from the tank, leaves health at 95; one at x 25, by the
        // tank, takes none.
        Trooper away = new Trooper(70, 52, 2);
        away.move();
        assertEquals(95, GameCanvas.mHealth);
        Trooper onTank = new Trooper(25, 58, 2);
        onTank.move();
        assertEquals(95, GameCanvas.mHealth);

        canvas.mLevel = 2;
        Plane plane = new Plane(canvas, canvas.planeImg, canvas.planeImg1, 1, 1);
        // A bomb placed on the gun's position; drawing the plane takes 5 health.
        plane.bombDrop = false;
        plane.bombX = GameCanvas.mGunX;
        plane.bombY = GameCanvas.mGunY;
        plane.draw(g);
        assertEquals(90, GameCanvas.mHealth);

        // With 5 health, one landing leaves 0 and sets status 1, the tank's explosion.
        GameCanvas.mHealth = 5;
        new Trooper(70, 52, 2).move();
        assertEquals(0, GameCanvas.mHealth);
        assertEquals(1, canvas.mStatus);
    }

    @Test
    public void noShellWhenShellsRunOut() throws Exception {
        canvas.newGame();
        canvas.mStatus = 2;
        // With one shell, a shot pending and mLastBullet at 0, handleGun fires slot 0 and leaves 0
        // shells, which ends play with status 1.
        canvas.mLastBullet = 0;
        GameCanvas.mShells = 1;
        canvas.mShooting = true;
        canvas.handleGun();
        assertEquals(1, canvas.mLastBullet);
        assertEquals(0, GameCanvas.mShells);
        assertEquals(1, canvas.mStatus);

        // Back in play with no shells, a new shot fires nothing.
        canvas.mStatus = 2;
        canvas.mShooting = true;
        canvas.handleGun();
        assertEquals(1, canvas.mLastBullet);
    }

    @Test
    public void levelCounts() throws Exception {
        canvas.newGame();
        canvas.newWave();
        // Troopers rise by 5 a level to 45 at level 9, then start again from 5 at level 10; two
        // come at a time on levels 4 to 6 and 13.
        int[] troopers = {5, 10, 15, 20, 25, 30, 35, 40, 45, 5, 10, 15, 20};
        int[] atATime = {1, 1, 1, 2, 2, 2, 1, 1, 1, 1, 1, 1, 2};
        // Each newLevel call moves up one level and resets the dead count; for example, level 4
        // has 20 troopers, 2 at a time, falling at speed 2.
        for (int level = 1; level <= troopers.length; level++) {
            canvas.newLevel();
            assertEquals(level, canvas.mLevel);
            assertEquals(troopers[level - 1], canvas.mMaxTroopersOnThisLevel);
            assertEquals(atATime[level - 1], canvas.mNumTroopersToBeDeployedAtATime);
            assertEquals(level >= 10, TrooperVector.mZigZag);
            assertEquals(level >= 10 ? 3 : 2, GameCanvas.mTrooperYSpeed);
            assertEquals(0, TrooperVector.mDeadTroopers);
        }
    }

    @Test
    public void gameOverTallyEndsInMenuOrNameForm() throws Exception {
        final Graphics g = Image.createImage(96, 65).getGraphics();
        // Each case is score, record and expected page: 0 against 0 ends at the menu, 4 against 0
        // stays on page 8 with keyboardmode on for the name, and 4 against 4 is no record.
        final int[][] cases = {{0, 0, 2}, {4, 0, 8}, {4, 4, 2}};
        for (final int[] c : cases) {
            final int[] page = new int[1];
            final boolean[] form = new boolean[1];
            // Set up and drawn on the event thread, with arrays carrying the results out of the
            // lambda.
            Phone.onEventThread(() -> {
                GameCanvas.Page = 8;
                canvas.mStatus = 6;
                // With the GAME OVER timer at 32, a single DrawGame call ends the tally.
                canvas.mStatusTimer = 32;
                GameCanvas.mScore = c[0];
                canvas.rscore = c[1];
                canvas.DrawGame(g);
                page[0] = GameCanvas.Page;
                form[0] = canvas.keyboardmode;
            });
            // menu() resets the page and keyboard mode before the next case.
            Phone.menu();
            assertEquals(c[2], page[0]);
            assertEquals(c[2] == 8, form[0]);
        }
    }
}
