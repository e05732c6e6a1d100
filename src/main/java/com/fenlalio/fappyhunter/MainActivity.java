/*
 * Hosts the libGDX game and stacks three views in one RelativeLayout: the game, a bottom banner
 * ad, and a full-screen tutorial overlay on top. Request methods called by the game post codes to
 * handler, so ads, tutorial and warning changes run on the UI thread that created the handler.
 * Play Games sign-in goes through GameHelper, and showLeaderB decides whether a successful sign-in
 * opens the leaderboard with fhscore or unlocks the achievement. The tutorial overlay steps
 * through pages numbered by tutoCont, and page 4 hides it.
 */
package com.fenlalio.fappyhunter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.startapp.android.publish.StartAppAd;
import com.fenlalio.flappyhunter.FlappyHunter2;
import com.fenlalio.flappyhunter.IActivityRequestHandler;

public class MainActivity extends AndroidApplication implements
		IActivityRequestHandler, GameHelper.GameHelperListener {
	private GameHelper aHelper;
	private PublisherAdView adView;
	private PublisherInterstitialAd interstitial;
	private int counter = 0;
	private int fhscore = 0;
	/**
	 * Built with this activity before onCreate runs; onResume and the SHOW_MORE case drive it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private String LD_ID = "YOUR_LEADERBOARD_ID";
	/**
	 * True means a successful sign-in submits fhscore and opens the leaderboard; unlockAchievement
	 * sets it false for a single sign-in.
	 */
	private boolean showLeaderB = true;
	private int tutoCont = 0;

	// Spanish:
	public final String rule1ES = "1. Toca la pantalla para saltar.";
	public final String rule2ES = "2. Toca la pantalla cuando el gato est\u00e1 en el aire para hacer un doble salto. Puedes saltar hasta dos veces seguidas en el aire! ";
	public final String rule3ES = "3. No dejes escapar ning\u00fan p\u00e1jaro. Buena suerte;) ";
	public final String rule4ES = "Si obtienes una puntuaci\u00f3n decente, no olvides comprobar tu posici\u00f3n en el ranking mundial!";
	public final String htPlayES = "Como jugar:";
	public final String nextES = "SIGUIENTE";
	public final String backES = "ATR\u00c1S";

	// English:
	public final String rule1EN = "1. Touch the screen to jump.";
	public final String rule2EN = "2. Touch the screen while the cat is in the air to make a double jump. You can jump in the air two times max! ";
	public final String rule3EN = "3. Catch ALL the birds. Good luck;) ";
	public final String rule4EN = "If you get a decent score, don't forget to check your position in the global ranking!";
	public final String htPlayEN = "How to play:";
	public final String nextEN = "NEXT";
	public final String backEN = "BACK";

	/**
	 * Only arg1 == 1 is handled; any other message is ignored.
	 */
	private final Handler handlerToast = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int toastType = msg.arg1;
			if (toastType == 1) {
				// Three identical long toasts are queued, so the thanks message stays up for three
				// toast durations before the achievements hint appears.
				for (int i = 0; i < 3; i++) {
					Toast toast = Toast
							.makeText(
									getApplicationContext(),
									"AWWWHH, you've got more than 200 points! You are just incredible! \u00a1Thanks for playing Fappy Hunter!"+
									" Turn up the sound:3",
									Toast.LENGTH_LONG);
					toast.show();
				}
				Toast toast2 = Toast
						.makeText(
								getApplicationContext(),
								"Touch the upper left corner to show Achievements!",
								Toast.LENGTH_LONG);
				toast2.show();
			}
		}
	};
	// Handler message codes:
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	private final int SHOW_INT = 2;
	private final int HIDE_INT = 3;
	private final int SHOW_MORE = 4;
	private final int SHOW_TUTO = 5;
	private final int SHOW_WARNING = 6;
	View itemView; 
	private TextView tutoTitle;
	private TextView tutoRule;
	private TextView ldText;
	private TextView taptocontinue;
	private TextView backText;
	private TextView nextText;
	/**
	 * Static, and only assigned in onCreate, so SHOW_WARNING relies on onCreate having run.
	 */
	public static Toast warn;
	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled on
	 * the UI thread where view changes are allowed.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_ADS: {
				adView.setVisibility(View.VISIBLE);
				break;
			}
			case HIDE_ADS: {
				adView.setVisibility(View.GONE);
				break;
			}
			// One interstitial per five requests: the first four calls raise counter from 0 to 4,
			// the fifth, or the first after it that finds the ad loaded, displays and resets it to 0.
			case SHOW_INT: 
			{
				if (counter>=4 && interstitial.isLoaded()){
					displayInterstitial();
					counter = 0;
				}else			
					counter++;		
				break;
				}
			case HIDE_INT: {
				// Nothing to do.
				break;
			}
			case SHOW_MORE:
			{	
				startAppAd.showAd();
				startAppAd.loadAd(); // Load more ads!
				break;
			}
			
			case SHOW_TUTO:
			{
				showTutoNow();
				break;
			}
			
			case SHOW_WARNING:
			{
				warn.show();
				break;
			}
		}
	}};

	
  @SuppressLint("ShowToast")
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		warn = Toast.makeText(getApplicationContext(),
				"You can only jump two times in the air!!",
				Toast.LENGTH_LONG);
		
		
		aHelper = new GameHelper(this, 1);
		// Needed to add an AD over LIBGDX App:
		RelativeLayout layout = new RelativeLayout(this);
		
		// Request no-title & full-screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		
		aHelper.setup(this);
		// Initialize to start LIBGDX App View:
		FlappyHunter2 fh = new FlappyHunter2(this);
		// Required to make the game work.
		View gameView = initializeForView(fh);
		// Attach the AD view and set its position:
		adView = new PublisherAdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		adView.setAdSizes(AdSize.BANNER);
		// Create Ad Request.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
				.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
		// Add the 2D/3D view
		layout.addView(gameView);

		// Add the AD view:
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Added after the game view, so the banner is drawn over the game at the bottom centre.
		layout.addView(adView, adParams);
		
		// Show the tutorial from this point:
		LayoutInflater inf = LayoutInflater.from(this);  
		itemView = inf.inflate(R.layout.activity_tuto, null, false);
		RelativeLayout.LayoutParams itemViewParams=new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		// Added last, filling the parent, so the tutorial covers both the game and the banner when
		// visible.
		layout.addView(itemView, itemViewParams);

		String adInterstitialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		interstitial = new PublisherInterstitialAd(this);
		
		interstitial.setAdUnitId(adInterstitialId);
		PublisherAdRequest adRequest2 = new PublisherAdRequest.Builder().build();
		interstitial.loadAd(adRequest2);		
		StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID"); // Start App Default Id.	
		// Initially hide the banner.
		adView.setVisibility(View.GONE);
		// Show the layout.
		setContentView(layout);
		// Set tutorial view:
		itemView.setVisibility(View.GONE);
		// These lookups only succeed after setContentView has attached the inflated tutorial views
		// to the window.
		tutoTitle = findViewById(R.id.tutotitle);
		tutoRule = findViewById(R.id.tutorule);
		taptocontinue = findViewById(R.id.taptocontinue);
		backText = findViewById(R.id.backText);
		nextText = findViewById(R.id.nextText);
		ldText= findViewById(R.id.ldText);
		tutoTitle.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/moon.ttf"));
		tutoRule.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/moon.ttf"));
		backText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/moon.ttf"));
		nextText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/moon.ttf"));
		ldText.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/moon.ttf"));
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    
		// Limits the rule text to three quarters of the screen width, e.g. 1080 px gives 1080 -
		// 270 = 810 px.
		tutoRule.setMaxWidth(metrics.widthPixels-metrics.widthPixels/4);
		
		ldText.setMaxWidth(metrics.widthPixels-metrics.widthPixels/4);
		taptocontinue.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/04b.ttf"));
	}
  
  // Disable back button
  @Override 
  public void onBackPressed() {
  }

	// The games client connects a signed-in player on start and disconnects on stop.
	@Override
	protected void onStart() {
		super.onStart();
		aHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		aHelper.onStop();
	}

