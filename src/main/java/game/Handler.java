/*
 * Holds every game object in one list and passes each tick and render call to them in list order.
 */
package game;

import java.awt.Graphics;
import java.util.ArrayList;

import objects.GameObject;

public class Handler extends ArrayList<GameObject>{

	private static final long serialVersionUID = 4933781940837191559L;

	public void tick() {
		for(int i = 0; i < size(); i++) {
			get(i).tick();
		}
	}
	
	public void render(Graphics g) {
		for(int i = 0; i < size(); i++) {
			get(i).render(g);
		}
	}
	
}
