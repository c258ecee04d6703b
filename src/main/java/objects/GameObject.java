package objects;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Base of everything the Handler ticks and renders: a position and a velocity in pixels a tick.
 */
public abstract class GameObject
{
	protected int x, y;
	protected int velX, velY;
	public GameObject(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	public abstract void tick();
	public abstract void render(Graphics g);
	public abstract Rectangle getBounds();
	public int getX()
	{
		return x;
	}
	public int getY()
	{
		return y;
	}
	/**
	 * Only stores the speed; nothing moves until a subclass's tick adds it to x or y.
	 */
	public void setVelX(int velX)
	{
		this.velX = velX;
	}
	public void setVelY(int velY)
	{
		this.velY = velY;
	}
}
