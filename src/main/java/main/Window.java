package main;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * The game's frame: holds the canvas at the given size, gives it the key focus and starts its loop.
 */
public class Window
{
	public Window(String title, int width, int height, Game game)
	{
		JFrame frame = new JFrame(title);
		// Set before pack, so the frame sizes itself around the canvas at exactly width by height.
		game.setPreferredSize(new Dimension(width, height));
		frame.add(game);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		// The canvas must hold the focus or its key listener receives no key events.
		game.requestFocus();
		game.start();
	}
}
