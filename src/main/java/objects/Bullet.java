/*
 * Player shot that moves right 8 pixels a tick, destroying itself and the first enemy it overlaps
 * and adding that enemy's score to the game; once past the right edge it removes itself.
 */
package objects;

import game.Handler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import main.Game;

public class Bullet extends GameObject
{
	private Handler handler;
	private Game game;
	public Bullet(int x, int y, Handler handler, Game game)
	{
		super(x, y);
		this.handler = handler;
		this.game = game;
		velX = 8;
	}
	public void tick()
	{
		x += velX;
		if(x <= Game.WIDTH)
		{
			for(int i = 0; i < handler.size(); i++)
			{
				GameObject obj = handler.get(i);
				if(obj instanceof Enemy)
				{
					// Enemy bullets are skipped so shots do not cancel each other.
					if(obj.getBounds().intersects(this.getBounds()) && !(obj instanceof EnemyBullet))
					{
						Enemy en = (Enemy)obj;
						handler.remove(this);
						handler.remove(obj);
						game.increaseScore(en.getScoreValue());
						// A bullet that has hit removes only the one enemy.
						break;
					}
				}
			}
		}
		else
		{
			handler.remove(this);
		}
	}
	public void render(Graphics g)
	{
		g.setColor(Color.green);
		g.fillRect(x, y, 8, 8);
	}
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, 8, 8);
	}
}
