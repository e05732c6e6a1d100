/*
 * Renders each frame of the game with libGDX. The constructor takes shared objects from World
 * (background and ground tiles, the kat, the bird list, score boxes and sprites) and takes the
 * button list from the active InputHandler; load then builds the textures, animations, fonts and
 * sounds. render fills the screen with the current background colour, then chooses drawing steps
 * by World's state, switching between the SpriteBatch and a ShapeRenderer for translucent boxes.
 * The camera is y-down, so textures are flipped vertically and fonts use a negative y scale.
 * loadNight swaps in night art and colours for later frames.
 */
package com.fenlalio.flappyhunter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;

public class WorldDrawer {

	/**
	 * Keeps references to World's own arrays and objects rather than copies, so each frame draws
	 * whatever World has most recently updated.
	 */
	public WorldDrawer(World w) {
		this.world = w;
		this.bg = world.bg;
		this.g = world.g;
		this.cam = new OrthographicCamera();
		// Passing true puts the origin at the top-left with y growing downward, so every y
		// coordinate in this class is measured from the top edge.
		cam.setToOrtho(true, FlappyHunter2.SCREEN_W, FlappyHunter2.SCREEN_H);
		debugRenderer.setProjectionMatrix(cam.combined);
		this.spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(cam.combined);
		this.kat = world.kat;
		this.dBird = world.debugBird;
		this.birds = world.fuckingBirds.birds;
		// The input processor must already be an InputHandler when this runs; otherwise the cast
		// throws.
		this.buttons = ((InputHandler)Gdx.input.getInputProcessor()).buttons;
		this.sb = world.hScoreBox;
		this.gameOverSprite = world.gameOverSprite;
		this.whiteSplash = world.whiteSplash;
		this.touch = world.touchSprite;
		load();
		// The field initializers for these three ran before load, when dayColor and dayColorG were
		// still null, so the day set is assigned again here.
		currentSkyColor = dayColor;
		currentGroundColor = dayColorG;
		bgColor = bgColorD;
	}

