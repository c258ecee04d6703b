/*
 * Turns W, A, S and D presses into a velocity of 5 on each Player in the handler and sets that
 * axis back to 0 on release. Releasing J, K or space adds a Bullet for each Player. Both methods
 * lock the handler so other code that synchronizes on the same list cannot change it mid-loop.
 */
package game;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import main.Game;

import objects.Bullet;
import objects.GameObject;
import objects.Player;

public class KeyInput extends KeyAdapter {

	private Handler handler;
	private Game game;
	
	public KeyInput(Handler handler, Game game) {
		this.handler = handler;
		this.game = game;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		synchronized(handler) {
			for(int i = 0; i < handler.size(); i++) {
				GameObject obj = handler.get(i);
				if(obj instanceof Player) {
					switch(key) {
					case KeyEvent.VK_W:
						obj.setVelY(-5);
						break;
					case KeyEvent.VK_S:
						obj.setVelY(5);
						break;
					case KeyEvent.VK_A:
						obj.setVelX(-5);
						break;
					case KeyEvent.VK_D:
						obj.setVelX(5);
						break;
					}
				}
			}
		}
	}
	
	public void keyReleased(KeyEvent e) {
		int key = e.getKeyCode();
		synchronized(handler) {
			for(int i = 0; i < handler.size(); i++) {
				GameObject obj = handler.get(i);
				if(obj instanceof Player) {
					switch(key) {
					case KeyEvent.VK_W:
						obj.setVelY(0);
						break;
					case KeyEvent.VK_S:
						obj.setVelY(0);
						break;
					case KeyEvent.VK_A:
						obj.setVelX(0);
						break;
					case KeyEvent.VK_D:
						obj.setVelX(0);
						break;
					// Firing happens on release rather than press, so each release of J, K or
					// space spawns one bullet per player.
					case KeyEvent.VK_J:
					case KeyEvent.VK_K:
					case KeyEvent.VK_SPACE:
						// The new bullet is not a Player, so adding it inside the loop fires no
						// second shot. It starts 32 to the right of and 12 below the player's
						// position.
						handler.add(new Bullet(obj.getX()+32, obj.getY()+12, handler, game));
					}
				}
			}
		}
	}
}
