/*
 * Drives a Game by calling its first registered mouse and key listeners directly. It reads private
 * fields and invokes the private tick and render by reflection, and steps Handler and Spawner by
 * hand rather than through the game loop. play clicks the first main-menu button to reach the
 * difficulty screen, then a difficulty button, leaving the game in GAME state with one Player at
 * index 0. Only startOpensTheWindowAndRunsTheLoop lets the loop run.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import game.Handler;
import game.Menu;
import game.Score;
import game.Spawner;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import objects.Bullet;
import objects.EnemyBullet;
import objects.GameObject;
import objects.Player;
import objects.SeekerEnemy;
import objects.ShooterEnemy;

import org.junit.jupiter.api.Test;

/**
 * Plays each part of the game through the listeners a Game registers. Runs under a display
 * (xvfb-run); the working folder is target/run, where Game keeps Highscores.dat.
 */
public class GameTest
{
	// Centres of the buttons that Menu draws.
	static final int BUTTON_X = 400, BUTTON1_Y = 215, BUTTON2_Y = 355, BUTTON3_Y = 495;

	/**
	 * getDeclaredField looks only at the owner's own class, so a field declared solely on a
	 * superclass throws NoSuchFieldException.
	 */
	static Object field(Object owner, String name) throws Exception
	{
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/**
	 * Reaches no-argument methods declared on Game, private ones included.
	 */
	static void call(Game game, String method) throws Exception
	{
		Method m = Game.class.getDeclaredMethod(method);
		m.setAccessible(true);
		m.invoke(game);
	}

	/**
	 * The event goes straight to the listener and is never posted to the event queue, so the
	 * canvas needs no window.
	 */
	static void click(Game game, int x, int y)
	{
		game.getMouseListeners()[0].mouseClicked(
				new MouseEvent(game, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}

	/**
	 * Any id other than KEY_PRESSED is delivered as a release.
	 */
	static void key(Game game, int id, int code)
	{
		KeyEvent e = new KeyEvent(game, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		if(id == KeyEvent.KEY_PRESSED)
			game.getKeyListeners()[0].keyPressed(e);
		else
			game.getKeyListeners()[0].keyReleased(e);
	}

	static Game play(int buttonY)
	{
		Game game = new Game();
		click(game, BUTTON_X, BUTTON1_Y);
		click(game, BUTTON_X, buttonY);
		return game;
	}

	/**
	 * The menu listener keeps the screen it shows in its cur field.
	 */
	static Object menuScreen(Game game) throws Exception
	{
		return field(game.getMouseListeners()[0], "cur");
	}

	static void ticks(Handler handler, int n)
	{
		for(int i = 0; i < n; i++)
			handler.tick();
	}

	static long count(Handler handler, Class<?> type)
	{
		return handler.stream().filter(type::isInstance).count();
	}

	@Test
	void startOpensTheWindowAndRunsTheLoop() throws Exception
	{
		Game game = new Game();
		new Window("Square wars", 800, 600, game);
		JFrame frame = (JFrame)SwingUtilities.getWindowAncestor(game);
		assertEquals("Square wars", frame.getTitle());
		assertTrue(frame.isVisible());
		assertFalse(frame.isResizable());
		assertEquals(800, game.getWidth());
		assertEquals(600, game.getHeight());
		// The loop's first render creates the buffer strategy; the canvas takes the key focus.
		for(int i = 0; i < 50 && (game.getBufferStrategy() == null || !game.isFocusOwner()); i++)
			Thread.sleep(100);
		assertNotNull(game.getBufferStrategy());
		assertTrue(game.isFocusOwner());
	}

	@Test
	void mainMenuButtonsOpenTheirScreens() throws Exception
	{
		Game game = new Game();
		click(game, BUTTON_X, BUTTON1_Y);
		assertEquals(Menu.CurrentMenu.DIFFICULTYMENU, menuScreen(game));
		// The point (80, 540) acts as the back button on both the difficulty and score screens.
		click(game, 80, 540);
		assertEquals(Menu.CurrentMenu.MAINMENU, menuScreen(game));
		click(game, BUTTON_X, BUTTON2_Y);
		assertEquals(Menu.CurrentMenu.SCOREMENU, menuScreen(game));
		// The large buttons do nothing on the score screen.
		click(game, BUTTON_X, BUTTON1_Y);
		assertEquals(Menu.CurrentMenu.SCOREMENU, menuScreen(game));
		click(game, 80, 540);
		assertEquals(Menu.CurrentMenu.MAINMENU, menuScreen(game));
		assertEquals(Game.GameState.MENU, field(game, "state"));
	}

	@Test
	void difficultyButtonsStartAScaledGame() throws Exception
	{
		int[] buttons = {BUTTON1_Y, BUTTON2_Y, BUTTON3_Y};
		Game.Difficulty[] difficulties = Game.Difficulty.values();
		// Per difficulty, in declaration order: spawner ticks between seekers, pixels a seeker
		// moves left in two ticks, and the shooter tick that first fires.
		int[] intervals = {60, 50, 30}, seekerSteps = {2, 4, 6}, fireTicks = {101, 51, 26};
		for(int d = 0; d < 3; d++)
		{
			Game game = play(buttons[d]);
			Handler handler = (Handler)field(game, "handler");
			Spawner spawner = (Spawner)field(game, "spawner");
			assertEquals(Game.GameState.GAME, field(game, "state"));
			assertEquals(difficulties[d], field(game, "difficulty"));
			assertEquals(1, count(handler, Player.class));
			// One tick short of the interval spawns nothing. For the first difficulty, 59 ticks
			// leave no seeker and the 60th adds one at index 1, after the Player.
			for(int i = 1; i < intervals[d]; i++)
				spawner.tick();
			assertEquals(0, count(handler, SeekerEnemy.class));
			spawner.tick();
			SeekerEnemy seeker = (SeekerEnemy)handler.get(1);
			// A seeker is worth ten times its difficulty's factor.
			assertEquals(10 * difficulties[d].getDifficulty(), seeker.getScoreValue());
			int x = seeker.getX();
			ticks(handler, 2);
			assertEquals(x - seekerSteps[d], seeker.getX());

			// A separate Handler holding only the shooter makes its bullet the sole new object. It
			// appears on tick 101, 51 or 26 and not one tick earlier.
			Handler arena = new Handler();
			arena.add(new ShooterEnemy(700, 300, difficulties[d], arena));
			ticks(arena, fireTicks[d] - 1);
			assertEquals(1, arena.size());
			arena.tick();
			assertEquals(1, count(arena, EnemyBullet.class));
		}
	}

	@Test
	void keysMoveThePlayerInsideTheField() throws Exception
	{
		Game game = play(BUTTON1_Y);
		Handler handler = (Handler)field(game, "handler");
		Player player = (Player)handler.get(0);
		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
		handler.tick();
		// One tick with D held gives x 155, and the next tick after release leaves it there.
		assertEquals(155, player.getX());
		key(game, KeyEvent.KEY_RELEASED, KeyEvent.VK_D);
		handler.tick();
		assertEquals(155, player.getX());

		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_W);
		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_A);
		// A hundred ticks is enough to reach the left edge at x 0 and the upper limit at y 65.
		ticks(handler, 100);
		assertEquals(0, player.getX());
		assertEquals(65, player.getY());
		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_S);
		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_D);
		ticks(handler, 200);
		// The far limits sit 37 pixels in from the right and 32 up from the bottom.
		assertEquals(Game.WIDTH - 37, player.getX());
		assertEquals(Game.HEIGHT - 32, player.getY());
	}

