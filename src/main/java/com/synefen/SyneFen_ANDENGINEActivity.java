/*
 * Runs a portrait lane-dodging car game on AndEngine. The player's car hops between three lanes on
 * each touch while enemy cars, star columns and gifts fall down a scrolling road. Textures, sounds
 * and the four menu scenes are built at load time. The game scene's seven update handlers are
 * created once, registered together on PLAY or CONTINUE, and removed together on pause or crash.
 * Spawners take sprites from fixed pools guarded by free flags, a release timer frees each slot
 * once its sprite has passed the bottom, and a per-frame handler awards stars and gifts or ends
 * the run. On a crash, the score and star totals are written to SharedPreferences, and the
 * game-over and stats texts are refreshed from them.
 */
package com.synefen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * Acts as the click listener for every menu scene it builds, so onMenuItemClicked handles all menu
 * IDs in one switch.
 */
public class SyneFen_ANDENGINEActivity extends BaseExample implements MenuScene.IOnMenuItemClickListener {

	/**
	 * Camera and resolution size in pixels; lane positions, spawn heights and release thresholds
	 * are measured against these, e.g. enemies are freed at 2 * 1080 = 2160.
	 */
	private static final int CAMERA_WIDTH = 720;
	private static final int CAMERA_HEIGHT = 1080;
	/**
	 * Starting fall duration in seconds, restored by setScoreToZero on each PLAY; it is a
	 * duration, so a smaller value means faster objects.
	 */
	private static final float Initial_Speed = 4.0f;
	/**
	 * Stars gathered in the current run: 2 per star and 30 per gift; zeroed on PLAY and added to
	 * the stored total on a crash.
	 */
	protected int starCount;
	
	/**
	 * Menu item IDs run from 0 to 6, all distinct, and are dispatched in onMenuItemClicked.
	 */
	protected static final int MENU_PLAY = 0;
	protected static final int MENU_QUIT = MENU_PLAY + 1;
	private static final int MENU_RESUME = MENU_PLAY + 2;
	private static final int MENU_STATS = MENU_PLAY + 3;
	private static final int MENU_OBJECTIVES = MENU_PLAY + 4;
	private static final int MENU_STORE = MENU_PLAY + 5;
	

	/**
	 * Shared by the BACK items of both the stats and game-over scenes, so both return to the main
	 * menu through the same case.
	 */
	private static final int STAT_TO_MENU = MENU_PLAY + 6;
	
	protected MenuScene mMenuScene;
	private MenuScene mPauseScene;
	private MenuScene mGameOverScene;
	private MenuScene mStatsScene;

	private Camera mCamera;
	private BoundCamera mBoundChaseCamera;


	private AnimatedSprite player;
	private Sprite menuBackground;
	

	private Rectangle playerRectangle;
	
	private Scene scene;

	private Font mFont; 
	private Font mMenuFont;  

	private BitmapTextureAtlas mFontTexture;
	private BitmapTextureAtlas mMenuFontTexture;

	private ChangeableText starsCollectedText;
	private ChangeableText yourScoreText;
	private ChangeableText highScoretext;
	private ChangeableText statsMenuHighScoretext;
	private ChangeableText statsMenuStarsRemainingtext;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
	private BitmapTextureAtlas mAutoParallaxMenuBackgroundTexture;
	private BitmapTextureAtlas mMenuTexture;
	private BitmapTextureAtlas mStarTexture;
	private BitmapTextureAtlas mYellowCarTexture;

 
	
	
	private TiledTextureRegion mYellowCarTextureRegion;
	private TextureRegion mStarTextureRegion;
	private TextureRegion mPausedTextureRegion;
	private TextureRegion mGameOverTextureRegion;
	private TextureRegion mMenuResetTextureRegion;
	private TextureRegion mMenuQuitTextureRegion;
	private TextureRegion mMenuStatsTextureRegion;
	private TextureRegion mMenuObjectivesTextureRegion;
	private TextureRegion mMenuStoreTextureRegion;
	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerMenuBackground;
	private TextureRegion mParallaxLayerMid;
	private TextureRegion mParallaxLayerFront;
	private TiledTextureRegion mPlayerTextureRegion;
	private TiledTextureRegion mEnemyTextureRegion;

	/**
	 * Enemy pool of eight; isEnemyFree[i] true lets addTarget launch slot i, and
	 * releaseSpritesToPool sets it true again once the car has fallen past 2160.
	 */
	private Sprite[] enemy = new Sprite[8];
	/**
	 * Twelve stars used as two columns of six (indices 0 to 5 and 6 to 11), each column tracked by
	 * one flag in isStarFree.
	 */
	private Sprite[] star = new Sprite[12];
	private boolean[] isEnemyFree = new boolean[enemy.length];
	private boolean[] isStarFree = new boolean[2];
	/**
	 * One car texture per enemy slot, so the car image index equals the enemy index.
	 */
	private BitmapTextureAtlas[] mCarTexture = new BitmapTextureAtlas[enemy.length];
	private TextureRegion[] mCarTextureRegion = new TextureRegion[mCarTexture.length];
	
