/*
 * Runs a side-scrolling skating game on a full-screen MIDP canvas. init builds the backdrop,
 * skater, flyer, glider, effects, obstacles and items, loads images and sprites, resets the round
 * and schedules a repeating timer task. Game logic advances inside paint: each repaint during live
 * play scrolls the world, spawns and moves one obstacle, one item, the flyer and the glider, tests
 * collisions, and updates the score and the stored high score. Key and pointer handlers set the
 * shared flags that paint reads (readyShown, paused, running, boosting, skateDown and lane), and
 * choosing lane 0 or midLane + 1 opens a URL. After a game over, paint either switches the static
 * state to the menu or draws the final score screen.
 */
package norraVex;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Backdrop;
import unnamed.Effects;
import unnamed.Flyer;
import unnamed.Glider;
import unnamed.Item;
import unnamed.Obstacle;
import unnamed.SoundPlayer;
import unnamed.Skater;

public final class SkatingCanvas extends Canvas{
	private Timer gameTimer;
	/**
	 * Lane 1 is the playing lane. The lanes below and above it select the top and bottom bars, and
	 * their bounds are set in init from laneWrapFlags.
	 */
	private int midLane = 1;
	public int screenHeight = Layout.HEIGHT;
	public int screenWidth = Layout.WIDTH;
	/**
	 * Static, and overwritten by the constructor: 35 px on screens up to 320 high, 50 px
	 * otherwise. It offsets the score HUD and the top and bottom bars.
	 */
	private static int hudMargin =0;
	private int lane = 1;
	private int minLane;
	private int maxLane;
	/**
	 * Index 0 lets the lane reach 0 (top bar) and index 1 lets it reach midLane + 1 (bottom bar).
	 * With both true, the lane runs from 0 to 2 and wraps.
	 */
	private static boolean[] laneWrapFlags = {true, true};
	/**
	 * False while the canvas size differs from Layout's fixed size. paint then shows only a
	 * message, and the key handlers ignore input.
	 */
	private boolean orientationOk = true;
	/**
	 * Static and public. paint advances the game only while this is true.
	 */
	public static boolean running = true;
	private Font scoreFont = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
	/**
	 * State codes compared against the static state: paint draws the game in statePlaying and
	 * hands drawing to the menu in stateMenu.
	 */
	public static int statePlaying = 1;
	private static int stateHelp = 2;
	public static int stateMenu = 3;
	public static int state = statePlaying;
	private NorraVex app;
	private Backdrop backdrop;
	private int obstacleCount = 5;
	/**
	 * A loop counter kept as a field and shared by several methods. A loop over it must not call
	 * another method that also loops on it.
	 */
	private int loopIndex;
	private int itemCount = 3;
	private Item[] items = new Item[itemCount];
	private Obstacle[] obstacles = new Obstacle[obstacleCount];
	private Flyer flyer;
	private Effects effects;
	private Skater skater;
	private Glider glider;
	private SoundPlayer soundPlayer;
	private Menu menu;
	public int frameTick;
	public boolean boosting;
	private double highScore = 0;
	/**
	 * Counts playing frames and wraps to 0 after 10000. After a game over it keeps counting until
	 * a multiple of 80 ends the game-over image.
	 */
	private int stateTimer;
	/**
	 * Set to 1 by reset and to 0 by an unshielded obstacle hit, which paint turns into a game
	 * over.
	 */
	private int alive;
	/**
	 * Slot of the single obstacle now on screen; only one obstacle moves at a time.
	 */
	private int obstacleIndex;
	/**
	 * Bumped twice per playing frame, so the obstacle and item spawn tests in paint see values of
	 * opposite parity.
	 */
	private int spawnTimer;
	private double score;
	private Image readyImage;
	private Image pauseImage;
	private Image gameOverImage;
	private Image backgroundImage;
	private Image soundIcon;
	private Image pauseIcon;
	private Sprite pauseButton;
	private Sprite soundButton;
	public boolean gameOver;
	private boolean exiting;
	private boolean waiting;
	public boolean paused;
	public boolean readyShown;
	private boolean obstacleActive;
	private boolean itemActive;
	private boolean flyerActive;
	private boolean flyerVisible;
	private int itemIndex;
	public boolean skateDown;
	private boolean gliderActive;
	/**
	 * Frames the bubble shield has stayed visible, capped at 250.
	 */
	private int popupTimer;
	private Image upImage1;
	private Image upImage2;
	private Sprite rightButton;
	private Sprite leftButton;
	private boolean itemHit;
	private Image scoreImage;
	/**
	 * Never reset by reset, so the 500-frame flyer cadence carries across rounds; gliderTimer
	 * behaves the same way.
	 */
	private int frameCounter;
	private int gliderTimer;