	@Test
	void releasedFireKeyShootsAndHitsScore() throws Exception
	{
		Game game = play(BUTTON2_Y);
		Handler handler = (Handler)field(game, "handler");
		handler.add(new SeekerEnemy(300, 268, Game.Difficulty.MEDIUM, handler));
		// Pressing space adds no bullet; releasing it does, at index 2 after the Player and the
		// added seeker.
		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
		assertEquals(0, count(handler, Bullet.class));
		key(game, KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE);
		GameObject bullet = handler.get(2);
		assertTrue(bullet instanceof Bullet);
		assertEquals(182, bullet.getX());
		assertEquals(280, bullet.getY());
		// Within 20 ticks the bullet and the seeker both leave the handler. The score gains 20,
		// which is ten times the MEDIUM factor.
		ticks(handler, 20);
		assertEquals(List.of(handler.get(0)), handler);
		assertEquals(20, field(game, "score"));

		// An enemy bullet is not shot down: the bullet passes through it.
		EnemyBullet enemyBullet = new EnemyBullet(600, 280);
		handler.add(enemyBullet);
		// Releasing K also fires. After 40 ticks the enemy bullet has gone from 600 to 400 at 5
		// pixels a tick, and the score is unchanged.
		key(game, KeyEvent.KEY_RELEASED, KeyEvent.VK_K);
		ticks(handler, 40);
		assertTrue(handler.contains(enemyBullet));
		assertEquals(400, enemyBullet.getX());
		assertEquals(20, field(game, "score"));
	}

