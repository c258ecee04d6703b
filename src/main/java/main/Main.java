package main;

public class Main 
{
	public static void main(String args[])
	{
		Game g = new Game();
		// Size matches Game.WIDTH and Game.HEIGHT.
		new Window("Square wars", 800, 600, g);
	}
}