	public void render(float runTime) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// A full-screen filled rectangle in bgColor sits under everything the batch draws next;
		// because the batch has not begun yet, the two never overlap.
		debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
		debugRenderer.setColor(bgColor);
		debugRenderer.rect(0, 0, FlappyHunter2.SCREEN_W, FlappyHunter2.SCREEN_H);
		debugRenderer.end();
		spriteBatch.begin();
		switch (world.getCurrentState()) {
		case MENU:
			drawBg();
			drawG();
			drawKat(runTime);
			drawStart();
			if (world.drawUI) {
				drawUI();
				drawLD();
			}
			break;
		case READY:
			drawBg();
			drawG();
			drawTouch();
			drawKat(runTime);
			break;
		case RUNNING:
			drawBg();
			drawG();
			drawBirds(runTime);
			drawKat(runTime);
			drawRunningScore();
			break;
		case GAMEOVER:
		    drawBg();
			drawG();
			drawBirds(runTime);
			drawKat(runTime);
			// ShapeRenderer and SpriteBatch cannot both be drawing at once, so the batch is closed
			// around the translucent score box and splash and then reopened.
			spriteBatch.end();
			drawScoreBox();
			drawSplash();
			spriteBatch.begin();
			spriteBatch.draw(table,sb.getX(),sb.getY(),sb.getWidth(),sb.getHeight());
			drawGOSprite();
			if (world.scoreBoxReady) {
				drawScore();
				drawMoreGames();
				drawLD2();
			}
			// On a new best score the splash is drawn a second time, after the score panel, so it
			// covers the panel as well.
			if (world.newFuckScore) {
				spriteBatch.end();
				drawSplash();
				spriteBatch.begin();
			}
			break;
		default:
			drawBg();
			drawG();
			drawUI();
			break;
		}
		spriteBatch.end();
	}

	public void drawMoreGames() {
		buttons.get(1).draw(spriteBatch);
	}

	/**
	 * Font scale is reset to (1, -1) on each call because drawRunningScore leaves it at (2, -2).
	 */
	public void drawScore() {
		shadow.getData().setScale(1,-1);
		font.getData().setScale(1,-1);
		// The X value of scoreSaver appears beside the score label drawn at y 200 to 300, and the
		// Y value beside the best label drawn at y 350 to 450.
		font.draw(spriteBatch,String.valueOf((int)world.scoreSaver.getX()),750,290);
		font.draw(spriteBatch,String.valueOf((int)world.scoreSaver.getY()),750,450);
		spriteBatch.draw(score,700,200,200,100);
		spriteBatch.draw(best,680,350,200,100);
		// Frame 0 of the current level's kat animation is drawn at 300 by 300, rotated -5 degrees
		// about its top-left corner.
		spriteBatch.draw(katRun[world.level].getKeyFrame(0f),300,240,0,0,300,300,1,1,-5);
         if (world.newFuckScore && world.scoreReady)
        	 spriteBatch.draw(newRecord,0,0,0,0,600,300,1,1,-5);	
	}

	public void drawRunningScore() {
		// For example, a score of 12 gives the text "12", and x = 640 - 2*3 = 634, which moves
		// longer numbers slightly left around the screen middle.
		String score = ""+ World.funktuacion;
		shadow.getData().setScale(2,-2);
		font.getData().setScale(2,-2);
		shadow.draw(spriteBatch,score,640-score.length()*3,100);
		font.draw(spriteBatch,score,640-score.length()*3,100);
	}

	/**
	 * Centres the scaled game-over sprite on (640, 180). For example, width 400 at scale 1 gives x
	 * = 640 - 200 = 440. The batch colour is borrowed to apply the sprite's tint and alpha, then
	 * restored.
	 */
	public void drawGOSprite() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Color c = spriteBatch.getColor();
		spriteBatch.setColor(gameOverSprite.getColor());
		spriteBatch.draw(gameOverSprite.getTexture(), 640 - gameOverSprite.getWidth() *
				gameOverSprite.getScaleX() / 2, 180 - gameOverSprite.getHeight()*
				gameOverSprite.getScaleY() / 2,gameOverSprite.getWidth() * 
				gameOverSprite.getScaleX(),gameOverSprite.getHeight() * gameOverSprite.getScaleY());
		spriteBatch.setColor(c);
	}

	/**
	 * Uses the same centring and tint handling as drawGOSprite, here for the touch prompt shown in
	 * READY.
	 */
	public void drawTouch() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Color c = spriteBatch.getColor();
		spriteBatch.setColor(touch.getColor());
		spriteBatch.draw(touch.getTexture(), 640 - touch.getWidth() *
				touch.getScaleX() / 2, 180 - touch.getHeight()*
				touch.getScaleY() / 2,touch.getWidth() * 
				touch.getScaleX(),touch.getHeight() * touch.getScaleY());
		spriteBatch.setColor(c);
	}
	
	public void drawScoreBox() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
		// A light sand colour at alpha 0.9; blending is switched on above so the scene shows
		// through faintly.
		debugRenderer.setColor(1f, 0.8666667f, 0.59607846f, 0.9f);
		debugRenderer.rect(sb.getX(), sb.getY(), sb.getWidth(), sb.getHeight());
		debugRenderer.end();
	}

	public void drawDebug() {
		debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
		debugRenderer.setColor(Color.CYAN);
		debugRenderer.rect(kat.getKatBodyU().x, kat.getKatBodyU().y,
				kat.getKatBodyU().width, kat.getKatBodyU().height);
		for (Bird bird : birds) {
			debugRenderer.circle(bird.getBodyCircle().x,
					bird.getBodyCircle().y, bird.getBodyCircle().radius);

		}

		debugRenderer.end();
	}

	/**
	 * The rectangle's colour comes from whiteSplash, so World controls the splash by changing that
	 * colour's alpha.
	 */
	public void drawSplash() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		debugRenderer.begin(ShapeRenderer.ShapeType.Filled);
		debugRenderer.setColor(whiteSplash.getColor());
		debugRenderer.rect(whiteSplash.getX(), whiteSplash.getY(),
				whiteSplash.getWidth(), whiteSplash.getHeight());
		debugRenderer.end();
	}

	public void load() {
		Texture t = new Texture(Gdx.files.internal("data/flappybg.png"));
		bgT = new TextureRegion(t);
		// Each region is flipped vertically to match the y-down camera; without this, images would
		// appear upside down.
		bgT.flip(false, true);
		Texture t2 = new Texture(Gdx.files.internal("data/flappyg.png"));
		gT = new TextureRegion(t2);
		gT.flip(false, true);
		Texture[][] ktexture = new Texture[katRun.length][2];
		TextureRegion[][] ktexturer = new TextureRegion[katRun.length][2];
		for (int i = 0; i < katRun.length; i++) {
			// Loads one pair of frames per kat level. For example, i = 0 reads data/0kat.png and
			// data/0kat2.png.
			ktexture[i][0] = new Texture(Gdx.files.internal("data/" + i
					+ "kat.png"));
			ktexture[i][1] = new Texture(Gdx.files.internal("data/" + i + "kat2.png"));
			ktexturer[i][0] = new TextureRegion(ktexture[i][0]);
			ktexturer[i][1] = new TextureRegion(ktexture[i][1]);
			ktexturer[i][0].flip(false, true);
			ktexturer[i][1].flip(false, true);
			// At 0.1 seconds per frame, ping-pong over two frames alternates them every tenth of a
			// second.
			katRun[i] = new Animation(0.1f, ktexturer[i][0], ktexturer[i][1]);
			katRun[i].setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
		}
		Texture[][] btexture = new Texture[birdAnimation2.length][3];
		TextureRegion[][] btexturer = new TextureRegion[birdAnimation2.length][3];
		Texture[] bmidtexture = new Texture[birdAnimation2.length];
		for (int i = 0; i < birdAnimation2.length; i++) {
			btexture[i][0] = new Texture(Gdx.files.internal("data/fbird1" + i
					+ ".png"));
			btexture[i][1] = new Texture(Gdx.files.internal("data/fbird2" + i
					+ ".png"));
			btexture[i][2] = new Texture(Gdx.files.internal("data/fbird3" + i
					+ ".png"));
			btexturer[i][0] = new TextureRegion(btexture[i][0]);
			btexturer[i][1] = new TextureRegion(btexture[i][1]);
			btexturer[i][2] = new TextureRegion(btexture[i][2]);
			// Bird frames are flipped on both axes, so birds face the mirrored direction as well
			// as being turned for the y-down camera.
			btexturer[i][0].flip(true, true);
			btexturer[i][1].flip(true, true);
			btexturer[i][2].flip(true, true);
			// Ping-pong over three frames plays 1, 2, 3, 2, 1, which gives a wing beat.
			birdAnimation2[i] = new Animation(0.1f, btexturer[i][0],
					btexturer[i][1], btexturer[i][2]);
			birdAnimation2[i].setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
			// The middle wing frame is loaded again as its own texture to give a still pose for
			// birds that do not flap.
			bmidtexture[i] = new Texture(Gdx.files.internal("data/fbird2" + i
					+ ".png"));
			birdMid2[i] = new TextureRegion(bmidtexture[i]);
			birdMid2[i].flip(true, true);

		}
		Texture tgover = new Texture(Gdx.files.internal("data/gameover.png"));
		gameOverTexture = new TextureRegion(tgover);
		gameOverTexture.flip(false, true);
		coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		// the music is loaded on a separate thread
		Thread nyanList = new Thread(){
			public void run() {
				nyanSong = Gdx.audio.newMusic(Gdx.files.internal("data/nyan.mp3"));
			}
		};
		nyanList.start();
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		// A negative y scale keeps glyphs upright under the y-down camera.
		font.getData().setScale(0.25f, -0.25f);
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(0.25f, -0.25f);
		Texture scoreText = new Texture(Gdx.files.internal("data/score.png"));
		score =  new TextureRegion(scoreText);
		score.flip(false,true);
		Texture bestText = new Texture(Gdx.files.internal("data/best.png"));
		best =  new TextureRegion(bestText);
		best.flip(false,true);
		Texture nR = new Texture(Gdx.files.internal("data/newrecord.png"));
		newRecord =  new TextureRegion(nR);
		newRecord.flip(false,true);
		Texture tab = new Texture(Gdx.files.internal("data/table.png"));
		table =  new TextureRegion(tab);
		Texture st = new Texture(Gdx.files.internal("data/start.png"));
		start =  new TextureRegion(st);
		start.flip(false,true);
		
		Texture inst = new Texture(Gdx.files.internal("data/instru.png"));
		instru =  new TextureRegion(inst);
		instru.flip(false,true);
		
		Texture dayC = new Texture(Gdx.files.internal("data/dayC.png"));
		dayColor =  new TextureRegion(dayC);
		Texture niteC = new Texture(Gdx.files.internal("data/niteC.png"));
		niteColor =  new TextureRegion(niteC);
		Texture dayCG = new Texture(Gdx.files.internal("data/dayCG.png"));
		dayColorG =  new TextureRegion(dayCG);
		Texture niteCG = new Texture(Gdx.files.internal("data/niteCG.png"));
		niteColorG =  new TextureRegion(niteCG);
 }
	
	/**
	 * Replaces the day background and ground regions with new night textures. It also switches the
	 * sky strip, ground fill and clear colour, so the next render uses the night look.
	 */
	public void loadNight() {
		Texture bg = new Texture(Gdx.files.internal("data/flappybgn.png"));
		bgT = new TextureRegion(bg);
		bgT.flip(false, true);
		Texture g = new Texture(Gdx.files.internal("data/flappygn.png"));
		gT = new TextureRegion(g);
		gT.flip(false, true);
		currentSkyColor = niteColor;
		currentGroundColor = niteColorG;
		bgColor = bgColorN;
	}

	public void drawStart() {
		// The start image is drawn at its natural size at the box's top-left position.
		spriteBatch.draw(start,world.startBox.getX(),world.startBox.getY());
	}

	public void drawBirds(float runTime) {
		
		for (Bird bird : birds) {
			// The bird's colour value indexes the per-colour arrays, so it must lie below
			// Bird.NUM_COLOR.
			int t = bird.getColor();
			if (bird.shouldntFlap()) {
				// The origin is half the width and height, so rotation turns the bird about its
				// centre.
				spriteBatch.draw(
						birdMid2[t],
						bird.getPosition().x,
						bird.getPosition().y,
						bird.getWidth() / 2.0f,
						bird.getHeight() / 2.0f,
						bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
			} else {
				spriteBatch.draw(
						birdAnimation2[t].getKeyFrame(runTime),
						bird.getPosition().x,
						bird.getPosition().y,
						bird.getWidth() / 2.0f,
						bird.getHeight() / 2.0f,
						bird.getWidth(), bird.getHeight(), 1, 1, bird.getRotation());
			}
		}
	}

	public void drawKat(float runTime) {
		// The level indexes katRun, so it must lie below World.NUM_KAT_LEVELS.
		int level = world.level;
		spriteBatch.draw(katRun[level].getKeyFrame(runTime),
				kat.getPosition().x, kat.getPosition().y,
				kat.getWidth() / 2.0f, kat.getHeight() / 2.0f,
				kat.getWidth(), kat.getHeight(), 1, 1, kat.getRotation());
	}

	public void drawBg() {
		// A 50-pixel sky-colour strip across the top comes first, and the background tiles are
		// drawn over it.
		spriteBatch.draw(currentSkyColor,0,0,FlappyHunter2.SCREEN_W,50);
		for (int i = 0; i < bg.length; i++) {
			spriteBatch.draw(bgT, bg[i].position.x, bg[i].position.y,
					bg[i].width, bg[i].height);
		}
	}

	public void drawG() {
		// The ground fill starts at y 650 and is 2024 wide and 200 tall, filling the area under
		// the ground tiles.
		spriteBatch.draw(currentGroundColor,0,650,2024,200);
		for (int i = 0; i < g.length; i++) {
			spriteBatch.draw(gT, g[i].position.x, g[i].position.y, g[i].width,
					g[i].height);
		}
	}

	public void drawLD() {
		// Buttons are chosen by position: 0 is drawn by drawUI, 1 by drawMoreGames, 2 here, and 3
		// and 4 by drawLD2.
		buttons.get(2).draw(spriteBatch);
	}
	public void drawLD2() {
		buttons.get(3).draw(spriteBatch);
		buttons.get(4).draw(spriteBatch);
	}
	
	public void drawUI() {
		buttons.get(0).draw(spriteBatch);
	}

	private World world;
	/**
	 * This is created at declaration so it already exists when the constructor sets its projection
	 * matrix.
	 */
	private ShapeRenderer debugRenderer = new ShapeRenderer();
	private SpriteBatch spriteBatch;
	private OrthographicCamera cam;
	private Background[] bg;

	private Ground[] g;
	private Kat kat;
	private Bird dBird;
	private ArrayList<Bird> birds;
	private ArrayList<SimpleButton> buttons;
	private SimpleBox sb;
	private Animation<TextureRegion>[] katRun = new Animation[World.NUM_KAT_LEVELS];

	private Sprite gameOverSprite;
	private SimpleBox whiteSplash;
	private Sprite touch;
	private TextureRegion bgT;
	private TextureRegion gT;

	private Animation katAnim;
	private Skin skin;
	
	public TextureRegion table;

	public TextureRegion score;
	public TextureRegion best;
	public TextureRegion newRecord;
	public TextureRegion gameOverTexture;
	public TextureRegion start;
	public TextureRegion instru;
	/**
	 * These are static, so every instance shares them, and each call to load replaces them.
	 */
	public static BitmapFont font;
	public static BitmapFont shadow;
	public static Sound coin;
	public static Music nyanSong;
private TextureRegion dayColor;
private TextureRegion dayColorG;
private TextureRegion niteColor;
private TextureRegion niteColorG;
public static TextureRegion[] birdMid = new TextureRegion[Bird.NUM_COLOR];
public static Animation[] birdAnimation = new Animation[Bird.NUM_COLOR];
public static TextureRegion[] birdMid2 = new TextureRegion[Bird.NUM_COLOR];
public static Animation<TextureRegion>[] birdAnimation2 = new Animation[Bird.NUM_COLOR];
private TextureRegion tkata1;
private TextureRegion tkata2;
private TextureRegion currentSkyColor = dayColor;
private TextureRegion currentGroundColor = dayColorG;
/**
 * The day background colour is a light sky blue.
 */
private Color bgColorD = new Color(0.59607846f, 0.8156863f, 1f, 1f);
/**
 * The night background colour is a dark blue.
 */
private Color bgColorN = new Color(0.06666667f, 0.3254902f, 0.5647059f, 1f);
private Color bgColor = bgColorD;

}
