/*
 * On each tick, spawns a SeekerEnemy every interval ticks at a random point with x 750 to 767 and
 * y 65 to 539. After enough seekers it also spawns a ShooterEnemy, resets the count and cuts the
 * interval by 5.
 */
package game;

import java.util.Random;

import main.Game;

import objects.SeekerEnemy;
import objects.ShooterEnemy;

public class Spawner {
	private Handler handler;
	private Game.Difficulty difficulty;
	private int enemyCount;
	private Random r;
	private int counter = 0, interval;
	
	public Spawner(Handler handler, Game.Difficulty difficulty) {
		r = new Random();
		this.handler = handler;
		this.enemyCount = 0;
		this.difficulty = difficulty;
		// Starting gaps are 60 ticks on EASY, 30 on HARD and 50 otherwise.
		switch(difficulty) {
		case EASY:
			interval = 60;
			break;
		case HARD:
			interval = 30;
			break;
		default:
			interval = 50;
			break;
		}
	}
	public void tick() {
		counter++;
		if(counter >= interval) {
			handler.add(new SeekerEnemy(r.nextInt(18) + 750, r.nextInt(475) + 65, 
					difficulty, handler));
			enemyCount++;
			if(enemyCount > Game.clamp(r.nextInt(10), 7, 9)) {
				handler.add(new ShooterEnemy(r.nextInt(18) + 750, r.nextInt(475) + 65, 
						difficulty, handler));
				enemyCount = 0;
				interval = Game.clamp(interval - 5, 20, Integer.MAX_VALUE);
			}
			counter = 0;
		}
	}
}
