/*
 * Enemy that moves up and down firing enemy bullets from its middle, worth 20 points per
 * difficulty level.
 */
package objects;

import game.Handler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import main.Game;

public class ShooterEnemy extends Enemy
{
	private Handler handler;
	private Game.Difficulty diff;
	private int fireCounter;
	public ShooterEnemy(int x, int y, Game.Difficulty diff, Handler handler)
	{
		super(x, y, 20 * diff.getDifficulty());
		this.handler = handler;
		this.diff = diff;
		velY = -1;
		fireCounter = 0;
	}
	private void fire()
	{
		handler.add(new EnemyBullet(x, y + 16));
	}
	public void tick()
	{
		// It starts moving up at 1, then bounces between y 65 and HEIGHT - 60 at speed 2.
		if(y <= 65)
			velY = 2;
		if(y > Game.HEIGHT - 60)
			velY = -2;
		fireCounter++;
		// The counter must exceed 100 / difficulty: EASY fires every 101 ticks, MEDIUM every 51,
		// HARD every 26.
		if(fireCounter > 100 / diff.getDifficulty())
		{
			fire();
			fireCounter = 0;
		}
		y += velY;
	}
	public void render(Graphics g)
	{
		g.setColor(Color.magenta);
		g.fillRect(x, y, 32, 32);
	}
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, 32, 32);
	}
}