	/**
	 * Full-screen mode is set first so the canvas covers the display. hudMargin depends on the
	 * Layout height, e.g. 320 gives 35 and 480 gives 50. The menu must exist before init, which
	 * calls menu.setup.
	 */
	SkatingCanvas(NorraVex app) {
		setFullScreenMode(true);

		this.app = app;
		if (screenHeight <= 320 ) hudMargin = 35;
		else hudMargin = 50;

		menu = new Menu(this.app);		
		init();
	}

	/**
	 * Order matters here: components are created, images are loaded, loadSprites builds the
	 * sprites that reset positions, and reset runs last. The timer is created only when none
	 * exists, so a second init does not schedule a second task; a FrameTask holding this canvas
	 * runs every 50 ms after a 100 ms delay.
	 */
	private void init() {
		backdrop = new Backdrop(this);
		skater = new Skater(this);
		flyer = new Flyer(this);
		glider = new Glider(this);
		effects = new Effects(this);
		soundPlayer = new SoundPlayer();
		for (loopIndex = 0; loopIndex < obstacleCount; loopIndex++) {
			obstacles[loopIndex] = new Obstacle(this);
		}

		for (int i = 0; i < itemCount; i++) {
			items[i] = new Item(this);
		}

		if (laneWrapFlags[0]) minLane = 0; 
		else minLane = 1;
		if (laneWrapFlags[1]) maxLane = midLane + 1; 
		else maxLane = midLane;    

		// Image sizes are fractions of the screen. At 240×320, for example, the pause and
		// game-over images become 147×72 and the ready image 240×192. An IOException is only
		// printed.
		try {
			ImageUtil.scale(Image.createImage("/res/add.png"), screenWidth, 50);

			gameOverImage = ImageUtil.scale(Image.createImage("/res/items/score/gameover.png"),(int)(screenWidth * 0.6125), (int)(screenHeight * 0.225));
			pauseImage = ImageUtil.scale(Image.createImage("/res/items/score/pause.png"),(int)(screenWidth * 0.6125), (int)(screenHeight * 0.225));
			readyImage = ImageUtil.scale(Image.createImage("/res/items/score/ready.png"), screenWidth, (int)(screenHeight * 0.6));
			// Twice the per-frame width, because loadSprites splits each icon into two frames. At
			// 240 wide, (int)19.5 = 19 per frame, so the icon is 38 wide.
			soundIcon = ImageUtil.scale(Image.createImage("/res/sound.png"),2 * (int)(screenWidth * 0.08125), (int)(screenHeight * 0.10416666666666667));
			pauseIcon = ImageUtil.scale(Image.createImage("/res/pause.png"),2 * (int)(screenWidth * 0.08125), (int)(screenHeight * 0.10416666666666667));
			backgroundImage = ImageUtil.scale(Image.createImage("/res/item/decorator/score.png"), screenWidth, screenHeight);
			upImage1 =Image.createImage("/res/item/decorator/up1.png");
			upImage2 =Image.createImage("/res/item/decorator/up2.png");
			scoreImage = ImageUtil.scale(Image.createImage("/res/items/score/score.png"),(int)(screenWidth * 0.49375), (int)(screenHeight * 0.125));
		} catch (IOException ex) {
			System.out.println("Exception loadImage--MyGameCanvas " + ex);
		}

		menu.setup(screenWidth, screenHeight);
		backdrop.loadImages();
		for (loopIndex = 0; loopIndex < obstacleCount; loopIndex++) {
			obstacles[loopIndex].loadImages();
		}

		for (int i = 0; i < itemCount; i++) {
			items[i].init(i);
		}

		skater.init();
		flyer.init();
		glider.loadImages();
		effects.loadImages();
		loadSprites();
		// reset positions the sprites made by loadSprites just above, so it must come after it.
		reset();
		if (gameTimer == null) { 
			gameTimer = new Timer();
			gameTimer.schedule(new FrameTask(this), 100L, 50L);
		}
	}

	/**
	 * Puts the round back into its ready state.
	 *
	 */
	public final void reset() {
		backdrop.loadImages();	
		// With readyShown true and running false, paint draws the ready image and skips all game
		// logic until the player dismisses it.
		readyShown = true; 
		paused = false; 
		gameOver = false; 
		waiting = false; 
		boosting = false; 
		running = false; 
		obstacleActive=false;
		exiting = false; 
		itemActive=false;
		itemHit=false; 
		flyerActive=false; 
		flyerVisible=false; 
		gliderActive=false;		
		lane = 1; 
		frameTick = 0;
		backdrop.reset();

		// Touch buttons sit at a third of the screen height on the left and right edges; the
		// pointer handlers test against these positions.
		leftButton.setPosition(0, screenHeight / 3);
		rightButton.setPosition(screenWidth - rightButton.getWidth(), screenHeight / 3);
		Effects.bubble.setVisible(false);
		Effects.splash.setVisible(false);
		flyer.setActive(false);
		glider.setActive(false);
		Skater.duckSprite.setVisible(false);
		Skater.skaterSprite.setVisible(true);

		pauseButton.setPosition(0, screenHeight - pauseButton.getHeight());
		// Pause frame 1 means playing and frame 0 means paused. Sound frame 0 means off and frame
		// 1 means on, as read by paint and the handlers.
		pauseButton.setFrame(1);
		soundButton.setFrame(0);
		soundButton.setPosition(pauseButton.getWidth() + 10, screenHeight - soundButton.getHeight());

		for (loopIndex = 0; loopIndex < obstacleCount; loopIndex++) {
			obstacles[loopIndex].getSprite().setVisible(false);
		}

		skater.resetFrames();
		effects.reset();
		skater.stand();

		for (int i = 0; i < itemCount; i++) {
			items[i].getSprite().setVisible(false);
		}

		stateTimer = 0;
		score = 0;
		spawnTimer = 50;
		alive = 1;
	}

