/*
 * Player square moved by its velocity and kept inside the play area below the HUD line; touching
 * any enemy costs a life.
 */
package objects;

import game.Handler;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import main.Game;

public class Player extends GameObject
{
	private Handler handler;
	private final int initX, initY;
	private int lives;
	public Player(int x, int y, int lives, Handler handler)
	{
		super(x, y);
		 initX = x;
		 initY = y;
		 this.lives = lives;
		 this.handler = handler;
	}
	public void setLives(int lives)
	{
		this.lives = lives;
	}
	public int getLives()
	{
		return lives;
	}
	private void resetPosition()
	{
		x = initX;
		y = initY;
	}
	/**
	 * A hit clears every object and, while lives are zero or more, puts the player back alone at
	 * its start; below zero the handler stays empty, which Game treats as game over.
	 */
	private void collision()
	{
		for(int i = 0; i < handler.size(); i++)
		{
			GameObject obj = handler.get(i);
			if(obj instanceof Enemy)
			{
				if(obj.getBounds().intersects(this.getBounds()))
				{
					lives--;
					handler.clear();
					if(lives >= 0)
					{
						resetPosition();
						handler.add(this);
					}
				}
			}
		}
	}
	public void tick()
	{
		x += velX;
		y += velY;
		// Keeps the 32-pixel square in view: x in 0..763, y from 65, just under the HUD line at
		// 64, to 568.
		x = Game.clamp(x, 0, Game.WIDTH - 37);
		y = Game.clamp(y, 64 + 1, Game.HEIGHT - 32);
		collision();
	}
	public void render(Graphics g)
	{
		g.drawString("Lives: " + lives, 512, 32);
		g.setColor(Color.blue);
		g.fillRect(x, y, 32, 32);
	}
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, 32, 32);
	}
}
