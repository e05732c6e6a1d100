/*
 * Runs the game's world: it scrolls the background and ground strips, updates the Kat and the bird
 * handler, and drives the menu and score screens with tweens. The flow goes MENU, then READY
 * through gameReady, then RUNNING through startGame, then GAMEOVER through gameOver, and back to
 * READY through reset. Most state changes happen inside tween callbacks, so they only take effect
 * when update advances the TweenManager. The best score is kept in a local file encrypted with a
 * jasypt BasicTextEncryptor. It is read once in the constructor and written on each game over.
 */
package com.fenlalio.flappyhunter;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.jasypt.util.text.BasicTextEncryptor;

public class World{
	public Kat kat;
	public BirdHandler fuckingBirds;
	public Bird debugBird;
	public Background[] bg;
	public Ground[] g;
	/** Its position carries the current score (x) and the best score (y) for the score tween **/
	public Sprite scoreSaver;
	/**
	 * The current run's score; gameOver compares it with maxFunk and reset sets it back to 0. Both
	 * are static, so every World shares them.
	 */
	public static int  funktuacion =0;
	public static int maxFunk = 0;
	public static GameState currentState;
	public static IActivityRequestHandler handler;
	public final float BG_SPEED = -25.6f;
	public final float G_SPEED = -256;
	/**
	 * Set only when loadFunk finds no score file; showWarn acts on it.
	 */
	static boolean stupidVirgin  = false;
	public int level;
	public static int NUM_KAT_LEVELS = 10;
	public static String PASS = "CHANGE_ME_PASSWORD";
	public boolean newFuckScore = false;
	public Sprite gameOverSprite;
	public Sprite touchSprite;
	public boolean fking = false;
	/**
	 * Read once, when the field is initialised; when false, no file is read or written, so maxFunk
	 * stays 0 and fking stays false.
	 */
	boolean localAvaible = Gdx.files.isLocalStorageAvailable();
	boolean scoreBoxReady = false;
	boolean scoreReady = false;
	boolean drawUI = true;
	boolean virgin = false;
	public SoundPlayer sPlayer = new SoundPlayer();
	BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
	/**
	 * Lets the anonymous TweenCallback classes below reach this World.
	 */
	public World worldSelf = this;
	public SimpleBox hScoreBox;
	public SimpleBox whiteSplash;
	public Texture gameOverTexture;
	public Texture touchTexture;

	public SimpleBox startBox;


	private TweenManager manager;


