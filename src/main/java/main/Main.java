/*
 * Creates the game and hands it to a window of the game's size.
 */
package main;

public class Main 
{
	public static void main(String args[])
	{
		Game g = new Game();
		new Window("Square wars", Game.WIDTH, Game.HEIGHT, g);
	}
}