/* Let StartApp resume its ads. */	
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

    //GONE goes to HIDE
    public void showAds(boolean show) 
    {
    handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }

    public void showInt(boolean show) 
    {
    handler.sendEmptyMessage(show ? SHOW_INT : HIDE_INT);
    }

    // Display the publisher interstitial, once loaded, and load the next one.
    public void displayInterstitial() {
		  if (interstitial.isLoaded()) {
			  interstitial.show();
			  interstitial.loadAd(new PublisherAdRequest.Builder().build());
		  }
	}
    public void showMoreGames() {
    	handler.sendEmptyMessage(SHOW_MORE);
    }
    
    /**
     * Submits without checking the connection; in this class it is reached only from
     * onSignInSucceeded or from updateLD after its connection check.
     */
    public void updateLDScore(int score){
		// Update the score:
        Games.Leaderboards.submitScore(aHelper.getApiClient(), LD_ID, score);
	}
    
	/**
	 * Stores the score first, because onSignInSucceeded reads fhscore once the sign-in started
	 * here completes.
	 */
	public void showLD(int lvl) {
		fhscore = lvl;
		showLeaderB = true;
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Sign-in starts on the UI thread; the result arrives in onSignInSucceeded or
					// onSignInFailed.
					aHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (final Exception ex) {
		}
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		// Update the LDBoard once signed-in:
		if (this.showLeaderB) {
			updateLDScore(fhscore);
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
				aHelper.getApiClient(), LD_ID), 1);
		} else {
			// When signed-in we can update our achievement:
			this.showLeaderB = true;
			Games.Achievements.unlock(aHelper.getApiClient(),
				"YOUR_ACHIEVEMENT_ID");
		}
	}
    

	/**
	 * Passes results on to GameHelper so it can finish sign-in flows it started with
	 * startActivityForResult.
	 */
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		aHelper.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void updateLD(int nscore) {
		// Skips the submit silently when not connected; the score is not kept for later.
		if (aHelper.getApiClient().isConnected()) {
			updateLDScore(nscore);
	  }
	}

	@Override
	public void unlockAchievement() {
		// Unlock the achievement instead of showing the leaderboard on sign-in:
		this.showLeaderB = false;
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					aHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (final Exception ex) {
		}
		// arg1 = 1 selects the thanks toasts in handlerToast.
		Message msg = handlerToast.obtainMessage();
		msg.arg1 = 1;
		handlerToast.sendMessage(msg);
	}

	@Override
	public void showAchievement() {
		// Opens the achievements screen only when already connected; otherwise the call does
		// nothing.
		if (aHelper.getApiClient().isConnected()) {
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(aHelper
							.getApiClient()), 1);
		}
	}
	
	/**
	 * Moves one page forward; from page 3 the next tap reaches page 4, which hides the overlay.
	 */
	public void catchTouch(View view){
		this.tutoCont++;
		setTutoPage(tutoCont);
	}
	
	/**
	 * Pages 0 to 2 show the title and one rule; page 0 blanks the back label. Page 3 clears title
	 * and rule and shows the leaderboard text in ldText. Page 4 hides the overlay, and any other
	 * number leaves the views unchanged.
	 */
	public void setTutoPage(int tnum){
		switch(tnum){
		case 0:
		{
			tutoTitle.setText(htPlayEN);
			tutoRule.setText(rule1EN);
			backText.setText("");
			nextText.setText(nextEN);
			ldText.setText("");
			break;
		}
		case 1:
		{
			tutoTitle.setText(htPlayEN);
			tutoRule.setText(rule2EN);
			backText.setText(backEN);
			nextText.setText(nextEN);
			ldText.setText("");
			break;
		}
		case 2:
		{
			tutoTitle.setText(htPlayEN);
			tutoRule.setText(rule3EN);
			backText.setText(backEN);
			nextText.setText(nextEN);
			ldText.setText("");
			break;
		}
		case 3:
		{
			tutoTitle.setText("");
			tutoRule.setText("");
			backText.setText(backEN);
			nextText.setText(nextEN);
			ldText.setText(rule4EN);
			break;
		}
		case 4:
		{
			itemView.setVisibility(View.GONE);
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Moves back one page but never below 0, e.g. 3 gives 2, while 1 or 0 gives 0.
	 */
	public void tutoBack(View view){
		if (tutoCont<=1){
			tutoCont = 0;
		}
		else
			tutoCont-=1;
		setTutoPage(tutoCont);
	}

	/**
	 * Resets to page 0 each time, so a reopened tutorial starts from the first rule.
	 */
	public void showTutoNow(){
		itemView.setVisibility(View.VISIBLE);
		tutoCont=0;
		setTutoPage(tutoCont);
	}
	
	/**
	 * Goes through the handler so showTutoNow runs on the UI thread.
	 */
	public void showTuto()
    {
    handler.sendEmptyMessage(SHOW_TUTO);
    }
	
    /**
     * Shows the toast built in onCreate through the handler on the UI thread.
     */
    @Override
	public void showWarning()
    {
    handler.sendEmptyMessage(SHOW_WARNING);
    }

}