	public World(IActivityRequestHandler requestHandler) {
		bg = new Background[5];
		g = new Ground[3];
		// The password must be set before loadFunk, which encrypts or decrypts the score file.
		textEncryptor.setPassword(PASS);
		this.handler = requestHandler;
		sPlayer.load();
		startBox = new SimpleBox(0,0);
		startBox.setPosition(130,0);

		// loadFunk must run before setLevel, because the level is derived from the loaded maxFunk.
		loadFunk();
		setLevel();
		// Accessors have to be registered before any Tween targets these classes; the combined
		// limit lets one tween drive up to six values.
		Tween.registerAccessor(SimpleBox.class, new SpriteAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.setCombinedAttributesLimit(6);
		manager = new TweenManager();

		hScoreBox =  new SimpleBox(640,360);
		whiteSplash = new SimpleBox(1280,1280);
		whiteSplash.setPosition(0,0);
		// The splash starts fully transparent; gameOver and tweenBox flash it by tweening its
		// opacity.
		whiteSplash.setColor(new Color(255,255,255,0));
		loadTextures();

		gameOverSprite = new Sprite();
		gameOverSprite.setTexture(gameOverTexture);
		gameOverSprite.setSize(256,72);
		gameOverSprite.setPosition(640 - gameOverSprite.getWidth()/2,360 - gameOverSprite.getHeight()/2);
		gameOverSprite.setScale(5);

		touchSprite = new Sprite();
		touchSprite.setTexture(touchTexture);
		touchSprite.setSize(256,72);
		touchSprite.setPosition(640 - touchSprite.getWidth()/2,360 - touchSprite.getHeight()/2);
		touchSprite.setScale(2);


		currentState = GameState.MENU;

		// Five background strips and three ground strips are laid side by side; updateBg and
		// updateG then recycle them in a loop.
		for(int i =0;i<bg.length;i++){
			bg [i] = new Background(FlappyHunter2.SCREEN_W*i/4,48,320,720,BG_SPEED); 
		}

		for(int i =0;i<g.length;i++){
			g [i] = new Ground(FlappyHunter2.SCREEN_W*i/2,610,640,48,G_SPEED);
		}

		kat  = new Kat(160,0,128,128);


		fuckingBirds = new BirdHandler(this);

		handler.showAds(false);
	}

	public static void showWarn(){
		if(stupidVirgin)
			handler.showWarning();

	}

	/**
	 * When no score file exists, it writes an encrypted "0" and marks a first run. Otherwise it
	 * first tries the content as a plain integer, capped at 303, and falls back to decrypting it.
	 * Any failure in decryption or parsing leaves the best score at 0.
	 */
	public void loadFunk(){
		if(localAvaible){
			if(!Gdx.files.local("ilikesex").exists()){
				FileHandle file = Gdx.files.local("ilikesex");
				file.writeString(textEncryptor.encrypt("0"),false);
				virgin = true;
				stupidVirgin = true;

			}
			else{
				FileHandle file = Gdx.files.local("ilikesex");
				System.out.println();
				try{
					maxFunk = Integer.parseInt(file.readString());
					if(maxFunk>303)
						maxFunk = 303;
				}
				catch(NumberFormatException e){//already encrypted
					try{
						maxFunk = Integer.parseInt(textEncryptor.decrypt(file.readString()));
					}
					catch(Exception f){//file was tampered with
						maxFunk = 0;
					}
				}
				System.out.println(maxFunk);
			}
			if(Gdx.files.local("fking").exists()){
				fking = true;
			}
		}
		scoreSaver = new Sprite();
		// scoreSaver is created here, so tweenBox depends on this method having run.
		scoreSaver.setPosition(funktuacion,maxFunk);
	}

	/**
	 * The thresholds map the best score onto levels 0 to 9, matching NUM_KAT_LEVELS. For example,
	 * maxFunk 35 fails the <35 test and passes <60, which gives level 3; anything of 200 or more
	 * gives 9.
	 */
	public void setLevel(){
		if(maxFunk<10){
			level = 0;
			return;
		}
		if(maxFunk<20){
			level = 1;
			return;
		}		
		if(maxFunk<35){
			level = 2;
			return;
		}
		if(maxFunk<60){
			level = 3;
			return;
		}
		if(maxFunk<75){
			level = 4;
			return;
		}
		if(maxFunk<100){
			level = 5;
			return;
		}
		if(maxFunk<120){
			level = 6;
			return;
		}
		if(maxFunk<150){
			level = 7;
			return;
		}
		if(maxFunk<200){
			level = 8;
			return;
		}
		else{
			level = 9;
			return;
		}
	}

	/**
	 * It makes the touch hint fully opaque and pulses it, then slides startBox up to y -500 over
	 * one second. When the slide ends, the callback switches to READY and shows the tutorial only
	 * on the first run.
	 */
	public  void gameReady(){
		touchSprite.setScale(2);
		Color c = touchSprite.getColor();
		touchSprite.setColor(new Color(c.r,c.g,c.b,1));
		// This pulse repeats forever, through READY. Only the killAll in startGame stops it.
		Tween.to(touchSprite, SpriteAccessor.SCALE_XY, 0.2f).target(1.9f, 1.9f).repeatYoyo(-1,0.1f).start(manager);
		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				currentState = GameState.READY;
				if(virgin){
					handler.showTuto();
					virgin = false;
				}
			}
		};
		Timeline.createSequence()
		.push(Tween.to(startBox, SpriteAccessor.POS_XY, 1).target(130,-500).ease(TweenEquations.easeInCubic))
		.setCallback(cb).start(manager);
	}

	public void startGame(){
		// Stops the endless pulse from gameReady and any other running tweens before the fade.
		manager.killAll();
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				currentState = GameState.RUNNING;
				manager.killAll();
				handler.showAds(false);
			}
		};
		// The 0.01 s fade hides the hint almost at once; its callback switches to RUNNING and
		// clears the manager again.
		Tween.to(touchSprite, SpriteAccessor.OPACITY, 0.01f).target(0).setCallback(cb).start(manager);
	}



	/**
	 * The score flags are cleared first so the drawer stops showing the score screen. The score
	 * box rises by 100, then drops to y 720, and only then do gameReady and READY follow.
	 */
	public void reset(){
		fuckingBirds.reset();
		newFuckScore = false;
		funktuacion = 0;
		scoreBoxReady =false;
		scoreReady = false;
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				worldSelf.gameReady();
				currentState = GameState.READY;
			}
		}; 			
		Tween.to(gameOverSprite,SpriteAccessor.OPACITY,0.2f).target(0).start(manager);
		Timeline.createSequence()
		.push(Tween.to(hScoreBox, SpriteAccessor.POS_XY, 0.3f).target(640 - hScoreBox.getWidth()/2,360 - hScoreBox.getHeight()/2 - 100).ease(TweenEquations.easeOutCubic))
				.push(Tween.to(hScoreBox, SpriteAccessor.POS_XY, 0.3f).target(640 - hScoreBox.getWidth()/2,720).ease(TweenEquations.easeNone).setCallback(cb))
				.start(manager);
	}

	public void loadTextures(){
		gameOverTexture = new Texture(Gdx.files.internal("data/gameover.png"));
		touchTexture = new Texture(Gdx.files.internal("data/inst.png"));
	}

	/**
	 * The best score and the leaderboard are updated before saveFunk, so the saved value includes
	 * this run.
	 */
	public  void gameOver(){
		handler.showAds(true);
		if(funktuacion>maxFunk){
			maxFunk = funktuacion;
			newFuckScore = true;
			handler.updateLD(maxFunk);
		}
		// Saved on every game over, even when the best score did not change.
		saveFunk();
		Tween.to(whiteSplash,SpriteAccessor.OPACITY,0.15f).target(1).repeatYoyo(1,0).start(manager);
		gameOverSprite.setTexture(gameOverTexture);
		Color c = gameOverSprite.getColor();
		gameOverSprite.setColor(new Color(c.r,c.g,c.b,5));
		gameOverSprite.setSize(256,72);
		gameOverSprite.setPosition(640 - gameOverSprite.getWidth()/2,360 - gameOverSprite.getHeight()/2);
		gameOverSprite.setScale(5);

		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				worldSelf.tweenBox();
			}
		};
		currentState = GameState.GAMEOVER;
		// The text shrinks from scale 5 to 2; only on COMPLETE does tweenBox start the score box.
		Tween.to(gameOverSprite,SpriteAccessor.SCALE_XY,0.5f).ease(TweenEquations.easeInExpo).target(2,2).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(manager);
	}

	public void saveFunk(){
		if(localAvaible){
			FileHandle file = Gdx.files.local("ilikesex");
			file.writeString(textEncryptor.encrypt(Integer.toString(maxFunk)),false);
		}
	}

	public void tweenGOver(){

	}


	/**
	 * scoreSaver is reset to (0,0) and then tweened to (current, best) over one second, which lets
	 * the drawer count both numbers up. The box first slides to the centre over one second, and
	 * cb2 sets scoreBoxReady. After the count, cb sets scoreReady and shows the interstitial. On a
	 * new best it flashes the screen and recomputes the level. At 200 or more it loops the song,
	 * and on the first time only it writes the fking file and unlocks the achievement.
	 */
	public void tweenBox(){
		TweenCallback cb2 = new TweenCallback() {		

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				worldSelf.scoreBoxReady = true;
			}
		};
		TweenCallback cb = new TweenCallback() {			
			TweenCallback cb3 = new TweenCallback() {				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					setLevel();						
				}
			};
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				worldSelf.scoreReady = true;
				handler.showInt(true);
				if(worldSelf.newFuckScore){
					Tween.to(whiteSplash,SpriteAccessor.OPACITY,0.15f).target(1).repeatYoyo(1,0).setCallback(cb3).start(manager);
					if(maxFunk>=200){
						WorldDrawer.nyanSong.stop();
						WorldDrawer.nyanSong.setLooping(true);
						WorldDrawer.nyanSong.play();
						if(!fking&&localAvaible){					
							Gdx.files.local("fking").writeString("YOU ARE A FUKING KING!",false);
							fking = true;
							handler.unlockAchievement();
						}

					}
				}
			}
		};
		scoreSaver.setPosition(0,0);
		Timeline.createSequence()
		.push(Tween.to(hScoreBox, SpriteAccessor.POS_XY, 1).target(640 - hScoreBox.getWidth()/2,360 - hScoreBox.getHeight()/2).ease(TweenEquations.easeOutCirc).setCallback(cb2))
		.push(Tween.to(scoreSaver, SpriteAccessor.POS_XY, 1).target(funktuacion,maxFunk).ease(TweenEquations.easeNone).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb))
		.start(manager);

	}

	public void update(float delta) {
		updateBg(delta);
		updateG(delta);
		updateKat(delta);
		fuckingBirds.update(delta);
		// The manager runs last, so tween callbacks that change state see this frame's movement
		// already applied.
		manager.update(delta);
	}

	public void updateKat(float delta){
		kat.update(delta);
	}

	/**
	 * All strips move before any is recycled, so each tail is read after its move. A strip that
	 * scrolled off is placed at the tail of the previous index, wrapping around. With five strips,
	 * strip 0 follows strip (5+0-1)%5 = 4.
	 */
	public void updateBg(float delta){
		for(int i =0;i<bg.length;i++){
			bg[i].update(delta);
		}
		for(int i =0;i<bg.length;i++){
			if(bg[i].isScrolledLeft){
				bg[i].isScrolledLeft = false;
				bg[i].position.x = bg[(bg.length + i - 1)%bg.length].getTail();
			}
		}
	}

	/**
	 * Same recycling as updateBg; with three ground strips, strip 0 follows strip (3+0-1)%3 = 2.
	 */
	public void updateG(float delta){
		for(int i =0;i<g.length;i++){
			g[i].update(delta);
		}
		for(int i =0;i<g.length;i++){
			if(g[i].isScrolledLeft){
				g[i].isScrolledLeft = false;
				g[i].position.x = g[(g.length + i - 1)%g.length].getTail();
			}
		}
	}

	public GameState getCurrentState(){
		return currentState;
	}

	public void setCurrentState(GameState state){
		currentState = state;
	}
}
