/*
 * Keeps the live troopers in a Vector, switches them between straight and zig-zag movement, draws
 * them, and tests every active bullet against each trooper. Hits are counted in a static tally
 * that clear() resets.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

class TrooperVector extends Vector
{
        static int PCanvasHeight, mDeadTroopers;
	static GameCanvas mGame;
	static boolean mZigZag;

	public void checkBulletHits(Bullet Bullets[], int MaxBullets)
	{
		Trooper CurTrooper;

		for(int T=0; T<size(); T++)
		    for(int B=0; B<MaxBullets; B++)
		    {
		    	CurTrooper = (Trooper)elementAt(T);
		    	if(Bullets[B].mStatus==1)
		    		if(CurTrooper.checkCollision(Bullets[B].mXPos, Bullets[B].mYPos, Bullets[B].mDirection) == true)
		    		{
		    			Bullets[B].hide();
		    			// Static, so this tally is shared by every TrooperVector and keeps growing
		    			// until clear() runs.
		    			mDeadTroopers++;
		    		}
		    }

		for(int T=0; T<size(); T++)
		{
		     CurTrooper = (Trooper)elementAt(T);
		     // Troopers left with mStatus 0 after the hit pass are dropped from the vector.
		     if(CurTrooper.mStatus == 0) removeElementAt(T);
		}


	}


	public void draw(Graphics G)
	{
		for(int I=0; I<size(); I++)
		    ( (Trooper)elementAt(I) ).draw(G);
	}


	public void add(Trooper Tr)
	{
		addElement(Tr);
	}

	public void setZigZag(boolean Value)
	{
		mZigZag = Value;
		// Trooper keeps its own static copy of this flag, so both must be set together.
		Trooper.mZigZag = Value;
	}

	public void clear()
	{
		removeAllElements();
		mDeadTroopers = 0;
	}

	public void delete(Trooper Tr)
	{
		removeElement(Tr);
	}

	TrooperVector(int CanvasHeight, GameCanvas Game)
	{
		PCanvasHeight = CanvasHeight;
		mGame = Game;

	}

	public void move()
	{
		if(mZigZag==false)
			for(int I=size()-1; I>=0; I--)
		    		((Trooper)elementAt(I)).move();


		else
	    		for(int I=size()-1; I>=0; I--)
	    	    		((Trooper)elementAt(I)).moveZigZag();

	}
}
