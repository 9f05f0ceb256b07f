/*
 * Models one paratrooper in a J2ME game, with shared images, the game canvas, the trooper list and
 * tuning values held in statics that setup fills. Each instance is driven by mStatus: 1 descends
 * under a chute, 2 free-falls after its chute is hit, 3 walks toward the gun, 4 walks away, 5 lies
 * dead, and 0 is idle. move or moveZigZag advances it each frame, checkCollision tests shots
 * against its chute, and draw renders it. Troopers leave play through mTrooperVector.delete.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Trooper
{
	int mXChutePos, mYChutePos;
	int mXTroopPos, mYTroopPos;
	int mXSpeed, mYSpeed = 2, mZigZagSpeed = 2, mStatus, mStatusTimer;
        
	static GameCanvas mGame;
	static Image mTroopImage, mTroopDeadImage, mChuteImage;
	static int mChuteWidth, mChuteHeight, mTroopWidth, mTroopHeight, mGameAreaWidth, mGameAreaHeight, mTroopAtGunPos;
	static TrooperVector mTrooperVector;
	static int mAbsoluteXSpeed, mAbsoluteZigZagSpeed = 2, mChuteXOffset;
	static boolean mZigZag;

	/**
	 * Must run before any Trooper is built, because land reads the heights stored here. Images[1]
	 * is not read. The game area stops 11 pixels above the canvas bottom.
	 */
	static void setup(Image[] Images, GameCanvas Game, TrooperVector TVector)
	{
		mGame = Game;
		mTroopImage = Images[0];
		mTroopDeadImage = Images[2];
		mChuteImage = Images[3];
		mTrooperVector = TVector;
		mChuteHeight = Images[3].getHeight();
    	mChuteWidth = Images[3].getWidth();
    	mTroopHeight = mTroopImage.getHeight();
    	mTroopWidth = mTroopImage.getWidth();
    	mGameAreaWidth = Game.Width;
    	mGameAreaHeight = Game.Height - 11;
    	mAbsoluteXSpeed = 3;
    	mTroopAtGunPos = GameCanvas.mGunX;
	}

	void land(int X, int Y, int Speed)
	{
		// Y is the trooper's foot line, with the trooper stacked above it and the chute above
		// that. For example, Y=50, troop height 10 and chute height 12 give a troop top of 40 and
		// a chute top of 28.
		mXChutePos = X - mChuteXOffset;
		mXTroopPos = X;
		mYTroopPos = Y - mTroopHeight;
		mYChutePos = mYTroopPos - mChuteHeight;
		mYSpeed = Speed;
		mStatus = 1;
	}

	void draw(Graphics G)
	{
		if(mStatus==1) G.drawImage(mChuteImage, mXChutePos-2, mYChutePos, Graphics.LEFT|Graphics.TOP);
		if(mStatus!=5) G.drawImage(mTroopImage, mXTroopPos, mYTroopPos, Graphics.LEFT|Graphics.TOP);
		else if (mStatus==5) G.drawImage(mTroopDeadImage, mXTroopPos, mYTroopPos, Graphics.LEFT|Graphics.TOP);
	}

	/**
	 * Both branches run the same test, so only a trooper still under its chute (status 1) can be
	 * hit. A hit drops it into free fall, scores, awards a shell and places an explosion 10 pixels
	 * up-left of the chute.
	 */
	boolean checkCollision(int XPos, int YPos, int Direction)
	{
		int W = 3;
		int H = 3;

		if(Direction==3 || Direction<3)
		{
			if(mStatus==0 || mStatus!=1) return false;
			if(Col(XPos, YPos, W, H, mXChutePos, mYChutePos, mChuteWidth, mChuteHeight) ==1)
			{
				mStatus=2;
		      		GameCanvas.mScore++;
		      		GameCanvas.mShells++;
		     		 mGame.paraDown++;
		      		mGame.addExplosion(mXChutePos-10, mYChutePos-10);
		      		return true;
			}
	    	}
	    	else if(Direction>3)
	    	{
	     		if(mStatus==0 || mStatus!=1) return false;
	      		if(Col(XPos, YPos, W, H, mXChutePos, mYChutePos, mChuteWidth, mChuteHeight) ==1)
	      		{
	        		mStatus=2;
				GameCanvas.mScore++;
				GameCanvas.mShells++;
				mGame.paraDown++;
				mGame.addExplosion(mXChutePos-10, mYChutePos-10);
				return true;
	      		}
		}
	    	return false;
	}


	/**
	 * Returns 1 only if a corner of box 1 lies strictly inside box 2. For example, box 1 at (5,5)
	 * against a 5x5 box 2 at (0,0) returns 0, since x=5 is not below 5.
	 */
	int Col(int B1X, int B1Y, int B1W, int B1H, int B2X, int B2Y, int B2W, int B2H)
	{
		boolean Found;

		Found = false;
		if(Found==false && B1X>B2X && B1X<B2X+B2W && B1Y>B2Y && B1Y<B2Y+B2H) Found = true;
		if(Found==false && B1X+B1W>B2X && B1X+B1W<B2X+B2W && B1Y>B2Y && B1Y<B2Y+B2H) Found = true;
		if(Found==false && B1X>B2X && B1X<B2X+B2W && B1Y+B1H>B2Y && B1Y+B1H<B2Y+B2H) Found = true;
		if(Found==false && B1X+B1W>B2X && B1X+B1W<B2X+B2W && B1Y+B1H>B2Y && B1Y+B1H<B2Y+B2H) Found = true;

		if(Found==false) return 0;
		return 1;
	}

	/**
	 * Builds an inactive trooper.
	 */
	Trooper()
	{
		land(0, 0, 0);
		mStatus = 0;
	}


	/**
	 * The zigzag choice is read once, at construction.
	 */
	Trooper(int X, int Y, int Speed)
	{
		if(mZigZag==true)
	   		landZigZag(X, Y, Speed);
		else
	   		land(X, Y, Speed);
	}

	void landZigZag(int X, int Y, int Speed)
	{
		mXChutePos = X - mChuteXOffset;
		mXTroopPos = X;
		mYTroopPos = Y - mTroopHeight;
		mYChutePos = mYTroopPos - mChuteHeight;
		mYSpeed = Speed;
		mStatus = 1;
		// A zigzag trooper starts drifting left.
		mZigZagSpeed = -mAbsoluteZigZagSpeed;
	}


	public void moveZigZag()
	{
		if(mStatus==1)
		{
			// Reverses before a step would leave the area. For example, chute x=1 with speed -2
			// would reach -1, so the speed flips to +2.
			if(mXChutePos + mZigZagSpeed < 0) mZigZagSpeed = mAbsoluteZigZagSpeed;
			else if(mXChutePos + mChuteWidth + mZigZagSpeed > mGameAreaWidth) mZigZagSpeed = -mAbsoluteZigZagSpeed;
			mXChutePos = mXChutePos + mZigZagSpeed;
			mXTroopPos = mXTroopPos + mZigZagSpeed;
		}
		move();
	}

	void move()
	{
		if(mStatus==1)
		{
			mYChutePos = mYChutePos + mYSpeed;
			mYTroopPos = mYTroopPos + mYSpeed;

			// Landing within 12 pixels of the gun removes the trooper with no penalty. Any other
			// landing costs 5 health, and ending at zero health sets the game status to 1.
			if(mYTroopPos > (mGame.Height-11) && (mXTroopPos > (GameCanvas.mGunX-12) && mXTroopPos < (GameCanvas.mGunX+12)) )
	     		mTrooperVector.delete( this );

	     		else if(mYTroopPos + mTroopHeight >= mGameAreaHeight)
	     		{
	       			if(GameCanvas.mScore < 0) GameCanvas.mScore = 0;
				GameCanvas.mHealth-=5;
                       			if(GameCanvas.mHealth <= 0)
	   	    		{
		 			mGame.mStatusTimer = 0;
					mGame.mStatus = 1;
					mGame.resetMovement();
					GameCanvas.mHealth = 0;
				}
				mTrooperVector.delete(this);
			}
		}
		else if(mStatus==2)
		{
			// The post-increment accelerates the fall: with speed 2 it moves 2, then 3, then 4.
			mYTroopPos = mYTroopPos + mYSpeed++;
			if(mYTroopPos + mTroopHeight >= mGameAreaHeight)
			{
				// Clamps the trooper to the ground and shows it dead.
				mYTroopPos = mGameAreaHeight - mTroopHeight;
				mStatus = 5;
				mStatusTimer = 0;
				return;
			}
		}
		else
		{
			mTroopAtGunPos = GameCanvas.mGunX;
			if(mStatus==3)
			{
		    		// Snaps to the gun once within one step. The game fires explosions staggered
		    		// by -10 per index only when its status is not 0 or 1, then the trooper turns
		    		// back.
		    		if(Math.abs(mXTroopPos - mTroopAtGunPos)<mAbsoluteXSpeed)
		    		{
		      			mXTroopPos = mTroopAtGunPos;
		    	 		if(mGame.mStatus!=1 && mGame.mStatus!=0)
					{
					 	for(int I=0;I<mGame.mMaxExplosions;I++)
		  				 	mGame.mExplosions[I].fire(GameCanvas.mGunX, GameCanvas.mGunY, -(I*10) );
					 	mGame.mStatusTimer = 0;
					 	mGame.mStatus = 1;
					 	mGame.resetMovement();
					}
					mStatus = 4;
				     	mXSpeed = -mXSpeed;
		      			return;
		    		}
		    		else
		      			mXTroopPos = mXTroopPos + mXSpeed;
		  	}
          		else
		  	{
		    		if(mStatus==4)
		    		{
		      			mXTroopPos = mXTroopPos + mXSpeed;
		      			// Removed once its right edge passes either side of the area.
		      			if(mXTroopPos + mTroopWidth > mGameAreaWidth || mXTroopPos + mTroopWidth< 0)
		      			{
						mTrooperVector.delete( this );
		      				return;
		      			}
		    		}
		    		else if(mStatus==5)
		    		{
		      			// The dead image stays for 5 move calls.
		      			mStatusTimer++;
		      			if(mStatusTimer >= 5)
		      			{
						mTrooperVector.delete( this );
						return;
					}
		    		}
		  	}
		}
	}
}