	private BitmapTextureAtlas mSplashTexture;
	private TextureRegion mSplashTextureRegion;
	

	private Music mMusic;
	private Music crashEffectMusic;


	/**
	 * Raised by one every 0.05 s while the score handler is registered, i.e. 20 points per second;
	 * cast to int wherever it is shown or stored.
	 */
	protected float score = 0;

	
	private Music starCollected;


	Properties props = new Properties();

	

	/**
	 * Per-frame handler built by CheckCollisionsWithVariousSprites; like the timers, it only runs
	 * between registerSpriteHandlers and unregisterUpdateHandlers.
	 */
	private IUpdateHandler CollisionCheckerHandler;

	/**
	 * Duration in seconds given to each spawn's MoveYModifier; enemySpeedHandler lowers it every
	 * 20 s, so objects fall faster as a run goes on.
	 */
	private float speedOfEnemy = Initial_Speed;
	
	/**
	 * Locks the game to portrait with a 720x1080 bound camera scaled by ratio, and enables music
	 * so MusicFactory can build the tracks in onLoadResources.
	 */
	@Override
	public Engine onLoadEngine() {

		mBoundChaseCamera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mBoundChaseCamera).setNeedsMusic(true));

	}

	@Override
	public void onLoadResources() {

		// The asset base path is reset before each group below, so each createFromAsset file name
		// resolves against the path set most recently.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("mygame/");
		// splash screen texture
		mSplashTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSplashTexture, this, "road3.PNG", 0, 0);
		this.mEngine.getTextureManager().loadTextures(mSplashTexture);

		mBitmapTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The enemy and player strips share one 512x256 atlas and are cut into 4x4 tiles; the
		// player strip starts at x = 255.
		mEnemyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this, "redcarnicerh4.png", 0, 0, 4, 4);
		mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, this,"whitecarniceqo1.png", 255, 0, 4, 4);

		mYellowCarTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);


		

		mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxBackgroundTexture, this, "road3.PNG", 0, 0);

		mAutoParallaxMenuBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
		mParallaxLayerMenuBackground  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAutoParallaxMenuBackgroundTexture, this, "MenuBackground.jpg", 0, 0);

		mMenuTexture = new BitmapTextureAtlas(1024, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mStarTexture =  new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
		mStarTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mStarTexture, this, "goldStar.png", 0, 0);
		
		// Each atlas must be loaded into the texture manager before its regions can draw; the gift
		// and car loops below load their own atlases.
		mEngine.getTextureManager().loadTextures( mBitmapTextureAtlas, mAutoParallaxBackgroundTexture,mAutoParallaxMenuBackgroundTexture);
		mEngine.getTextureManager().loadTextures(mMenuTexture);
		mEngine.getTextureManager().loadTextures(mStarTexture);
		mEngine.getTextureManager().loadTextures(mYellowCarTexture);

		
		
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("mygame/Gifts/");
		
		// Loads gift0.png to gift2.png from the Gifts folder, one atlas each, matching the three
		// gift sprites.
		for(int i =0; i<mGiftTexture.length;i++){
			
			mGiftTexture[i] = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			mGiftTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGiftTexture[i], this,	"gift"+i+".png",0, 0);
		
			mEngine.getTextureManager().loadTextures(mGiftTexture[i]);

		}

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("mygame/Cars/");

		// Loads car0.PNG to car7.PNG, one per enemy slot.
		for(int i =0; i<enemy.length;i++){
			
			mCarTexture[i] = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			mCarTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mCarTexture[i], this,	"car"+i+".PNG",0, 0);
		
			mEngine.getTextureManager().loadTextures(mCarTexture[i]);

		}
		//setting up music
		MusicFactory.setAssetBasePath("mygame/");
		// The background track loops and starts at once, so it also plays under the menus; an
		// IOException is only logged, and the music fields after the failing file stay unassigned.
		try {
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "backsound.mp3");
			mMusic.setLooping(true);
			mMusic.play();

			
			crashEffectMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "dropping-3.wav");
			starCollected = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "starCollected.wav");
			
		} catch (IOException e) {
			Debug.e(e);
		}


		//assigning X coordinates of the three lanes
		for(int i=0;i<playerXCordinates.length;i++){
			// Lane X for lanes 0 to 2. With a tile width of 64: (720 - 7*64)/2 = 136, (720 - 64)/2
			// = 328 and (720 + 5*64)/2 = 520, so the lanes sit three tile widths apart.
			playerXCordinates[i] = (CAMERA_WIDTH - (7-i*6)*mPlayerTextureRegion.getTileWidth())/2;
		}
		
		
		
		this.mMenuFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		FontFactory.setAssetBasePath("font/");
		// Size 50, antialiased and white; used for every menu item label.
		this.mMenuFont = FontFactory.createFromAsset(mMenuFontTexture, this, "ActionManExtendedBoldItalic.ttf", 50, true, Color.WHITE);
		
		mEngine.getTextureManager().loadTexture(this.mMenuFontTexture);

		getFontManager().loadFont(this.mMenuFont);
		
		
		this.mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Bold system font, size 42 and cyan; used by all score and stats texts.
		this.mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 42, true, Color.CYAN);

		
		mEngine.getTextureManager().loadTexture(this.mFontTexture);

		getFontManager().loadFont(this.mFont);
		
		
		// High score 
		this.highScoretext = new ChangeableText(200, 450, this.mFont, "", "Seconds elapsed: XXXXX".length());
		this.statsMenuHighScoretext = new ChangeableText(400, 550, this.mFont, "", "Seconds elapsed: XXXXX".length());
		this.statsMenuStarsRemainingtext= new ChangeableText(510, 450, this.mFont, "", "Seconds elapsed: XXXXX".length());
		
		// Filled from saved preferences at load, so the stats screen shows stored values before
		// the first game ends; a missing key reads as 0.
		this.statsMenuHighScoretext.setText(""+getSharedPreferences("SyneFen_Prefs", 0).getInt("HighScore", 0));
		this.statsMenuStarsRemainingtext.setText(""+getSharedPreferences("SyneFen_Prefs", 0).getInt("StarsRemaining", 0));

		
		this.yourScoreText = new ChangeableText(200, 350, this.mFont, "", "Seconds elapsed: XXXXX".length());
		
		this.starsCollectedText = new ChangeableText(200, 250, this.mFont, "", "Seconds elapsed: XXXXX".length());
	}


	
	//commit high scores
	private void updateScores(){
		
		// Runs once per crash. The stored high score is replaced only when this run's truncated
		// score beats it, and the star total grows by this run's starCount, e.g. a stored 40 plus
		// 32 collected gives 72.
		SharedPreferences settings = getSharedPreferences("SyneFen_Prefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		
		
		int prevHighScore = settings.getInt("HighScore", 0);
		
		if((int)score > prevHighScore)
			editor.putInt("HighScore", (int)score);
		
		
		int starsRemainingPreviously = settings.getInt("StarsRemaining", 0);
		editor.putInt("StarsRemaining", starCount + starsRemainingPreviously );

		 // Commit the edits!
		 editor.commit();
		 
		 
		 // Read again after commit, so the shown high score is the larger of the old value and
		 // this run's score.
		 int highscore = settings.getInt("HighScore", 0);
		 
		// The game-over texts show this run's results, while the stats texts below show the stored
		// totals.
		this.highScoretext.setText("Highscore : "+highscore);
		this.yourScoreText.setText("Your score : "+(int)score);
		this.starsCollectedText.setText("Stars : "+starCount);
		
		this.statsMenuHighScoretext.setText(""+highscore);
		this.statsMenuStarsRemainingtext.setText(""+settings.getInt("StarsRemaining", 0));
		
		
	}
	
	
	
	/**
	 * Builds the four menus and the game scene, creates the gameplay handlers without registering
	 * them, and returns the main menu as the first scene; the game scene appears only after PLAY.
	 */
	@Override
	public Scene onLoadScene() {

		createMenuScene();
		createPauseScene();
		createStatsScene();
		createGameOverScene();
		this.mEngine.registerUpdateHandler(new FPSLogger());

		

		scene = new Scene();
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new VerticalParallaxEntity(120, new Sprite(0, 0, CAMERA_WIDTH, 1085, this.mParallaxLayerFront)));
		scene.setBackground(autoParallaxBackground);
		// Must come after the scene is created, because loadEnemySprites attaches the pools to it.
		loadEnemySprites();
		
		// Puts the sprite's bottom five pixels above the screen edge; the player is then placed 20
		// pixels higher still.
		final int y = CAMERA_HEIGHT - this.mPlayerTextureRegion.getTileHeight() -5;

		player = new AnimatedSprite(playerXCordinates[1], y-20, this.mPlayerTextureRegion);
		
		// A scale centre Y equal to the tile height is the sprite's bottom edge, so scaling by 4
		// keeps the bottom in place and grows the car upward.
		player.setScaleCenterY(this.mPlayerTextureRegion.getTileHeight());
		player.setScale(4);
        
        // Loops tiles 12 to 15, the last row of the 4x4 strip, at 200 ms per frame.
        player.animate(new long[]{200, 200, 200, 200}, 12, 15, true);

		scene.attachChild(player);

		
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {

			@Override
			public boolean onSceneTouchEvent(Scene pScene,TouchEvent pSceneTouchEvent) {

				switch (pSceneTouchEvent.getAction()){
				


				case TouchEvent.ACTION_DOWN:

					// Lane index stays in 0..2. A touch at x ≤ CAMERA_WIDTH/2 steps
					// one lane left, only from lane 1 or 2. A touch on the right steps one lane
					// right, only from lane 0 or 1. Touches beyond the edge lanes do nothing.
					if(pSceneTouchEvent.getX()<=CAMERA_WIDTH/2 && xCordinateIndex>=1 && xCordinateIndex<=2){//left part of screen
						player.setPosition(playerXCordinates[--xCordinateIndex], player.getY());
					}
					else if(pSceneTouchEvent.getX()>CAMERA_WIDTH/2 && xCordinateIndex>=0 && xCordinateIndex<=1){// right side of screen
						player.setPosition(playerXCordinates[++xCordinateIndex], player.getY());
					}
				
				}

				// Returns true for every action, so the scene consumes all touches, including
				// moves and releases that change nothing.
				return true;
			}


		});


		//------------ to load various sprite in single handler----------------	
        
		CreateSpriteSpawnTimeHandler();
		// Only builds the 20 s speed-up timer; the speed starts changing once
		// registerSpriteHandlers adds the timer to the engine.
		updateSpeedOfEnemy();
		CreateStarSpawnTimeHandler();
		CreateGiftSpawnTimeHandler();
		CheckCollisionsWithVariousSprites();
		releaseSpritesToPoolTimeHandler();
		
		//code for player Rectangle

	    playerRectangle = new Rectangle(player.getWidth()/3+10,player.getHeight()/4,1,1);

        playerRectangle.setColor(0,1,0);
		player.attachChild(playerRectangle);
		
		// The HUD texts are locals captured by the score timer below.
		final ChangeableText scoreText = new ChangeableText(90, 1020, this.mFont, "Seconds elapsed:", "Seconds elapsed: XXXXX".length());
		scene.attachChild(scoreText);
		
		final ChangeableText starCountText = new ChangeableText(90, 960, this.mFont, "Seconds elapsed:", "Seconds elapsed: XXXXX".length());
		scene.attachChild(starCountText);

		// Fires every 0.05 s and adds 1 to score, so 10 seconds of play gives 200.
		updateScoreHandler = new TimerHandler(0.05f, true, new ITimerCallback(){
			

			public void onTimePassed(final TimerHandler pTimerHandler) {
				scoreText.setText("Score: "+ (int)(score+=1));
				starCountText.setText("Stars: "+starCount);
				
			
			}
		
			
		});



	
	        

		return this.mMenuScene;
	}


	/**
	 * Shown after an enemy collision; its three texts are filled by updateScores just before the
	 * scene appears, and its BACK item uses STAT_TO_MENU.
	 */
	private void createGameOverScene() {


		mGameOverScene = new MenuScene(this.mBoundChaseCamera);
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new VerticalParallaxEntity(0, new Sprite(0, 0, CAMERA_WIDTH, 1085, this.mParallaxLayerMenuBackground)));
		mGameOverScene.setBackground(autoParallaxBackground);
		
		IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(STAT_TO_MENU, this.mMenuFont, "BACK"), 1.0f, 0, 0, 0, 0, 0);

		backMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mGameOverScene.addMenuItem(backMenuItem);
		mGameOverScene.setMenuAnimator(new PositionalMenuAnimator(270, 750, 40));
		mGameOverScene.buildAnimations();

		mGameOverScene.setBackgroundEnabled(true);

		mGameOverScene.setOnMenuItemClickListener(this);

		

		mGameOverScene.attachChild(highScoretext);
		mGameOverScene.attachChild(yourScoreText);
		mGameOverScene.attachChild(starsCollectedText);

	}

	/**
	 * Shown when back is pressed during play; CONTINUE re-registers the gameplay handlers through
	 * MENU_RESUME, and QUIT ends the process.
	 */
	private void createPauseScene(){


		this.mPauseScene = new MenuScene(this.mBoundChaseCamera);
		
		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new VerticalParallaxEntity(0, new Sprite(0, 0, CAMERA_WIDTH, 1085, this.mParallaxLayerMenuBackground)));
		mPauseScene.setBackground(autoParallaxBackground);
		
		IMenuItem resumeMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_RESUME, this.mMenuFont, "CONTINUE"), 1.0f, 0, 0, 0, 0, 0);
		resumeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPauseScene.addMenuItem(resumeMenuItem);
		
		IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.mMenuFont, "QUIT"), 1.0f, 0, 0, 0, 0, 0);
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mPauseScene.addMenuItem(quitMenuItem);
		
		
		mPauseScene.setMenuAnimator(new SlideMenuAnimator(60));
		mPauseScene.buildAnimations();
		mPauseScene.setBackgroundEnabled(true);
		mPauseScene.setOnMenuItemClickListener(this);

	}
	


	/**
	 * Builds one per-frame handler that checks enemies, then stars, then gifts against
	 * playerRectangle.
	 */
	private void CheckCollisionsWithVariousSprites(){

		CollisionCheckerHandler = new IUpdateHandler() {

			public void reset() {
			}

			public void onUpdate(final float pSecondsElapsed) {
				
				checkPlayerCollisionWithEnemy();

				checkPlayerCollisionWithStar();

				checkPlayerCollisionWithGift();
				
				
		
			}

			private void checkPlayerCollisionWithGift() {
				for(int i=0;i<giftSprite.length;i++){
					
					// The visibility test stops a collected gift, hidden but still falling under
					// its modifier, from paying out again on later frames.
					if (playerRectangle.collidesWith(giftSprite[i]) && giftSprite[i].isVisible()){
						starCollected.play();
						starCount+=30;
						giftSprite[i].setVisible(false);
					}
				}
			}

			private void checkPlayerCollisionWithStar() {
				for(int i=0;i<star.length;i++){
					if (playerRectangle.collidesWith(star[i])){
						starCollected.play();
						// Each star touched is worth 2 and is then hidden and moved to (0, 0); a
						// full column of six gives 12.
						starCount+=2;
						star[i].setVisible(false);
						star[i].setPosition(0, 0);
						
					}
				}
			}

			private void checkPlayerCollisionWithEnemy(){
				for (int i = 0; i < enemy.length; i++) {
					// isHeroAlive makes only the first overlapping enemy end the run; later passes
					// of this same loop see false.
					if(playerRectangle.collidesWith(enemy[i])&&isHeroAlive){
						System.out.println("player collided with enemy");
						crashEffectMusic.play();
						// Switches to the game-over scene, then resets it and rebuilds its
						// animations so its menu item animates in again.
						scene.back();
						mEngine.setScene(mGameOverScene);
						mGameOverScene.reset();
						
						mGameOverScene.buildAnimations();
						isHeroAlive =false;

						// Scores are committed before the handlers are removed; unregistering also
						// removes this handler, so nothing more is checked until the next PLAY.
						updateScores();
						unregisterUpdateHandlers();
					}
				}
			}
			


			

				
			

		};

	}
	
	/**
	 * Removes the seven gameplay handlers; registerSpriteHandlers adds the same seven back, so
	 * pause and resume stay symmetric only while both list the same set.
	 */
	protected void unregisterUpdateHandlers(){
		getEngine().unregisterUpdateHandler(this.enemySpeedHandler);
		getEngine().unregisterUpdateHandler(this.spriteTimerHandler);
		
		getEngine().unregisterUpdateHandler(this.giftSpriteTimerHandler);
		getEngine().unregisterUpdateHandler(this.StarSpriteTimerHandler);
		getEngine().unregisterUpdateHandler(this.updateScoreHandler);
		getEngine().unregisterUpdateHandler(this.CollisionCheckerHandler);
		getEngine().unregisterUpdateHandler(this.releaseSpritesToPoolHandler);
		
	}
	
	/**
	 * Built once in onLoadScene and reused across runs.
	 */
	private TimerHandler enemySpeedHandler;
	private void updateSpeedOfEnemy(){
		
		float speedUpDelay = 20;
		enemySpeedHandler = new TimerHandler(speedUpDelay, true, new ITimerCallback(){
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Update the speed of enemies
					System.out.println("update speed is being executed");
					// Runs every 20 s. From 4.0 the duration drops 0.4 per tick to 3.6, 3.2, 2.8
					// and 2.4, then 0.05 per tick, and it stops changing once it falls below 0.6.
					if(speedOfEnemy>=2.5)
						speedOfEnemy-=0.4f;
					else if(speedOfEnemy>=0.6f) 
						speedOfEnemy-=0.05f;

			}
		});
	

	}
	
	/**
	 * Main menu with five items, each sliding in through SlideMenuAnimator and all reporting to
	 * this class.
	 */
	private void createMenuScene(){
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);

		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new VerticalParallaxEntity(0, new Sprite(0, 0, CAMERA_WIDTH, 1085, this.mParallaxLayerMenuBackground)));
		mMenuScene.setBackground(autoParallaxBackground);		
		
		IMenuItem playMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_PLAY, this.mMenuFont, "PLAY"), 1.0f, 0, 0, 0, 0, 0);
		playMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(playMenuItem);
		
		IMenuItem statsMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_STATS, this.mMenuFont, "STATS"), 1.0f, 0, 0, 0, 0, 0);
		statsMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(statsMenuItem);
		
		IMenuItem objectivesMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_OBJECTIVES, this.mMenuFont, "OBJECTIVES"), 1.0f, 0, 0, 0, 0, 0);
		objectivesMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(objectivesMenuItem);
		
		IMenuItem storeMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_STORE, this.mMenuFont, "STORE"), 1.0f, 0, 0, 0, 0, 0);
		storeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(storeMenuItem);
		
		IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.mMenuFont, "QUIT"), 1.0f, 0, 0, 0, 0, 0);
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(quitMenuItem);

		this.mMenuScene.setMenuAnimator(new SlideMenuAnimator(90));
		this.mMenuScene.buildAnimations();

		this.mMenuScene.setBackgroundEnabled(true);

		this.mMenuScene.setOnMenuItemClickListener(this);

	}

	/**
	 * The label texts are set after being attached; the value texts are the shared statsMenu
	 * fields that onLoadResources and updateScores fill.
	 */
	private void createStatsScene(){

		this.mStatsScene = new MenuScene(this.mBoundChaseCamera);

		AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);

		autoParallaxBackground.attachParallaxEntity(new VerticalParallaxEntity(0, new Sprite(0, 0, CAMERA_WIDTH, 1085, this.mParallaxLayerMenuBackground)));
		this.mStatsScene.setBackground(autoParallaxBackground);			
		
		IMenuItem backMenuItem = new ColorMenuItemDecorator(new TextMenuItem(STAT_TO_MENU, this.mMenuFont, "BACK"), 1.0f, 0, 0, 0, 0, 0);
		backMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mStatsScene.addMenuItem(backMenuItem);

		this.mStatsScene.setMenuAnimator(new PositionalMenuAnimator(250,700,50));
		this.mStatsScene.buildAnimations();

		this.mStatsScene.setBackgroundEnabled(true);

		this.mStatsScene.setOnMenuItemClickListener(this);
		
		// Capacity is the length of the sizing string, 14 characters, which holds the 11-character
		// label.
		final ChangeableText highScoreString = new ChangeableText(150, 550, this.mFont, "", "HighScore    :".length());
		
		mStatsScene.attachChild(highScoreString);
		highScoreString.setText("HighScore :");
		
		final ChangeableText starsRemainingString = new ChangeableText(150, 450, this.mFont, "", "Stars Remaining   :".length());
		
		mStatsScene.attachChild(starsRemainingString);
		starsRemainingString.setText("Stars Remaining :");
		mStatsScene.attachChild(statsMenuHighScoretext);
		mStatsScene.attachChild(statsMenuStarsRemainingtext);

	}

	
	/**
	 * Creates fresh enemy, star and gift sprites parked off-screen at x = -600, attaches them to
	 * the game scene and marks every pool slot free; called from onLoadScene and again on each
	 * PLAY.
	 */
	private void loadEnemySprites() {

		// Slots 0 to 5 share one scale; cars 6 and 7 each get their own smaller scale.
		for(int i=0;i<6;i++){
			enemy[i] = new Sprite(-600, -280, mCarTextureRegion[i]);
			enemy[i].setScale(1.8f, 1.4f);
			isEnemyFree[i]=true;
			scene.attachChild(enemy[i]);	
		}

		enemy[6] = new Sprite(-600, -280, mCarTextureRegion[6]);
		enemy[6].setScale(1.2f, 1.2f);
		isEnemyFree[6]=true;
		scene.attachChild(enemy[6]);
		
		enemy[7] = new Sprite(-600, -280, mCarTextureRegion[7]);
		enemy[7].setScale(1.1f, 1.0f);
		isEnemyFree[7]=true;
		scene.attachChild(enemy[7]);

		


		for(int i=0;i<star.length;i++){
			// Stars start stacked 100 px apart above the top edge and stay out of view until
			// addStars moves them.
			star[i] = new Sprite(-600, -i*100, mStarTextureRegion);
			star[i].setScale(0.3f);
			scene.attachChild(star[i]);
		}

		isStarFree[0]=isStarFree[1]=true;
		

		for(int i=0;i<mGiftTexture.length;i++){
			
			giftSprite[i] = new Sprite(-600,-500, mGiftTextureRegion[i]);
			giftSprite[i].setScale(0.2f);
			scene.attachChild(giftSprite[i]);
			isGiftFree[i] = true;

		}

	}
	@Override
	public void onLoadComplete() {

	}


	  /**
	   * Lane X positions filled in onLoadResources; index 0 is the left lane.
	   */
	  private float[] playerXCordinates = new float[3];
	  
	  /**
	   * Three gifts, each with its own atlas, region, sprite and free flag at the same index.
	   */
	  private BitmapTextureAtlas[] mGiftTexture=new BitmapTextureAtlas[3];
	  private TextureRegion[] mGiftTextureRegion =new TextureRegion[mGiftTexture.length];
	  
	  private Sprite[] giftSprite = new Sprite[mGiftTexture.length];
	  private boolean[] isGiftFree = new boolean[mGiftTexture.length];


	/**
	 * The player's current lane, 0 to 2; reset to 1 on PLAY and moved one step by each qualifying
	 * touch.
	 */
	int xCordinateIndex = 1;

	/**
	 * Launches one free enemy. The do-while repeats the random draw until it lands on a free slot,
	 * so at least one slot must be flagged free.
	 */
	public void addTarget(){

		// Math.random() is below 1, so lane is 0, 1 or 2.
		int lane=(int)(3*Math.random());
		int i;

		do{
			i = (int)(enemy.length*Math.random());


		}while(!isEnemyFree[i]);

		System.out.println("enemy ["+i+"] added ");

		// The lane (0..2) is picked independently of which enemy slot was chosen.
		enemy[i].setPosition(playerXCordinates[lane],-120);
		// The car falls from -120 to 2160, 2280 px over speedOfEnemy seconds, about 570 px/s at
		// the starting 4.0; 2160 is the threshold that releaseSpritesToPool waits for.
		MoveYModifier mod = new MoveYModifier(speedOfEnemy, -120, CAMERA_HEIGHT*2);
		enemy[i].registerEntityModifier(mod.deepCopy());

		// Marked busy after launch; only releaseSpritesToPool or loadEnemySprites sets the slot
		// free again.
		isEnemyFree[i] = false;

	}



	/**
	 * Stored in fields so that registerSpriteHandlers and unregisterUpdateHandlers add and remove
	 * the same instances.
	 */
	private TimerHandler releaseSpritesToPoolHandler;
	private TimerHandler spriteTimerHandler;
	private TimerHandler updateScoreHandler;
	private TimerHandler giftSpriteTimerHandler;
	private TimerHandler StarSpriteTimerHandler;

	private void CreateSpriteSpawnTimeHandler(){

		// Launches a new enemy every 1.2 s while registered.
		final float mEffectSpawnDelay = 1.2f;

		spriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true, new ITimerCallback(){


			public void onTimePassed(final TimerHandler pTimerHandler) {


				System.out.println("ADD enemy is being executed");
				addTarget();

			}
		});
		
		
		
		

	}
	
	
	
	private void releaseSpritesToPoolTimeHandler(){
		
		// Checks the pools once per second, so a slot frees up to one second after its sprite
		// passes the threshold.
		final float releaseDelay = 1;

		releaseSpritesToPoolHandler = new TimerHandler(releaseDelay, true, new ITimerCallback(){


			public void onTimePassed(final TimerHandler pTimerHandler) {

				System.out.println("Release Sprite to pool is being executed");

				releaseSpritesToPool();
				

			}
		});
	}
	

	private void CreateGiftSpawnTimeHandler(){

		// Launches one gift every 6 s.
		final float mEffectSpawnDelay = 6;

		giftSpriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true, new ITimerCallback(){


			public void onTimePassed(final TimerHandler pTimerHandler) {


				addGift();
				System.out.println("ADD Gift is being executed");

			}

			private void addGift() {
				//randomly pick a free gift sprite
				int i;

				// Same draw-until-free loop as addTarget, so at least one gift flag must be true.
				do{
					i = (int)(giftSprite.length*Math.random());


				}while(!isGiftFree[i]);
				
				giftSprite[i].setVisible(true);
				// The gift's X is 200 px left of a random lane; it falls from -200 to 1280 over 1
				// + speedOfEnemy seconds, 5 s at the start of a run.
				giftSprite[i].setPosition(playerXCordinates[(int) (3*Math.random())]-200, -200);
				MoveYModifier mod = new MoveYModifier(1+speedOfEnemy, -200, CAMERA_HEIGHT +200);

				giftSprite[i].registerEntityModifier(mod.deepCopy());

				isGiftFree[i] = false;

			}
		});
	}

	private void CreateStarSpawnTimeHandler(){


		// Tries a star column every 5 s; if both halves are busy, the tick does nothing.
		final float mEffectSpawnDelay = 5;

		StarSpriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true, new ITimerCallback(){


			public void onTimePassed(final TimerHandler pTimerHandler) {


				addStars();
				System.out.println("ADD stars is being executed");
			}

			private void addStars() {
				// launches a column of six stars in a random lane, using whichever half of the pool is free
				
				int x= (int)(Math.random()*3);
				if(isStarFree[0]){

					for(int j=0;j<star.length/2;j++){
						star[j].setVisible(true);
						// Star j starts at -10 - 100j and ends at (5 - j)*100 + 1080, so every
						// star travels 1590 px in the same time and the column keeps its 100 px
						// spacing: star 0 goes from -10 to 1580, star 5 from -510 to 1080.
						star[j].setPosition(playerXCordinates[x]-70, -10-j*100);
						MoveYModifier mod = new MoveYModifier(speedOfEnemy+2, -10-j*100, (5-j)*100+CAMERA_HEIGHT);

						star[j].registerEntityModifier(mod.deepCopy());

						isStarFree[0] = false;

					}
				}
				else if(isStarFree[1]){

					// The second half uses the same layout with j shifted by 6: star 6 starts at
					// -10 and star 11 at -510.
					x= (int)(Math.random()*3);

					for(int j=6;j<star.length;j++){
						star[j].setVisible(true);
						star[j].setPosition(playerXCordinates[x]-70, 590-j*100);
						MoveYModifier mod = new MoveYModifier(speedOfEnemy+2, 590-j*100, (11-j)*100+CAMERA_HEIGHT);


						star[j].registerEntityModifier(mod.deepCopy());

						isStarFree[1] = false;

					}
				}

			}

		});

	}
	
	/**
	 * Frees pool slots whose sprite has reached the end of its fall; it only flips flags and
	 * leaves the sprites where they are for the next launch to reposition.
	 */
	protected void releaseSpritesToPool() {

		// Pool flags are read and set here on the update thread, where addTarget and the spawners
		// read them.
		runOnUpdateThread(new Runnable() {

			public void run() {	
				for(int i =0;i<enemy.length;i++){

					// 2160 matches the end point of the enemy MoveYModifier.
					if(enemy[i].getY() >= CAMERA_HEIGHT*2)
                      {    isEnemyFree[i] = true;
                          System.out.println("Sprite enemy["+i+"] moved to pool");
                          }
				}

				// Star 5 is the highest in the first column and ends exactly at 1080, so the whole
				// column is done once it arrives; star 11 plays the same role for the second
				// column.
				if(!isStarFree[0] && star[5].getY() >= CAMERA_HEIGHT){
					isStarFree[0]=true;

					
				}
				if(!isStarFree[1] && star[11].getY() >= CAMERA_HEIGHT){
					isStarFree[1]=true;

					
				}
				
				// 1280 is the end of the gift fall; the three gift flags are checked one by one,
				// by index.
				if(!isGiftFree[0] && giftSprite[0].getY() >= CAMERA_HEIGHT +200){
					isGiftFree[0]=true;

					
				}
				
				if(!isGiftFree[1] && giftSprite[1].getY() >= CAMERA_HEIGHT +200){
					isGiftFree[1]=true;

					
				}
				
				if(!isGiftFree[2] && giftSprite[2].getY() >= CAMERA_HEIGHT +200){
					isGiftFree[2]=true;

					
				}
				

				
				
				
			}
		});
	
	}


	/**
	 * The detach from the scene runs later on the UI thread, but iterator.remove runs at once on
	 * the calling thread, so the caller's collection changes before the detach happens.
	 */
	public void removeSprite(final AnimatedSprite target, final Iterator iterator){
		runOnUiThread(new Runnable() {

			public void run() {	

				scene.detachChild(target);
				System.out.println("Sprite removed");

			}

		});iterator.remove();

	}

