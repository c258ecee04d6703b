/*
 * Runs the game on its own thread: a fixed 60-tick loop advances play and redraws the canvas as
 * often as it can, moving between menu, play and game-over screens. Key and mouse handlers on the
 * event thread also change the state and the shared object handler, so every play-time use of that
 * handler locks it. Entering play builds the spawner from the difficulty last set and resets the
 * handler to a single player. On game over the run's score is merged into the high-score file and
 * control returns to the score menu.
 */
package main;

import game.Handler;
import game.KeyInput;
import game.Menu;
import game.Score;
import game.Spawner;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;
import java.io.File;
import java.io.IOException;

import objects.Player;

public class Game extends Canvas implements Runnable
{
	private static final long serialVersionUID = 7059646278559620203L;
	public static final int WIDTH = 800, HEIGHT = 600;
	private Thread thread;
	/**
	 * Volatile so the loop thread sees a stop() made from another thread.
	 */
	private volatile boolean running = false;
	private Menu menu;
	private Handler handler = new Handler();
	private Spawner spawner;
	private Score scores;
	private Difficulty difficulty;
	/**
	 * Points earned this run; reset to zero only after being stored on game over.
	 */
	private int score;
	private GameState state;
	public enum GameState
	{
		MENU, GAME, GAMEOVER
	}
	public enum Difficulty
	{
		/**
		 * The value multiplies enemy score values and seeker speed, and divides the shooter's fire
		 * interval.
		 */
		EASY(1), MEDIUM(2), HARD(4);
		private final int diff;
		private Difficulty(int diff)
		{
			this.diff = diff;
		}
		public int getDifficulty()
		{
			return diff;
		}
	}
	public Game()
	{
		menu = new Menu(this);
		addKeyListener(new KeyInput(handler, this));
		addMouseListener(menu);
		state = GameState.MENU;
		score = 0;
		// The file is created empty if missing so Score can open it; if loading still throws, the
		// error is only printed and scores stays null.
		File f = new File("Highscores.dat");
		if(!f.exists())
		{
			try
			{
				f.createNewFile();
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		try
		{
			scores = new Score("Highscores.dat");
		} catch (ClassNotFoundException | IOException e)
		{
			e.printStackTrace();
		}
	}
	public void setGameState(GameState state)
	{
		// Requesting the current state again does nothing, so a repeated GAME request does not
		// restart a running game.
		if(this.state != state)
		{
			if(state == GameState.GAME)
			{
				synchronized(handler)
				{
					// The spawner takes whatever difficulty was last passed to setDifficulty.
					spawner = new Spawner(handler, difficulty);
					handler.clear();
					handler.add(new Player(150, 268, 2, handler));
				}
			}
			this.state = state;
		}
	}
	public void setDifficulty(Difficulty difficulty)
	{
		this.difficulty = difficulty;
	}
	public void increaseScore(int inc)
	{
		score += inc;
	}
	public Score getScores()
	{
		return scores;
	}
	public synchronized void start()
	{
		// Running is set before the thread starts so the loop's first check passes.
		thread = new Thread(this);
		running = true;
		thread.start();
	}
	public void stop()
	{
		try 
		{
			// The loop ends once running is false; the loop thread's own call at the end of run()
			// does not wait for itself.
			running = false;
			if(thread != Thread.currentThread())
				thread.join();
		} catch (InterruptedException e) 
		{
			e.printStackTrace();
		}	
	}
	private void tick()
	{
		// Only the GAME state advances anything; menu and game-over ticks are idle.
		switch(state)
		{
		case GAME:
			// The event thread's key and menu handlers change the handler too; both lock it.
			synchronized(handler)
			{
				spawner.tick();
				handler.tick();
				if(handler.isEmpty())
				{
					// The handler is empty only after Player has cleared it and, with lives below
					// zero, not re-added itself.
					state = GameState.GAMEOVER;
				}
			}
			break;
		case GAMEOVER:
			break;
		case MENU:
			break;
		default:
			break;
		}
	}
	private void drawBackground(Graphics g)
	{
		g.setColor(Color.black);
		g.fillRect(0, 0, WIDTH, HEIGHT);
	}
	private void drawHUD(Graphics g)
	{
		g.setColor(Color.white);
		g.setFont(new Font("Calibri", Font.BOLD, 23));
		g.drawString("Score: " + score, 32, 32);
		g.drawLine(0, 64, WIDTH, 64);
	}
	private void render()
	{
		BufferStrategy bs = this.getBufferStrategy();
		// The first call only creates the double buffer and draws nothing; frames begin on the
		// next call.
		if(bs == null)
		{
			this.createBufferStrategy(2);
			return;
		}
		Graphics g = bs.getDrawGraphics();
		
		// DRAWING
		drawBackground(g);
		switch(state)
		{
		case MENU:
			menu.render(g);
			break;
		case GAME:
			drawHUD(g);
			synchronized(handler)
			{
				handler.render(g);
			}
			break;
		case GAMEOVER:
			g.setFont(new Font("Calibri", Font.BOLD, 60));
			g.setColor(Color.white);
			g.drawString("Game over", 270, 300);
			break;
		default:
			break;
		}

		g.dispose();
		bs.show();
		// Saving comes after show() so "Game over" stays visible during the 1.5 s sleep, which
		// also pauses the loop thread; if saving throws, state stays GAMEOVER and the save is
		// retried next frame.
		if(state == GameState.GAMEOVER)
		{
			try
			{
				scores.read();
				scores.add(score);
				scores.write();
				score = 0;
				Thread.sleep(1500);
				menu.setMenu(Menu.CurrentMenu.SCOREMENU);
				state = GameState.MENU;
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			} catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public void run() 
	{
		long lastTime = System.nanoTime();
		double amountOfTicks = 60.0;
		// Nanoseconds per tick: 1e9 / 60 ≈ 16,666,667.
		double ns = Math.pow(10, 9) / amountOfTicks;
		double delta = 0;
		long timer = System.currentTimeMillis();
		int frames = 0;
		while(running)
		{
			long now = System.nanoTime();
			// Delta counts elapsed ticks; e.g. 40 ms since the last pass adds 2.4, so two ticks
			// run and 0.4 carries over.
			delta += (now - lastTime) / ns;
			lastTime = now;
			while(delta >= 1)
			{
				tick();
				delta--;
			}
			// Checked again so no frame is drawn after stop() cleared the flag during ticking.
			if(running)
				render();
			frames++;
			
			if(System.currentTimeMillis() - timer > 1000)
			{ 
				// Advancing by 1000 instead of resetting to now keeps the one-second FPS windows
				// from drifting.
				timer += 1000;
				System.out.println("FPS: " + frames);
				frames = 0;
			}
		}
		stop();
	}
	/**
	 * E.g. clamp(900, 0, 763) returns 763 and clamp(-5, 0, 763) returns 0.
	 */
	public static int clamp(int value, int min, int max)
	{
		if(value < min)
			return min;
		if(value > max)
			return max;
		else
			return value;
	}
}
