/*
 * Draws the title, difficulty and highscore screens, and turns mouse clicks into screen changes, a
 * difficulty choice and the start of the game. The cur field is the shared state: mouseClicked
 * reads and switches it, and render picks the screen to paint from it. The click areas use the
 * same coordinates as the rectangles drawn by render and the draw methods, so the two must be
 * changed together.
 */
package game;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;

import main.Game;

public class Menu extends MouseAdapter {
	
	private Game game;
	private CurrentMenu cur;
	
	public enum CurrentMenu {MAINMENU, DIFFICULTYMENU, SCOREMENU};
	
	public Menu(Game game) {
		this.game = game;
		cur = CurrentMenu.MAINMENU;
	}
	
	/**
	 * Bounds are inclusive on all four edges, so a click on a drawn border counts; x 250 with
	 * width 320 accepts mx from 250 to 570.
	 */
	private boolean isMouseOver(int mx, int my, int x, int y, int width, int height) {
		if(mx >= x && mx <= x + width) {
			if(my >= y && my <= y + height) {
				return true;
			}else return false;
		}else return false;
	}
	
	public void mouseClicked(MouseEvent e) {
		int mx = e.getX();
		int my = e.getY();
		// Checks run top to bottom and stop at the first match, and a button does nothing on a
		// screen its switch does not list, such as the three large frames on the score screen.
		if(isMouseOver(mx, my, 250, 170, 320, 90)) {
			// Button 1
			switch(cur) {
			case MAINMENU:
				cur = CurrentMenu.DIFFICULTYMENU;
				break;
			case DIFFICULTYMENU:
				// Choosing a difficulty sets it and then the game state, and cur stays
				// DIFFICULTYMENU; setMenu lets other code move it.
				game.setDifficulty(Game.Difficulty.EASY);
				game.setGameState(Game.GameState.GAME);
				break;
			default:
				break;
			}
		}else if(isMouseOver(mx, my, 250, 310, 320, 90)) {
			// Button 2
			switch(cur) {
			case MAINMENU:
				cur = CurrentMenu.SCOREMENU;
				break;
			case DIFFICULTYMENU:
				game.setDifficulty(Game.Difficulty.MEDIUM);
				game.setGameState(Game.GameState.GAME);
				break;
			default:
				break;
			}
		}else if(isMouseOver(mx, my, 250, 450, 320, 90)) {
			// Button 3
			switch(cur) {
			case MAINMENU:
				System.exit(0);
				break;
			case DIFFICULTYMENU:
				game.setDifficulty(Game.Difficulty.HARD);
				game.setGameState(Game.GameState.GAME);
				break;
			default:
				break;
			}
		}else if(isMouseOver(mx, my, 25, 515, 115, 45)) {
			// Returnbutton left
			switch(cur) {
			// Back returns to the main menu from either sub-screen and does nothing on the main
			// menu.
			case DIFFICULTYMENU:
			case SCOREMENU:
				cur = CurrentMenu.MAINMENU;
				break;
			default:
				break;
			}
		}else if(isMouseOver(mx, my, 565, 515, 205, 45)) {
			// Clear button right
			switch(cur) {
			// Clearing acts only on the score screen, and the list on screen empties on the next
			// render because drawScoreScreen rereads scores every frame.
			case SCOREMENU:
				game.getScores().clear();
				break;
			default:
				break;
			}
		}
	}
	
	public void setMenu(CurrentMenu menu) {
		cur = menu;
	}
	
	private void drawMainMenu(Graphics g) {
		// The title uses the bold 70 font that render set, before the smaller button font replaces
		// it.
		g.drawString("Square wars", 230, 90);
		// Drawing Buttons
		g.setFont(new Font("Calibri", Font.PLAIN, 60));
		g.drawString("Play", 355, 230);
		g.drawString("Scores", 330, 370);
		g.drawString("Quit", 355, 515);
	}
	
	private void drawDifficultyMenu(Graphics g) {
		g.setFont(new Font("Calibri", Font.PLAIN, 60));
		g.drawString("Select difficulty:", 215, 90);
		// Drawing Buttons
		g.drawString("Easy", 355, 230);
		g.drawString("Medium", 310, 370);
		g.drawString("Hard", 355, 515);
		// Drawing return button
		g.setFont(new Font("Calibri", Font.PLAIN, 40));
		g.drawRect(25, 515, 115, 45);
		g.drawString("< Back", 30, 550);
	}
	
	private void drawScoreScreen(Graphics g) {
		// Filling the whole window black hides the three large frames that render drew first, so
		// only the back and clear frames show.
		g.setColor(Color.black);
		g.fillRect(0, 0, Game.WIDTH, Game.HEIGHT);
		g.setColor(Color.white);
		g.setFont(new Font("Calibri", Font.BOLD, 60));
		g.drawString("Highscores", 260, 75);
		g.drawLine(0, 100, Game.WIDTH, 100);
		g.drawLine(0, 110, Game.WIDTH, 110);
		try {
			// Scores are read again on every render; a null result leaves the list blank but still
			// draws the clear button.
			ArrayList<Integer> scores = game.getScores().read();
			g.setFont(new Font("Calibri", Font.PLAIN, 45));
			if(scores != null) {
				// Shows at most 14 scores in two columns of 7, with rows 50 apart; the 10th score
				// (i 9) lands at x 450, y 170 + 50*2 = 270.
				for(int i = 0;i < 14 && i < scores.size();i++) {
					if(i < 7) {
						g.drawString(i+1 + "°: " + scores.get(i), 190, 170 + (50*(i)));
					}else {
						g.drawString(i+1 + "°: " + scores.get(i), 450, 170 + (50*(i-7)));
					}
				}
			}
			// Drawing clear button
			g.setFont(new Font("Calibri", Font.PLAIN, 40));
			g.drawRect(565, 515, 205, 45);
			g.drawString("Clear scores", 570, 550);
		} catch (IOException e) {
			// After a read failure the clear button is skipped, but the back button below is still
			// drawn.
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// Drawing return button
		g.setFont(new Font("Calibri", Font.PLAIN, 40));
		g.drawRect(25, 515, 115, 45);
		g.drawString("< Back", 30, 550);
	}
	
	/**
	 * The three large frames are drawn for every screen before the screen-specific text.
	 */
	public void render(Graphics g) {
		// Common
		g.setColor(Color.white);
		g.setFont(new Font("Calibri", Font.BOLD, 70));
		// Drawing buttons
		g.drawRect(250, 170, 320, 90);
		g.drawRect(250, 310, 320, 90);
		g.drawRect(250, 450, 320, 90);
		
		switch(cur) {
		case MAINMENU:
			drawMainMenu(g);
			break;
		case DIFFICULTYMENU:
			drawDifficultyMenu(g);
			break;
		case SCOREMENU:
			drawScoreScreen(g);
			break;
		default:
			break;
		
		}
		
	}
}
