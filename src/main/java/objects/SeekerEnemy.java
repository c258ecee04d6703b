/*
 * Enemy that closes in on the player, worth 10 points per difficulty level.
 */
package objects;

import game.Handler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import main.Game;

public class SeekerEnemy extends Enemy
{
	private Handler handler;
	private int speed = 2;
	public SeekerEnemy(int x, int y, Game.Difficulty diff, Handler handler)
	{
		super(x, y, 10 * diff.getDifficulty());
		this.handler = handler;
		// Speed is 2 × difficulty, clamped: EASY 2, MEDIUM 4, HARD 8 becomes 6.
		speed = Game.clamp(speed * diff.getDifficulty(), 2, 6);
	}
	private boolean incVel = false;
	public void tick()
	{
		for(int i = 0; i < handler.size(); i++)
		{
			GameObject obj = handler.get(i);
			if(obj instanceof Player)
			{
				if(x <= obj.getX())
					velX = incVel ? speed : 0;
				else
					velX = incVel ? -speed : 0;
				if(y <= obj.getY())
					velY = incVel ? 1 : 0;
				else
					velY = incVel ? -1 : 0;
				// Velocity alternates between chasing and zero on each tick, so at speed 4 the
				// seeker averages 2 pixels a tick sideways and half a pixel vertically.
				incVel = !incVel;
			}
		}
		x += velX;
		y += velY;
	}
	public void render(Graphics g)
	{
		g.setColor(Color.red);
		g.fillRect(x, y, 32, 32);
	}
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, 32, 32);
	}
}