//to handle key events for pause and move backward
	 @Override
		public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
			// Back during play pauses: it shows the pause scene and removes the gameplay handlers,
			// so spawns, scoring and collisions stop. Back on the pause scene resumes by adding
			// them again. Back on any other scene is still consumed and does nothing.
			if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
				if(mEngine.getScene() == this.scene) {
					System.out.println(" Scene currently active");
					this.scene.back();
					mEngine.setScene(this.mPauseScene);
					mPauseScene.buildAnimations();
					unregisterUpdateHandlers();
				} else if(mEngine.getScene() == this.mPauseScene) {
					this.mPauseScene.back();
					mEngine.setScene(this.scene);
					registerSpriteHandlers();
				}
				return true;
			} else {
				return super.onKeyDown(pKeyCode, pEvent);
			}
		}	

		/**
		 * False from a crash until the next PLAY, so a crash is handled once per run.
		 */
		private boolean isHeroAlive = true;
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY){

		
		// IDs without a case, such as those of OBJECTIVES and STORE, fall to default and return
		// false.
		boolean handled = true;
		
		switch(pMenuItem.getID()) {
		case MENU_PLAY:
			//Load Game Scene!
			this.mMenuScene.back();
			// Resets the game scene and puts the lane index back to 1 before the scene is shown.
			scene.reset();
			xCordinateIndex = 1;
			mEngine.setScene(scene);
			// Each PLAY detaches the enemy, star and gift sprites and attaches new ones to the game
			// scene.
			setScaleForSprites();
			registerSpriteHandlers();
			// Also restores speedOfEnemy to 4.0, so the new run starts at the original fall speed.
			setScoreToZero();
			
			isHeroAlive = true;
			break;
		case STAT_TO_MENU:
			// The current scene is either the stats or the game-over scene, since both use this
			// ID.
			mEngine.getScene().back();
			mEngine.setScene(this.mMenuScene);
			mMenuScene.buildAnimations();
			break;
		case MENU_STATS:
			this.mMenuScene.back();
			mEngine.setScene(this.mStatsScene);
			mStatsScene.buildAnimations();
			break;
		case MENU_RESUME:
			mPauseScene.back();
			mEngine.setScene(this.scene);
			registerSpriteHandlers();
			break;
		case MENU_QUIT:
			// The process is killed right after finish() returns.
			this.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	 }

	/**
	 * Clears this run's score and stars and restores the starting fall duration, undoing the last
	 * run's speed-ups.
	 */
	private void setScoreToZero(){
		this.score=0;
		starCount=0;
		this.speedOfEnemy=Initial_Speed;

		
	}
	/**
	 * Adds the seven handlers back; called on PLAY, on CONTINUE, and when back is pressed on the
	 * pause scene.
	 */
	private void registerSpriteHandlers() {
		
		getEngine().registerUpdateHandler(this.enemySpeedHandler);
		getEngine().registerUpdateHandler(this.spriteTimerHandler);
		
		getEngine().registerUpdateHandler(this.giftSpriteTimerHandler);
		getEngine().registerUpdateHandler(this.StarSpriteTimerHandler);
		getEngine().registerUpdateHandler(this.updateScoreHandler);
		getEngine().registerUpdateHandler(this.CollisionCheckerHandler);
		getEngine().registerUpdateHandler(this.releaseSpritesToPoolHandler);
		
	}
		

	/**
	 * Reapplies the player's scale and replaces every pooled sprite: all enemies, stars and gifts
	 * are detached, and loadEnemySprites builds and attaches new ones with every free flag set.
	 */
	private void setScaleForSprites() {
		
		player.setScaleCenterY(this.mPlayerTextureRegion.getTileHeight());
		player.setScale(4);
		
		for(int i=0;i<enemy.length;i++) scene.detachChild(enemy[i]);
		for(int i=0;i<star.length;i++) scene.detachChild(star[i]);
		for(int i=0;i<giftSprite.length;i++) scene.detachChild(giftSprite[i]);
		loadEnemySprites();
		
	}

	

}
