/*
 * Base for objects that cost the player a life on contact, carrying the points a kill awards.
 */
package objects;

public abstract class Enemy extends GameObject
{	
	protected final int scoreValue;
	protected Enemy(int x, int y, int scoreValue)
	{
		super(x, y);
		this.scoreValue = scoreValue;
	}
	public int getScoreValue()
	{
		return scoreValue;
	}
}
