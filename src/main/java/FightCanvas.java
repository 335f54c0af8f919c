/*
 * Runs a one-on-one fighting match on a full-screen canvas. The constructor loads images and both
 * fighters and starts round 1. startRound resets the fighters, sets the timer and countdown, and
 * spawns a thread running run(). That loop counts down VS, READY and FIGHT, then each tick it
 * advances time, resolves clashes, flips idle frames, lets the opponent act through aiMove, and
 * stops on timeout or knockout through endRound. Movement and attack keys call into Fighter and
 * attack, which apply damage and adjust score. Pressing * after a round calls advance, which
 * starts the next round or bout or ends the game, while paint reads the same fields from the
 * display thread.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Fighter states: 0/1 idle frames, 2 defend, 3 punch, 4 kick, 5 hit,
// 6 knocked out, 7 winner. The state also selects the sprite frame.
public class FightCanvas extends FullCanvas implements Runnable
{
	/**
	 * Index of the chosen fighter; it is passed to new Fighter, compared with bout in drawFighters
	 * and handed to ChampionCanvas.
	 */
	private int fighterIndex;
	private CFightMIDlet midlet;
	private Fighter player, opponent;
	private FighterStats config; 	// Fighter configuration
	private Random random = new Random(); 		// random number generator
	private int width, height; 		// screen width and height
	private Image buffer, bg, rnd, num, pow;
	/**
	 * Total score across all bouts: hits and power hits add config values, hits taken subtract
	 * them with a floor of 0, and a won round adds a time bonus.
	 */
	private long score = 0;
	/**
	 * Milliseconds left in the round, set from config.getDuration and lowered by tick on each loop
	 * pass.
	 */
	private long timer = 0; // timer

	//number of bout and of round in the bout	
	private int bout = 1, round = 1;
	/**
	 * cnt counts the pre-round banners down from 3 (VS, READY, FIGHT); tick is the loop period in
	 * milliseconds.
	 */
	private int cnt = 3, tick = 200;
	/**
	 * end stops the round loop, gameOver marks a bout lost, playerRight is true when the player's
	 * x is greater than the opponent's, locked blocks movement and attacks, and fight is set only
	 * if loading succeeded.
	 */
	private boolean end = false, gameOver = false, playerRight = false,
		locked = true, fight = false;
	private Thread fightloop = null;

	///CONSTRUCTOR 
	public FightCanvas (CFightMIDlet midlet, int fighterIndex)
	{
		this.midlet = midlet;
		this.fighterIndex = fighterIndex;
		config = new FighterStats();
		width = getWidth();
		height = getHeight();

		// If an image or fighter fails to load, fight stays false, so paint draws nothing and no
		// round starts.
		try
		{
			//load images
			bg = Image.createImage ("/img/bg.png");
			rnd = Image.createImage ("/img/round.png");
			num = Image.createImage ("/img/num.png");
			pow = Image.createImage ("/img/pow.png");

			player = new Fighter (this.fighterIndex, true);
			// The first opponent is index 0; later bouts load opponent level-1, so bout n meets
			// opponent n-1.
			opponent = new Fighter (0, false);
			fight = true;
		}
		catch (Exception e) { };
		if (fight == true) 
		{
			startRound (1, 1);
		}
	}

	/**
	 * Clearing the reference before System.gc lets the old fighter be collected before the new one
	 * is allocated.
	 */
	private void newOpponent (int n)
	{
		opponent = null;
		System.gc();
		opponent = new Fighter (n, false);
	}

	/**
	 * The round parameter shadows the field, so callers keep the field in step; advance updates it
	 * before calling here.
	 */
	public void startRound (int level, int round) 
	{
		try
		{
			gameOver = false;
			playerRight = false;
			// Input stays locked until run finishes the countdown.
			locked = true;
			end = false;
			config.setLevel(level);

			switch (round)
			{
				case 1: 	// first round of a bout
					// Round 1 of level 1 keeps the fighters built by the constructor; later bouts
					// reset the player and replace the opponent.
					if (level > 1) 
					{
						player.reset(true);
						newOpponent(level - 1);
					}
					break;
				default: 	// following rounds of the same bout
					if (player != null && opponent != null) 
					{
						player.reset(true);
						opponent.reset(false);
					}
					break;
			}

			timer = config.getDuration();	
			cnt = 3;
			System.gc();			
			startThread();
		}
		catch (Exception e) { };
	}

	///private methods 
	private void advance()
	{
		// While neither side has 2 round wins another round is played, e.g. 1–1 after round 2 goes
		// to round 3. The else branch is reached only after a player win, since keyPressed skips
		// advance once the opponent has 2 wins.
		if ((player.getScore() < 2) && (opponent.getScore() < 2))
		{
			round++;
			startRound(bout, round);
		}
		else
		{
			// After a won bout the next bout number is the next opponent level; winning bout 4
			// ends the game.
			if(bout < 4)
			{
				round = 1;	
				bout++;
				// The player's wins reset for the new bout, while the opponent is replaced by
				// newOpponent in startRound.
				player.setScore(0);
				startRound(bout, round);
			}
			else
			{
				if(bout == 4)
				{
					dispose();
					midlet.show (new ChampionCanvas(midlet, 
						fighterIndex, score));
				}
			}
		}
	}

	/**
	 * A new thread is created for every round; the previous loop has already exited, because *
	 * only calls advance once end is true.
	 */
	public void startThread()
	{
		fightloop = null;
		System.gc();
		fightloop = new Thread (this);
		if (fightloop != null) 
		{
			fightloop.start();
		}
	}

	public void paint (Graphics g)
	{
		// Nothing is drawn until the constructor has loaded everything.
		if (fight == false) 
		{
			return;
		}
		Graphics gr = g;
		// With a buffer, drawing goes off-screen and is copied at the end; otherwise it goes
		// straight to the screen.
		if (buffer != null) 
		{
			gr = buffer.getGraphics();
		}
		gr.setClip (0, 0, width, height);
		gr.setFont (CFightMIDlet.titleFont);

		//draw background
		gr.drawImage (bg, 0, 0, 0);
		                              //draws round
		gr.setClip (49, 1, 6, 8);
		// The round strip holds one 6-pixel-wide digit per round; shifting it left by (round-1)*6
		// under a 6x8 clip shows only the digit for the current round, e.g. round 2 draws from x=43.
		gr.drawImage (rnd, 49 - (round-1) * 6, 1, 0);
		// Later drawing must not be limited to the 6x8 digit clip.
		gr.setClip (0, 0, width, height);
		drawFighters (gr);
		drawScore (gr);
		drawTimer (gr);

		// During the 2-second pause before endRound, end is still false, so a timeout shows Time
		// Up here; afterwards the WINNER banner below takes over.
		if (!end)
		{
			drawTimer (gr);
			if (timer == 0)
			{
				drawBanner (gr, "Time Up");
				gr.setColor (240, 240, 240);
				gr.fillRect (width/2 - 40, 52, 80, 12);
				gr.setColor (250, 50, 250);
				gr.drawRect (width/2 - 40, 52, 80, 12);
				gr.setColor (0, 0, 0);
				gr.drawString ("Press * key", width/2, 54,
				Graphics.TOP | Graphics.HCENTER);

			}
		}

		if (cnt > 0) // countdown banner before the round
		{
			switch (cnt)
			{
			case 3:
				{
 					drawBanner (gr, "VS");
					break;
				}
			case 2:
				{
					drawBanner (gr, "READY");
					break;
				}
			case 1:
				{
					drawBanner (gr, "FIGHT!");
					break;
				}
			}
		}
		// State 7 is set by endRound for whichever side took the round.
		if (player.getState() == 7 || opponent.getState() == 7)
		{
			drawBanner (gr, "WINNER");
			gr.setColor (240, 240, 240);
			gr.fillRect (width/2 - 40, 52, 80, 12);
			gr.setColor (250, 50, 250);
			gr.drawRect (width/2 - 40, 52, 80, 12);
			gr.setColor (0, 0, 0);
			gr.drawString ("Press * key", width/2, 54,
				Graphics.TOP | Graphics.HCENTER);
		}

		if (gr != g) 
		{
			g.drawImage (buffer, 0, 0, 0);
		}
	}

	/**
	 * Two red copies offset by one pixel up-left and down-right sit behind the yellow text, giving
	 * it an outline around height/2-14.
	 */
	private void drawBanner (Graphics g, String text)
	{
		g.setColor (250, 0, 0);
		g.drawString(text, width/2 + 1, height/2 - 13,
			Graphics.TOP | Graphics.HCENTER);
		g.drawString(text, width/2 - 1, height/2 - 15,
			Graphics.TOP | Graphics.HCENTER);
		g.setColor (250, 250, 0);
		g.drawString(text, width/2, height/2 - 14,
			Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Each sprite strip holds 32-pixel frames chosen by state under a 32x32 clip. A flipped strip
	 * reverses the frame order, so it is shifted by (7-state)*32, e.g. state 3 shifts 128 pixels.
	 * The fighter on the right is flipped, and the opponent is drawn on top only when it has won.
	 */
	private void drawFighters (Graphics g)
	{
		// The marker above the player is drawn only in the bout against its own fighter.
		if ((fighterIndex + 1) == bout) 
		{
			g.setColor (255, 0, 0);
			g.fillArc (player.getX() + 6, 15, 20, 14, 72, 36);
		}

		if (playerRight)
		{
			if (opponent.getState() == 7)
			{
				g.setClip(player.getX(), 25, 32, 32);
				DirectUtils.getDirectGraphics (g).drawImage(player.getImage(), 
					player.getX() -
					(7 - player.getState()) * 32, 25, 0, DirectGraphics.FLIP_HORIZONTAL);
				g.setClip(opponent.getX(), 25, 32, 32);
				g.drawImage(opponent.getImage(), opponent.getX() - 
				opponent.getState() * 32, 25, 0);
			}
			else
			{
				g.setClip(opponent.getX(), 25, 32, 32);
				g.drawImage(opponent.getImage(),
					opponent.getX() - 
					opponent.getState() * 32, 25, 0);

				g.setClip (player.getX(), 25, 32, 32);
				DirectUtils.getDirectGraphics (g).drawImage(player.getImage(),
					player.getX() - 
					(7 - player.getState()) * 32, 25, 0, DirectGraphics.FLIP_HORIZONTAL);
			}
		}

		else
		{
			if (opponent.getState() == 7)
			{
				g.setClip(player.getX(), 25, 32, 32);
				g.drawImage (player.getImage(), 
					player.getX() - 
					player.getState() * 32, 25, 0);
 				g.setClip(opponent.getX(), 25, 32, 32);
				DirectUtils.getDirectGraphics (g).drawImage (opponent.getImage(),
					opponent.getX() - 
					(7 - opponent.getState()) * 32, 
					25, 0, DirectGraphics.FLIP_HORIZONTAL);
			}
			else
			{
				g.setClip (opponent.getX(), 25, 32, 32);
				DirectUtils.getDirectGraphics (g).drawImage (opponent.getImage(),
				opponent.getX() - 
				(7 - opponent.getState()) * 32, 25, 0, DirectGraphics.FLIP_HORIZONTAL);
 				g.setClip (player.getX(), 25, 32, 32);
				g.drawImage (player.getImage(), player.getX() - 
				player.getState() * 32, 25, 0);
			}
		}

		// Grey backgrounds: 38-pixel health bars on row 0 and 30-pixel energy bars below, the
		// player's from the left and the opponent's right-aligned to x=96.
		g.setClip(0, 0, width, height);
		g.setColor (150, 150, 150);
		g.fillRect(0, 0, 38, 3);
		g.fillRect(58, 0, 38, 3);
		g.fillRect(0, 3, 30, 2);
		g.fillRect(66, 3, 30, 2);
		                       // players health
		g.setColor (250, 250, 0);
		g.fillRect(0, 0, 38 * player.getHealth()/100, 3);
		// The opponent's bar grows leftward, e.g. health 50 gives width 19 starting at x=58+19=77.
		g.fillRect(58 +(38 - 38 * opponent.getHealth() /100), 0,
			   38 * opponent.getHealth() / 100, 3);
		g.setColor (250, 0, 0);
		g.fillRect(0, 3, 30 * player.getEnergy()/100, 2);
		g.fillRect(66 +(30 - 30 * opponent.getEnergy() /100), 3,
			   30 * opponent.getEnergy() /100, 2);

		// A hit player is tagged OH..., drawn three times for an outline; if the hit used the
		// opponent's full energy, the pow graphic shows and that energy is spent here.
		if (player.getState() == 5)
		{
			if (!playerRight)
			{
				if (opponent.getEnergy() == 100)
				{
					g.drawImage(pow, player.getX()+13, 26, 0);
					opponent.setEnergy(0);
				}
				g.setColor (255, 255, 0);
				g.drawString ("OH...", player.getX() + 1, 12, 0);
				g.drawString ("OH...", player.getX() - 1, 9, 0);
				g.setColor (0, 100, 255);
				g.drawString ("OH...", player.getX(), 10, 0);
			}
			else
			{
				if (opponent.getEnergy() == 100)
				{
					g.drawImage(pow, player.getX()-30, 26, 0);
					opponent.setEnergy(0);
				}
				g.setColor (255, 255, 0);
				g.drawString ("OH...", player.getX() + 14, 12, 0);
				g.drawString ("OH...", player.getX() + 12, 9, 0);
				g.setColor (0, 100, 255);
				g.drawString ("OH...", player.getX() + 13, 10, 0);
			}
		}

		// The same treatment for a hit opponent: a full-energy player hit is spent here, and the
		// label positions are taken from the player's x.
		if (opponent.getState() == 5)
		{
			if (!playerRight)
			{
				if (player.getEnergy() == 100)
				{
					player.setEnergy(0);
					g.drawImage(pow, opponent.getX()+9, 26, 0);
				}
				g.setColor (255, 255, 0);
				g.drawString ("OH...", player.getX() + 41, 12, 0);
				g.drawString ("OH...", player.getX() + 39, 9, 0);
				g.setColor (0, 100, 255);
				g.drawString ("OH...", player.getX() + 40, 10, 0);
			}
			else
			{
				if (player.getEnergy() == 100)
				{
					player.setEnergy(0);
					g.drawImage(pow, opponent.getX()+20, 26, 0);
				}
				g.setColor (255, 255, 0);
				g.drawString ("OH...", player.getX() - 19, 12, 0);
				g.drawString ("OH...", player.getX() - 21, 9, 0);
				g.setColor (0, 100, 255);
				g.drawString ("OH...", player.getX() - 20, 10, 0);
			}
		} 
		// Round-win markers: the player's grow rightward from x=4 and the opponent's leftward from
		// x=84, in 8-pixel steps.
		for (int i = 0; i < player.getScore(); i++)
		{
			g.setColor (250, 50, 50);
			g.fillArc (4+i*8, 6, 6, 6, 0, 360);
			g.setColor (250, 250, 250);
			g.fillArc (6+i*8, 7, 3, 3, 0, 360);
		}
		for (int i = 0; i < opponent.getScore(); i++)
		{
			g.setColor (50, 50, 250);
			g.fillArc(84-i*8, 6, 6, 6, 0, 360);
			g.setColor (250, 250, 250);
			g.fillArc (86-i*8, 7, 3, 3, 0, 360);
		}
	}

	/**
	 * Draws the five lowest digits of score from the right, at x=70 moving left 5 pixels each.
	 * Each digit is a 4-pixel cell of num shown by shifting the strip, e.g. score 123 gives digits
	 * 3,2,1,0,0, and the 3 draws num at x=58.
	 */
	private void drawScore (Graphics g)
	{
		g.setColor (0, 0, 0);
		int digit = 0;
		long temp = score;
		for (int i = 0; i < 5; i++)
		{
			digit = (int) temp % 10;
			g.setClip(70-5*i, 57, 4, 7);
			g.drawImage(num, 70-5*i-4*digit, 57, 0);
			temp /= 10;
		}
	}

	/**
	 * Shows whole seconds as two digits at x=48 and x=43, e.g. 90000 ms gives 90, drawing the 0
	 * first and then the 9.
	 */
	private void drawTimer(Graphics g)
	{
		int digit = 0;
		int temp = (int) timer / 1000;
		for (int i = 0; i < 2; i++)
		{
			digit = temp % 10;
			g.setClip(48 - 5 * i, 16, 4, 7);
			g.drawImage(num, 48 - 5 * i - 4 * digit, 16, 0);
			temp /= 10;
		}
		// Restores the full clip so the banners drawn after this are not cut.
		g.setClip(0, 0, width, height);
	}

	/**
	 * States 5 and up (hit, knocked out, winner) block player input. Keys 1 and 3 punch and keys 7
	 * and 9 kick, with the pair picked by side so the blow goes toward the opponent. Moving away
	 * from the opponent charges energy and sets defend state 2.
	 */
	public void keyPressed (int key)
	{
		switch (key)
		{
			// Both soft keys open the menu in game mode with this canvas as its target.
			case KEY_SOFTKEY2:
				{
					midlet.setMenuTarget (this);
					midlet.showMenu (false);
					break;
				}
			case KEY_SOFTKEY1:
				{
					midlet.setMenuTarget (this);
					midlet.showMenu (false);
					break;
				}
			case KEY_STAR:
				{
					// After a round, * moves on unless the bout was lost; after a loss it disposes
					// and either records a high score or returns to the splash.
					if (end && !gameOver)
					{
						advance();
					}
					if (gameOver)
					{
						dispose();
						if (!midlet.checkScore (score))
						{
							midlet.showSplash();
						}
					}
					break;
				}
			case KEY_NUM7:
				{
					if (playerRight && !locked)
					{
						if (player.getState() < 5)
						{
							player.setState(4);
							attack(false);
						}
					}
					break;
				}
			case KEY_NUM1:
				{
					if (playerRight && !locked)
					{
						if (player.getState() < 5)
						{
							player.setState(3);
							attack(false);
						}
					}
					break;
				}
			case KEY_NUM4:
				{
					if (!locked)
					{
						if (player.getState() < 5)
						{
							player.moveLeft(2);
							if (!playerRight)
							{
								player.charge();
								player.setState(2);
							}
						}
					}
					break;
				}
			case KEY_NUM6:
				{
					if (!locked)
					{
						if (player.getState() < 5)
						{
							player.moveRight(2);
							if (playerRight)
							{
								player.charge();
								player.setState(2);
							}
						}
					}
					break;
				}
			case KEY_NUM9:
				{
					if (!playerRight && !locked)
					{
						if (player.getState() < 5)
						{
							player.setState(4);
							attack(false);
						}
					}
					break;
				}
			case KEY_NUM3:
				{
					if (!playerRight && !locked)
					{
						if (player.getState() < 5)
						{
							player.setState(3);
							attack(false);
						}
					}
					break;
				}
			default:
				{
					switch (getGameAction (key))
					{
						case LEFT:
							{
								if (!locked)
								{
									if (player.getState() < 5)
									{
										player.moveLeft(2);
										if (!playerRight)
										{
											player.charge();
											player.setState(2);
										}
									}
								}
								break;
							}
						case RIGHT:
							{
								if (!locked)
								{
									if (player.getState() < 5)
									{
										player.moveRight(2);
										if (playerRight)
										{
											player.charge();
											player.setState(2);
										}
									}
								}
								break;
							}
					}
					break;
				}
		}
		// Repainting after every key shows the change without waiting for the next tick.
		repaint();
	}

	/**
	 * For keys 4 and 6, holding the key keeps moving and charging without setting the defend state
	 * again; the LEFT/RIGHT game-action path sets state 2 on each repeat.
	 */
	public void keyRepeated (int key)
	{
		switch (key)
		{
			case KEY_NUM4:
				{
					if (!locked)
					{
						if (player.getState() < 5)
						{	
							player.moveLeft(2);
							if (!playerRight)
							{
								player.charge();
							}
						}
					}
					break;
				}
			case KEY_NUM6:
				{
					if (!locked)
					{
						if (player.getState() < 5)
						{	
							player.moveRight(2);
							if (playerRight)
							{
								player.charge();
							}
						}
					}
					break;
				}
			default:
				{
					switch (getGameAction (key))
					{
						case LEFT:
							{
								if (!locked)
								{
									if (player.getState() < 5)
									{
										player.moveLeft(2);
										if (!playerRight)
										{
											player.charge();
											player.setState(2);
										}
									}
								}
								break;
							}
						case RIGHT:
							{
								if (!locked)
								{
									if (player.getState() < 5)
									{
										player.moveRight(2);
										if (playerRight)
										{
											player.charge();
											player.setState(2);
										}
									}
								}
								break;
							}
					}
					break;
				}
		}
		repaint();
	}

	public void run()
	{
		while(end == false)
		{
			// While the canvas is hidden the loop does no work, so the countdown and timer do not
			// advance.
			if (this.midlet.active == false) 
			{
				continue;
			}
			// VS shows for 2 seconds, then READY and FIGHT for 1 second each, leaving cnt at 0 and
			// input unlocked.
			if (cnt > 0)
			{
				try
				{
					repaint();                                
					Thread.sleep(2000);
					cnt--;
					repaint();
					Thread.sleep(1000);
					cnt--;
					repaint();
					Thread.sleep(1000);
					cnt--;
					locked = false;
				}
				catch (Exception e) { };
			}
			else
			{
				try
				{
					// Unlocking on every tick means the lock set by attack lasts at most one tick.
					locked = false;              		 // go!
					repaint();

					Thread.sleep(tick);
					timer -= tick;
				}
				catch (Exception e) { };

				// check players' collision
				checkClash();

				// Recomputed after checkClash, because the push can move the fighters past each
				// other.
				if (isPlayerRight()) 
				{
					playerRight = true;
				}
				else 
				{
					playerRight = false;
				}

				// Runs every second tick (every 400 ms when tick is 200), e.g. at 89600 but not
				// 89800. It also returns any non-zero state, such as punch or defend, to frame 0.
				if (timer % (tick * 2) == 0)
				{
					if (player.getState() == 0)
					{
						player.setState(1);
					}
					else
					{
						player.setState(0);
					}
					if(opponent.getState() == 0)
					{
						opponent.setState(1);
					}
					else
					{
						opponent.setState(0);
					}
				}

				// AI 
				if (timer % config.getInterval() == 0)
				{
					if (inRange()) 
					{
						aiMove(true);
					}
					else
					{
						aiMove(false);
					}
				}

				//check time out and knockouts 
				if (timer == 0 || checkKo())
				{
					locked = true;
					try
					{
						repaint();
						Thread.sleep(2000);
						repaint();
					}
					catch (Exception e) { };
					endRound();
					end = true;
				}
				Runtime.getRuntime().gc();
			}
		}

		// round finished
		if (end && fightloop != null)
		{
			if (player.getState() == 7 || opponent.getState() == 7)
			{
				try { CFightMIDlet.soundPlayer.vibrate(); } catch (IllegalStateException e) {}
			}

			if (player.getState() == 7)
			{
				// Remaining time earns a bonus, e.g. bonus 10 with 45000 ms left adds 450.
				score += ((config.getBonus()*timer)/1000);
			}
			
			repaint();
		}
	}

	/**
	 * In range (greedy), the opponent attacks, or charges if the player is mid-punch or mid-kick,
	 * and with full energy it always attacks. Out of range it charges 35% of the time and
	 * otherwise steps 2 pixels toward the player. Charging and attacking each succeed only
	 * getActionChance percent of the time, and punch or kick is a coin flip.
	 */
	private void aiMove(boolean greedy)	// Behavior Mode
	{
		int move = 0;
		if (greedy)
		{
			if (opponent.getEnergy() == 100) 
			{
				move = 3;
			}
			else if (player.getState() == 3 || player.getState() == 4)
			{
				move = 1;
			}
			else 
			{
				move = 3;
			}
		}
		else
		{
			if ( randomInt(100) < 35) 
			{
				move = 1;
			}
			else 
			{
				move = 2;
			}
		}
		switch (move)
		{
			case 1: 
				{
					if (randomInt(100) < config.getActionChance())
					{
						opponent.charge();
					}
					break;
				}
			case 2: 		
				{
					if (opponent.getX() > player.getX())
					{
						opponent.moveLeft(2);
					}
					else
					{
						opponent.moveRight(2);
					}					
					break;
				}
			case 3: 
				{
					if (randomInt(100) < config.getActionChance())
					{
						if ((randomInt(2) % 2) == 0) 
						{
							opponent.setState(3);
						}
						else 
						{
							opponent.setState(4);
						}
						attack(true);
					}
					break;
				}
		}
	}

	/**
	 * Example: player at 50 and opponent at 54; if the player is pushed right they end at 55 and
	 * 49, swapping sides.
	 */
	private void checkClash() 
	{	
		// Fighters within 6 pixels clash and one side, chosen at random, is pushed 5 pixels.
		if (Math.abs(player.getX() - opponent.getX()) <= 6)
		{
			if ((randomInt(2) % 2) == 0)
			{
				player.moveRight(5);
				opponent.moveLeft(5);
			}
			else
			{
				player.moveLeft(5);
				opponent.moveRight(5);
			}
		}

	}
	private boolean isPlayerRight() 
	{
		if (player.getX() > opponent.getX()) 
		{
			return true;
		}
		else return false;
	}
	/**
	 * Attacks land, and the AI plays greedily, only at a gap of 12 to 27 pixels inclusive; closer
	 * or farther blows miss.
	 */
	private boolean inRange() 
	{
		if (Math.abs(player.getX() - opponent.getX()) >= 12 && 
		    Math.abs(player.getX() - opponent.getX()) <= 27)
			return true;
		else
		return false;
	}
	/**
	 * Input locks until the next tick, and nothing happens unless the fighters are in range. A
	 * full-energy blow does five times the power. A defending target (state 2) takes no score
	 * change.
	 */
	private void attack(boolean byOpponent) 
	{
		locked = true;
		if (inRange())
			if (byOpponent)	// opponent attacks a player
			{
				CFightMIDlet.soundPlayer.playBeep();
				if (opponent.getEnergy() == 100)
				{
					try { CFightMIDlet.soundPlayer.vibrate(); } catch (IllegalStateException e) {}
					// A full-energy attack hits five times harder and is spent on use; on a player who
					// is hit, painting spends it when it shows the pow graphic.
					player.takeHit(opponent.getPower() * 5);
					// When the player defends, no hit state appears for paint to spend the energy,
					// so it is spent here.
					if (player.getState() == 2)
						opponent.setEnergy(0);
					if (player.getState() != 2)
					{
						// An unblocked power hit costs both the power and the hit score, each
						// floored at 0, e.g. score 30 with 50 and 10 ends at 0.
						if (score - config.getPowerScore() > 0)
							score -= config.getPowerScore();
						else
							score = 0;
					}
				}
				else
				{
					player.takeHit(opponent.getPower());
				}

				if (player.getState() != 2)
				{
					if (score - config.getHitScore() > 0)
						score -= config.getHitScore();
					else
						score = 0;
				}
			}
			else		// player attacks an opponent
			{
				CFightMIDlet.soundPlayer.playChime();
				// The opponent reacts before damage is applied, so it may counterattack or charge.
				aiMove(true);
				if (player.getEnergy() == 100)
				{
					try { CFightMIDlet.soundPlayer.vibrate(); } catch (IllegalStateException e) {}
					opponent.takeHit(player.getPower() * 5);
					if (opponent.getState() != 2)
					{
						score += config.getPowerScore();
					}
				}
				else
				{
					opponent.takeHit(player.getPower());
					if (opponent.getState() != 2)
					{
						score += config.getHitScore();
					}
				}
			}
	}

	/**
	 * The player is checked first, so when both healths are 0 the player is the one knocked out.
	 */
	private boolean checkKo ()
	{
		if (player.getHealth() == 0)
		{
			player.setState(6);
			return true;
		}
		if (opponent.getHealth() == 0) 
		{
			opponent.setState(6);
			return true;
		}

		return false;
	}

	private void endRound()
	{
		// Equal health goes to the player, e.g. both at 60 after a timeout.
		if (player.getHealth() < opponent.getHealth()) // opponent wins
		{
			opponent.setScore(opponent.getScore() + 1);
			opponent.setState(7);
		}
		else
		{
			player.setScore(player.getScore() + 1);
			player.setState(7);
		}

		if (opponent.getScore() == 2)			// player lost the bout
		{
			gameOver = true;
		}
	}
	
	/**
	 * Reduces the absolute value of a random int modulo n; callers pass 2 for a coin flip and 100
	 * for a percentage roll.
	 */
	private int randomInt (int n)
	{
		return (Math.abs(random.nextInt()) % n);
	}
	
	///Overriden methods

	protected void showNotify()
	{
		// The shared active flag lets the round loop resume; serviceRepaints redraws at once on
		// return.
		midlet.active = true;
		repaint();
		serviceRepaints();
	}

	protected void hideNotify()
	{
		// Pauses the round loop while the canvas is hidden.
		midlet.active = false;
	}
 
	public void dispose()
	{
		// Setting end stops the loop, and clearing fightloop skips its post-round scoring.
		end = true;
		fightloop = null;
		config = null;
		buffer = null; 
		player = null;
		opponent = null;
		bg = null;
		rnd = null;
		num = null;
		pow = null;
		System.gc();
	}
}
