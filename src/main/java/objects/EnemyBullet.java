package objects;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Fired by a ShooterEnemy; travels left toward the player and is worth nothing, since Bullet does
 * not shoot it down.
 */
public class EnemyBullet extends Enemy
{
	public EnemyBullet(int x, int y)
	{
		super(x, y, 0);
		velX = -5;
	}
	public void tick()
	{
		// Only x changes, so the bullet flies level at the height it was fired from, five pixels a
		// tick.
		x += velX;
	}
	public void render(Graphics g)
	{
		g.setColor(Color.orange);
		g.fillRect(x, y, 8, 8);
	}
	public Rectangle getBounds()
	{
		return new Rectangle(x, y, 8, 8);
	}
}