	/**
	 * Handles resizing
	 */
	protected final void sizeChanged(int width, int height) {			
		// Only the exact Layout size counts as supported, so any other size, including a rotated
		// one, blocks play.
		if (width == Layout.WIDTH && height == Layout.HEIGHT) {
			orientationOk = true;
		} else {
			orientationOk = false;
		}			
	}

	/**
	 * paint also drives the game. Each call made while running, not over, not paused and past the
	 * ready screen advances one frame, so game speed follows the repaint rate.
	 */
	protected final void paint(Graphics g) {
		if (!orientationOk) {
			// Stops play so the world does not advance while the message is shown.
			running = false;
			int width = getWidth();
			int height = getHeight();

			// Clear background.
			g.setColor(0x191919);
			g.fillRect(0, 0, width, height);

			// write label
			g.setColor(0xffffff);
			g.drawString("screen orientation change", width / 2, 55, Graphics.HCENTER | Graphics.TOP);
			g.drawString("is not supported", width / 2, 75, Graphics.HCENTER | Graphics.TOP);
			g.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER | Graphics.TOP);
			g.drawString("previous screen orientation", width / 2, 115, Graphics.HCENTER | Graphics.TOP);
			return;
		}
		g.setColor(0x191919);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);

		if (state == statePlaying) {
			backdrop.paint(g);

			for (loopIndex = 0; loopIndex < obstacleCount; loopIndex++) {
				obstacles[loopIndex].paint(g);
			}

			for (int i = 0; i < itemCount; i++) {
				items[i].paint(g);
			}
			glider.sprite.paint(g);
			flyer.paint(g);

			// The skater, touch buttons and score HUD stay hidden until the ready screen is
			// dismissed.
			if (!readyShown) {
				Skater.skaterSprite.paint(g);
				Skater.duckSprite.paint(g);
			}

			Effects.bubble.paint(g);
			Effects.splash.paint(g);

			if (!readyShown) {
				if(Layout.TOUCH_CONTROLS) {
					leftButton.paint(g);
					rightButton.paint(g);
				}
			}
			if (!readyShown) {				
				g.drawImage(scoreImage, screenWidth / 2, hudMargin, Graphics.HCENTER | Graphics.TOP);				
				g.setColor(0xffff00);
				// The score is cast to int, so the fraction is dropped; the trailing space is part
				// of the string.
				g.drawString((int) score + " ", screenWidth / 2 + 20, hudMargin + 8, Graphics.HCENTER | Graphics.TOP);
			}
			// While paused, each paint starts sound 1 and shows pause frame 0.
			if (paused) {
				g.drawImage(pauseImage, screenWidth / 2 - pauseImage.getWidth() / 2, screenHeight / 2 - pauseImage.getHeight() / 2, 0);
				soundPlayer.start(1);
				pauseButton.setFrame(0);
			} else {
				pauseButton.setFrame(1);
			}
			if (readyShown) {
				g.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			}

			if (running && !gameOver && !paused && !readyShown) {
				backdrop.update();
				// Sound frame 1 means on, and the sound is started or stopped on every frame to
				// match it.
				if (soundButton.getFrame() == 1) {
					soundPlayer.start(1);
				} else {
					soundPlayer.stop(1);
				}
				// Run cycle: frames 0 and 1 advance every 5 animTicks, and any frame of 2 or more
				// is set back to restFrame.
				if (Skater.skaterSprite.getFrame() >= 2) {
					Skater.skaterSprite.setFrame(skater.restFrame);
				} else {
					if (skater.animTick % 5 == 0) {
						Skater.skaterSprite.nextFrame();
					}
					skater.animTick++;
				}

				// Boost takes precedence over ducking when both flags are set.
				if (boosting) {
					skater.boostTick();
				} else if (skateDown) {
					skater.duckTick();
				}   

				// The bubble shield stays up for at most 250 frames; then it hides and the timer
				// restarts.
				if (Effects.bubble.isVisible() && popupTimer < 250) {
					popupTimer++;
				} else {
					popupTimer = 0;
					Effects.bubble.setVisible(false);
				}

				// frameCounter starts at 0 and is never reset, so the flyer spawns on a frame
				// where it is a multiple of 500 and no item is active. Its height is a third of
				// the screen plus a twenty-fourth, e.g. 133 + 16 = 149 at 400 high, or plus a
				// fifteenth at 320 or 640 high, e.g. 106 + 21 = 127 at 320.
				if ((itemActive == false) && ((frameCounter%500)==0)) {
					flyerActive = true;
					flyerVisible = true;

					if ((screenHeight != 320) && (screenHeight != 640))
						flyer.spawn(screenWidth, screenHeight / 3 + screenHeight / 24);
					else
						flyer.spawn(screenWidth, screenHeight / 3 + screenHeight / 15);
				}
				frameCounter++;

				if (flyerActive) {
					// Moves left by a sixtieth of the width per frame, e.g. 4 px on a 240-wide
					// screen, and stops once fully past the left edge.
					flyer.move(-screenWidth / 60, 0);
					if (flyer.getSprite().getX() + flyer.getSprite().getWidth() < 0)
					{
						flyerActive = false;
					}
				}

				// flyerVisible stays set after the flyer leaves the screen; only a skater hit or
				// reset clears it.
				if (flyerVisible)
					flyer.setActive(true);
				else
					flyer.setActive(false);

				// Only one obstacle at a time, and only while no glider or flyer is moving. Since
				// spawnTimer rises twice per frame from 50, this test sees only even values: it
				// first fires at 150, on the 51st playing frame, and then every 75 frames when the
				// way is clear. Starting an obstacle also sets itemActive, which blocks the item
				// and flyer spawns until the current item slot moves off screen.
				if (gliderActive == false && flyerActive == false && obstacleActive == false) {
					if (spawnTimer % 75 == 0) {
						itemActive = true;
						obstacleIndex = new Random().nextInt(obstacleCount);
						obstacleActive = true;
						obstacles[obstacleIndex].activate();
					}
				}
				spawnTimer++;

				if (obstacleActive) {
					obstacles[obstacleIndex].getSprite().setVisible(true);
					obstacles[obstacleIndex].move();
					// An obstacle that scrolls fully off the left edge scores 10 and frees the
					// slot.
					if (obstacles[obstacleIndex].getSprite().getX() + obstacles[obstacleIndex].getSprite().getWidth() < 0) {
						obstacleActive = false;
						obstacles[obstacleIndex].getSprite().setVisible(false);
						score += 10;
					}
				}

				if (!running) soundPlayer.start(1);
				if (stateTimer > 10000) {
					stateTimer = 0;
				} else {
					stateTimer++;
				}

				// This test sees odd values, so an item first spawns when spawnTimer reaches 75,
				// on the 13th playing frame, and later at 225, 375 and so on if no item is active.
				// itemHit is cleared for the new item.
				if (itemActive == false && spawnTimer % 75 == 0) {
					itemIndex = new Random().nextInt(itemCount);
					itemActive = true;
					itemHit = false;
					items[itemIndex].activate();
				}
				spawnTimer++;

				if (itemActive) {
					items[itemIndex].getSprite().setVisible(true);
					items[itemIndex].move(-screenWidth / 60, 0);
					// An item slot frees only once x plus twice the width is below -100, e.g. a 30
					// px item at x = -161, since -161 + 60 = -101.
					if (items[itemIndex].getSprite().getX() + 2 * items[itemIndex].getSprite().getWidth() < -100) {
						itemActive = false;
						items[itemIndex].getSprite().setVisible(false);
					}
				}

				// A glider starts whenever gliderTimer is a multiple of 100, unless an obstacle is
				// on screen in that frame. It enters at the right edge, at half the screen height.
				if ((gliderTimer%100)==0 ) {					
					if (obstacleActive==false){
						System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$");
						gliderActive = true;
						glider.sprite.setPosition(screenWidth, screenHeight / 2);	
					}
				}
				gliderTimer++;

				if (gliderActive) {
					glider.setActive(true);
					glider.prepare();
					glider.sprite.move(-screenWidth / 60, 0);
					if (glider.sprite.getX() + glider.sprite.getWidth() < 0) {
						gliderActive = false;
						glider.setActive(false);
					}
				}

				// Obstacle checks run before the item and flyer checks. An alive value set here
				// becomes a game over later in the same frame.
				checkObstacleCollisions();
				checkItemCollisions();

				// The collision tests of this class are on bounding rectangles: MicroEmulator 2.0.4's
				// pixel-level test looks for any frame after the first outside the image and throws.
				if (Skater.skaterSprite.collidesWith(flyer.getSprite(), false) || Skater.duckSprite.collidesWith(flyer.getSprite(), false)) {
					// A flyer hit hides the flyer, raises the bubble shield and scores 20. While
					// visible, the bubble blocks deaths from the glider and from obstacles.
					flyerVisible = false;
					Effects.bubble.setVisible(true);
					score += 20;
				}

				// Only the standing sprite is tested here. While ducking, that sprite is hidden,
				// and MIDP's collidesWith reports no collision for a hidden sprite, so ducking
				// avoids the glider.
				if (Skater.skaterSprite.collidesWith(glider.sprite, false) && !Effects.bubble.isVisible()) {
					gameOver = true;
					soundButton.setFrame(1);
				} 

				if (alive == 0) {
					gameOver = true;
					soundButton.setFrame(1);
				}
				// Called on every playing frame, so Prefs is read, and possibly written, once per
				// frame.
				updateHighScore();
			}

			// The game-over image shows until stateTimer reaches a multiple of 80; from 123, for
			// example, it shows for 37 paints until 160. Then the state switches to the menu if
			// Menu.current is set; otherwise exiting is set and the score screen is drawn from
			// then on.
			if (gameOver) {
				soundPlayer.start(1);
				if (stateTimer % 80 == 0) {
					if (Menu.current != null) {
						running = false;
						state = stateMenu;
					} else {
						stateTimer = 0;
						gameOver = false;
						running = false;
						exiting=true;
						System.out.println("Now Game Exit True : ");
					}
					if(exiting) drawScore(g);						 
				} else {
					g.drawImage(gameOverImage, getWidth() / 2 - gameOverImage.getWidth() / 2, getHeight() / 2 - gameOverImage.getHeight() / 2, 0);
					stateTimer++;
				}
			}

			if (exiting) drawScore(g);			
			// Drawn after the score screen, so the markers and bars lie on top of it.
			drawLaneMarkers(g);

			if (!readyShown && !exiting) {
				pauseButton.paint(g);
				soundButton.paint(g);
			}

			// The exit icon is always drawn at the bottom right, and the pointer handlers use its
			// size for the exit hit area.
			g.drawImage(ImageUtil.exitIcon, screenWidth - ImageUtil.exitIcon.getWidth(), screenHeight - ImageUtil.exitIcon.getHeight(), Graphics.TOP | Graphics.LEFT);				

		} else if (state == stateMenu) {
			menu.paint(g);
		}
	}

	/**
	 * Stores the current score as the high score once it reaches the stored one.
	 *
	 */
	private void updateHighScore() {
		// An empty stored value means 0, and an unparsable one keeps the previous highScore.
		// Because the test passes when the scores are equal or highScore is 0, an empty store gets
		// "0.0" on the first frame; with "120.0" stored and a score of 130, "130.0" is written.
		String stored = Prefs.get("HighScore");
		if (stored.length() == 0) {
			highScore = 0;

		} else {
			try {
				highScore = Double.parseDouble(stored);
			} catch (NumberFormatException nfe) { }
		}

		if ((highScore <= score) || (highScore == 0)) {
			highScore = score;
			Prefs.put("HighScore", "" + highScore);
		}
	}

	/**
	 * Checking item collisions.
	 * Once the collision happens we increase scores.
	 *
	 */
	private void checkItemCollisions() {
		// Every item slot is tested, and a hidden sprite never counts under MIDP's collidesWith.
		// itemHit stays true until the next item spawn clears it, and while it is true each pass
		// hides every slot it reaches.
		for (int i = 0; i < itemCount; i++) {
			if (Skater.skaterSprite.collidesWith(items[i].getSprite(), false) || Skater.duckSprite.collidesWith(items[i].getSprite(), false)) {
				itemHit = true;
				score+=10;
			}
			if (itemHit) {
				items[i].getSprite().setVisible(false);				
			}
		}		
	}

	/**
	 * Checking obstacle collisions.
	 * Once the collision happens we stop  the game.
	 *
	 */
	private void checkObstacleCollisions() {
		// Nothing is checked once alive is 0. A hit counts with the standing sprite on any frame
		// but 8, or with the duck sprite, and the bubble shield cancels it.
		if (alive > 0) {
			for (loopIndex = 0; loopIndex < obstacleCount; loopIndex++) {
				if ((obstacles[loopIndex].getSprite().collidesWith(Skater.skaterSprite, false) && Skater.skaterSprite.getFrame() != 8) || obstacles[loopIndex].getSprite().collidesWith(Skater.duckSprite, false)) {
					if (!Effects.bubble.isVisible()) alive = 0;
				}
			}
		}
	}

	/**
	 * Load sprites.
	 */
	private void loadSprites() {
		// The stand strip is cut into quarter-width frames and the duck strip into seventh-width
		// frames. The pause and sound icons get two frames each, read as the off and on states.
		for (loopIndex = 0; loopIndex < obstacleCount; loopIndex++) {
			obstacles[loopIndex].loadSprite();
		}

		for (int i = 0; i < itemCount; i++) {
			items[i].loadSprite();
		}

		glider.loadSprite();

		Skater.skaterSprite = new Sprite(skater.standImage, skater.standImage.getWidth() / 4, skater.standImage.getHeight());
		Skater.duckSprite =  new Sprite(skater.duckImage, skater.duckImage.getWidth() / 7, skater.duckImage.getHeight());
		flyer.loadSprite();
		effects.loadSprite();
		leftButton = new Sprite(upImage1);
		rightButton = new Sprite(upImage2);
		pauseButton = new Sprite(pauseIcon, pauseIcon.getWidth() / 2, pauseIcon.getHeight());
		soundButton = new Sprite(Image.createImage(soundIcon), soundIcon.getWidth() / 2, soundIcon.getHeight());
	}

	/**
	 * User pressed keys with keys we are playing the game.
	 * @param keyCode  int    Key pressed on the game screen.
	 */
	protected final void  keyPressed(int keyCode) {
		// Input is ignored while the orientation is wrong, and outside play it goes to the menu.
		// Every key ends with a repaint, which also advances one game frame during live play.
		if (!orientationOk) return;
		if (state != statePlaying) {
			menu.keyPressed(keyCode);
		} else {
			switch (keyCode) {
			case -7:				
				app.exit();				
				soundPlayer.start(1);		
				break;

			// Star toggles the sound button frame, except on the score screen.
			case Canvas.KEY_STAR:
				if (!exiting) {
					soundButton.nextFrame();
					if (soundButton.getFrame() == 1) {
						soundPlayer.start(1);
					} else {
						soundPlayer.stop(1);
					}
				}
				break;
			// Key -6 toggles pause through the button's frame: frame 0 pauses and stops play,
			// while frame 1 resumes on the middle lane.
			case -6:
				pauseButton.nextFrame();
				if (pauseButton.getFrame() == 0) {
					paused = true;
					running = false;
				} else {
					paused = false;
					running = true;
					lane = 1;
				}
				break;
			// Boost starts only from frames 0 to 2 and only during live play. It raises the skater
			// by 50 px and the bubble by 20 px, and releasing the key moves them back.
			case Canvas.KEY_NUM4:
				if (!gameOver && !paused && !readyShown && Skater.skaterSprite.getFrame() <= 2) {
					skater.startBoost();
					boosting = true;				
					Skater.skaterSprite.setPosition(20, screenHeight / 2 - 50);
					Effects.bubble.setPosition(0,screenHeight / 2 - 25);
				}
				break;
			case Canvas.KEY_NUM6:				
				// Ducking swaps the visible sprite from standing to ducking under the same
				// conditions as the boost.
				if (!gameOver && !paused && !readyShown && Skater.skaterSprite.getFrame() <= 2) {				
					Skater.skaterSprite.setVisible(false);
					Skater.duckSprite.setVisible(true);				
					skater.startDuck();
					skateDown = true;				
				}
				break;
			// Key -5 first dismisses the ready screen, then acts on the lane: the top or bottom
			// bar opens its URL, and the middle lane resumes play.
			case -5:
				if (readyShown) {
					readyShown = false;
					running = true;
					if (soundButton.getFrame() == 1) {
						soundPlayer.start(1);
					} else {
						soundPlayer.stop(1);
					}
				}
				handleMenuSelection();
				break;
			// Key -1 pauses and steps the lane down, wrapping below minLane to maxLane. From 1 it
			// goes to 0 and stops play; again to 2; again back to 1, which sets running but leaves
			// paused set, so play stays frozen until unpaused.
			case -1:
				if (!paused) {paused = true;}
				lane--;

				if (lane != midLane) {
					running = false;
				} 

				if (lane == midLane) {
					running = true;
				} 

				if (lane < minLane) {
					lane = maxLane;
				}

				if (lane == 1 && !paused ) {					
					paused = true;
				}
				break;
			// Key -2 mirrors this upward: from 1 to 2, then past maxLane around to 0, then back to
			// 1.
			case -2:
				if (!paused) {
					paused = true;
				}
				lane++;
				if (lane != midLane) {
					running = false;
				} 
				if (lane == midLane) {
					running = true;
				} 
				if (lane > maxLane) {
					lane = minLane;
				}
				if (lane == 1  && !paused && !readyShown) {
					paused = true;
				}
				break;

			}
		}
		repaint();
	}

	/**
	 * User released keys with keys we are playing the game.
	 * @param keyCode  int    Key pressed on the game screen.
	 */
	protected final void  keyReleased(int keyCode) {
		if (!orientationOk) return;
		// Key releases act only while running.
		if (!running) return;
		switch (keyCode) {
		case Canvas.KEY_NUM4:
			skater.stand();
			// Returns the skater to half height and the bubble to its normal spot, undoing the
			// boost offset.
			Skater.skaterSprite.setPosition(20, screenHeight / 2);
			Effects.bubble.setPosition(0,screenHeight / 2 - 5);
			break;

		case -7:
			running = false;
			app.exit();
			break;		
		}
	}

	/**
	 * Acts on the current lane. Lane 0 opens the top URL and midLane + 1 the bottom URL, both
	 * after pausing play, and a failed request is ignored. Any other lane unpauses, returns to the
	 * middle lane and resumes.
	 */
	private void handleMenuSelection() {	
		if (lane == 0) {
			paused = true;
			running = false;
			try {
				app.platformRequest(Assets.urlTop);
			} catch (Exception e) {
			}
			return;
		}

		if (lane == midLane+1) {
			paused = true;
			running = false;
			try {
				app.platformRequest(Assets.urlBottom);
			} catch (Exception e) {
			}
			return;
		}

		if (paused) paused = false;
		lane = 1;
		running = true;
		if (soundButton.getFrame() == 1) {
			soundPlayer.start(1);
		} else {
			soundPlayer.stop(1);
		}     

		soundPlayer.stop(1);
		return;
	}

	/**
	 * Draws END of the game screen
	 * @param g  Graphics    
	 */
	private void drawScore(Graphics g) {		
		// Draws the full-screen score background, then the high score and the score at two thirds
		// of the width, with offsets tuned per screen height. At 320 high, for example, the high
		// score sits at 106 + 10 - 4 = 112 and the score at 160 + 20 - 5 = 175. Heights from 321
		// to 399 match no branch and get no numbers, and both doubles print with a decimal part,
		// such as "130.0".
		g.drawImage(backgroundImage, 0, 0, 0);	
		g.setFont(scoreFont);
		g.setColor(0xffffff);

		if (screenHeight == 320) {
			g.drawString("" + highScore, 2 * screenWidth / 3, screenHeight / 3 + screenHeight / 32 - 4, Graphics.HCENTER | Graphics.TOP);
			g.drawString("" + score, 2 * screenWidth / 3, screenHeight / 2 + screenHeight / 16 - 5, Graphics.HCENTER | Graphics.TOP);
		} else if (screenHeight == 400) {
			g.drawString("" + highScore, 2 * screenWidth / 3, screenHeight / 3 + screenHeight / 32 - 2, Graphics.HCENTER | Graphics.TOP);
			g.drawString("" + score, 2 * screenWidth / 3, screenHeight / 2 + screenHeight / 16 - 5, Graphics.HCENTER | Graphics.TOP);
		} else if (screenHeight > 400) {
			g.drawString("" + highScore, 2 * screenWidth / 3, screenHeight / 3 + screenHeight / 32 + 5, Graphics.HCENTER | Graphics.TOP);
			g.drawString("" + score, 2 * screenWidth / 3, screenHeight / 2 + screenHeight / 16 - 5, Graphics.HCENTER | Graphics.TOP);
		} else if (screenHeight < 320) {
			g.drawString("" + highScore, 2 * screenWidth / 3, screenHeight / 3 + screenHeight / 32 - 5, Graphics.HCENTER | Graphics.TOP);
			g.drawString("" + score, 2 * screenWidth / 3, screenHeight / 2 + screenHeight / 32, Graphics.HCENTER | Graphics.TOP);
		}
	}

	/**
	 * Draws the selection marker and the top and bottom bars.
	 * @param g
	 */
	private void drawLaneMarkers(Graphics g) {
		// A 2 px yellow line marks the chosen bar, just below the top margin for lane 0 or just
		// above the bottom margin for midLane + 1. The bottom bar image shows only on the ready
		// and score screens, while the top bar always shows with its bottom edge at hudMargin. Any
		// exception while drawing is ignored.
		try {
			if (lane == 0) {
				g.setColor(0xf6ea2e);					
				g.fillRect(0, hudMargin, screenWidth, 2);
			}
			if (lane == midLane+1) {
				g.setColor(0xf6ea2e);					
				g.fillRect(0, screenHeight - 2 - hudMargin, screenWidth, 2);
			}					

			if (readyShown || exiting) {
				g.drawImage(Assets.bottomBar, screenWidth / 2, screenHeight - hudMargin, Graphics.HCENTER | Graphics.TOP);
			}

			g.drawImage(Assets.topBar, screenWidth / 2, hudMargin, Graphics.HCENTER | Graphics.BOTTOM);
		} catch (Exception e) {
		}
	}


	/**
	 * User pressed pointer with buttons with game manager.
	 * @param x    Pointer X co-ordinate.
	 * @param y    Pointer Y co-ordinate.
	 */
	protected final void pointerPressed(int x, int y) {	

		//bottom right exit button

		if((x > (screenWidth - ImageUtil.exitIcon.getWidth())) && (y > (screenHeight - 50))){
			// The exit corner (bottom 50 px, right of the exit icon's left edge) is tested first,
			// then pause, sound, bottom bar, top margin and the touch buttons, and the first match
			// wins.
			app.exit();	
			soundPlayer.start(1);	
			pauseButton.setFrame(0);
			soundButton.setFrame(1);	

		}

		//Pause
		else if ( (x < pauseButton.getWidth() + 5) &&  y < screenHeight && y > screenHeight-50){
			// The pause area runs up to 5 px past the pause button in the bottom 50 px, and it
			// toggles pause just as key -6 does.
			pauseButton.nextFrame();
			if (pauseButton.getFrame() == 0) {
				paused = true;
				running = false;
			} else {
				paused = false;
				running = true;
				lane = 1;
			}
		}
		//Sound
		else if (x > soundButton.getX() - 5 && x < soundButton.getX() + soundButton.getWidth() + 5 && y >= screenHeight - hudMargin && !exiting) {
			// The sound area is the sound button's width plus 5 px on each side, within the bottom
			// margin, and is disabled on the score screen.
			soundButton.nextFrame();
			if (soundButton.getFrame() == 1) {
				soundPlayer.start(1);
			} else {
				soundPlayer.stop(1);
			}
		}
		//Bottom
		else if (readyShown && y >= screenHeight - hudMargin && x < (screenWidth - ImageUtil.exitIcon.getWidth()) && x > (soundButton.getWidth() + 5)) {
			// The bottom bar can be tapped only on the ready screen, between the sound button's
			// width plus 5 px and the exit icon.
			lane = midLane + 1;
			handleMenuSelection();
		}
		//Top
		else if (y < hudMargin) { 
			// Any tap inside the top margin that no earlier test caught selects the top bar.
			lane = 0;
			handleMenuSelection();
		}

		else if (running || paused) {
			// The right touch zone reaches a thirty-second of the width around the button, e.g. 7
			// px on a 240-wide screen, and starts a duck.
			if (x > (rightButton.getX() - screenWidth/32) && y > (rightButton.getY() - screenWidth/32) && y < rightButton.getY() + rightButton.getHeight() + screenWidth/32) {
				if (!gameOver && !paused && !readyShown && Skater.skaterSprite.getFrame() < 3) {
					Skater.skaterSprite.setVisible(false);
					Skater.duckSprite.setVisible(true);
					skater.startDuck();
					skateDown = true;				
				}
			}

			else if (x < (leftButton.getWidth() + screenWidth/32)) {
				// The left zone spans from the left edge to the button's width plus the same
				// margin, at the button's height plus or minus that margin, and starts a boost.
				if (y > (leftButton.getY() - screenWidth/32) && y < leftButton.getY() + leftButton.getHeight() + screenWidth/32) {			
					if (!gameOver && !paused && !readyShown && Skater.skaterSprite.getFrame() < 3) {
						skater.startBoost();
						boosting = true;				
						Skater.skaterSprite.setPosition(20, screenHeight / 2 - 50);
						Effects.bubble.setPosition(0,screenHeight / 2 - 25);	
					}
				}
			}
		}
	}


	/**
	 * User released pointer with buttons with game manager.
	 * @param x    Pointer X co-ordinate.
	 * @param y    Pointer Y co-ordinate.
	 */
	protected final void pointerReleased(int x, int y) {

		if (!orientationOk) return;

		//Releasing the left button ends the boost.
		if (x < (leftButton.getWidth() + screenWidth/32)) {

			// Releasing in the left zone ends the boost and lowers the skater and bubble back.
			if (y > (leftButton.getY() - screenWidth/32) && y < leftButton.getY() + leftButton.getHeight() + screenWidth/32) {
				if (!gameOver && !paused && !readyShown && Skater.skaterSprite.getFrame() < 3) {
					boosting = false;
					Skater.skaterSprite.setPosition(20, screenHeight / 2);
					Effects.bubble.setPosition(0,screenHeight / 2 - 5);

				}
			}
		}	
		// During play, a release near the middle dismisses the pause or the ready screen. Each
		// zone spans the image height above and below the middle; at 320 high, the pause zone runs
		// from 88 to 232, and the 192-high ready image covers -32 to 352, the whole screen.
		if (state == statePlaying || state == stateHelp) {

			if (x > 0 && x < screenWidth) {
				if (y > (getHeight() / 2) - pauseImage.getHeight() && y < (getHeight() / 2) + pauseImage.getHeight()) {
					if (paused) {
						paused = false;
						lane = 1;
						running = true;
						if (soundButton.getFrame() == 1) {
							soundPlayer.start(1);
						} else {
							soundPlayer.stop(1);
						}
						pauseButton.setFrame(1);
					}
				}
			}

			if (x > 0 && x < screenWidth) {
				if (y > (getHeight() / 2) - readyImage.getHeight() && y < (getHeight() / 2) + readyImage.getHeight()) {
					if (readyShown) {
						readyShown = false;
						running = true;
						if (soundButton.getFrame() == 1) {
							soundPlayer.start(1);
						} else {
							soundPlayer.stop(1);
						}
					}
				}
			}

			// Releasing on the exit icon also exits.
			if((x > (screenWidth - ImageUtil.exitIcon.getWidth())) && (y > (screenHeight - ImageUtil.exitIcon.getHeight())))  {											
				running = false;
				app.exit();				

			}	
		}else {
			// In any other state the release is passed on to the menu.
			menu.pointerReleased(x, y);
		}
	}
}