	@Test
	void spawnerAndEnemiesAttack() throws Exception
	{
		Game game = play(BUTTON1_Y);
		Handler handler = (Handler)field(game, "handler");
		Spawner spawner = (Spawner)field(game, "spawner");
		int spawns = 0;
		// Each block of 60 spawner ticks is one EASY interval. Blocks repeat until a shooter
		// appears, capped at 20.
		while(count(handler, ShooterEnemy.class) == 0 && spawns < 20)
		{
			for(int i = 0; i < 60; i++)
				spawner.tick();
			spawns++;
		}
		assertTrue(spawns >= 8 && spawns <= 10, spawns + " seekers before the shooter");
		assertEquals(spawns, count(handler, SeekerEnemy.class));
		// By the time the shooter appears, the interval has dropped from 60 to 55.
		assertEquals(55, field(spawner, "interval"));

		// A seeker steers toward the player, who stands left of and above it.
		SeekerEnemy seeker = new SeekerEnemy(600, 500, Game.Difficulty.EASY, handler);
		handler.add(seeker);
		ticks(handler, 2);
		assertTrue(seeker.getX() < 600 && seeker.getY() < 500);

		// A shooter's bullet travels left.
		Handler arena = new Handler();
		arena.add(new ShooterEnemy(700, 300, Game.Difficulty.EASY, arena));
		// The shot is added on tick 101, so it sits at index 1.
		ticks(arena, 101);
		GameObject shot = arena.get(1);
		int x = shot.getX();
		arena.tick();
		assertTrue(shot.getX() < x);
	}

	@Test
	void lastLifeEndsTheGameAndSavesTheScore() throws Exception
	{
		Game game = play(BUTTON1_Y);
		// A displayable canvas, so that render can draw; the loop is not started.
		Frame frame = new Frame();
		frame.add(game);
		frame.pack();
		Handler handler = (Handler)field(game, "handler");
		Player player = (Player)handler.get(0);
		// Three ticks with S held bring the player to y 268 before the seeker is placed on it.
		key(game, KeyEvent.KEY_PRESSED, KeyEvent.VK_S);
		ticks(handler, 3);
		key(game, KeyEvent.KEY_RELEASED, KeyEvent.VK_S);
		handler.add(new SeekerEnemy(player.getX(), player.getY(), Game.Difficulty.EASY, handler));
		handler.add(new SeekerEnemy(500, 100, Game.Difficulty.EASY, handler));
		// One tick of contact costs a life and leaves only the player, with the distant seeker
		// also gone.
		handler.tick();
		assertEquals(1, player.getLives());
		assertEquals(List.of(player), handler);
		assertEquals(268, player.getY());

		game.increaseScore(37);
		// Each enemy bullet on the player costs one life, taking it to 0 and then to -1. After the
		// second hit the handler is empty.
		for(int lives = 0; lives >= -1; lives--)
		{
			handler.add(new EnemyBullet(player.getX(), player.getY()));
			handler.tick();
			assertEquals(lives, player.getLives());
		}
		assertTrue(handler.isEmpty());
		// One Game tick at this point switches the state to GAMEOVER.
		call(game, "tick");
		assertEquals(Game.GameState.GAMEOVER, field(game, "state"));
		// The frame makes render able to draw. After two renders the game is back in MENU on the
		// score screen with the score reset to 0, and 37 has been saved to Highscores.dat in the
		// working folder.
		call(game, "render");
		call(game, "render");
		assertEquals(Game.GameState.MENU, field(game, "state"));
		assertEquals(Menu.CurrentMenu.SCOREMENU, menuScreen(game));
		assertEquals(0, field(game, "score"));
		assertTrue(new Score("Highscores.dat").read().contains(37));
		frame.dispose();
	}

	@Test
	void clearScoresButtonEmptiesTheFile() throws Exception
	{
		Game game = new Game();
		// The game's Score writes to the same Highscores.dat that a new Score reads.
		game.getScores().add(12);
		game.getScores().write();
		click(game, BUTTON_X, BUTTON2_Y);
		// On the score screen, (600, 540) clears the saved scores.
		click(game, 600, 540);
		assertTrue(new Score("Highscores.dat").read().isEmpty());
	}
}
