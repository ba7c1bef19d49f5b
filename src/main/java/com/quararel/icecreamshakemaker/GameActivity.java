/*
 * Runs the AndEngine game: it builds a portrait camera the size of the screen, passes the engine
 * and screen size to ResourceManager, starts on the splash scene, and turns the back key into
 * step-by-step navigation between the shake-making scenes. It also ties several ad networks and
 * Google Analytics to the activity lifecycle. From the flavour step, interstitials are tried in
 * order: Chartboost's cached "MainMenu" ad while AppConsts.SHOW_CB is set, then AdMob, then
 * Airpush while AppConsts.AP_AVAILABLE is set, else MobileCore. The Airpush listener callbacks at
 * the bottom of the class set and clear AP_AVAILABLE, and displayAirpushAd reads it.
 */
package com.quararel.icecreamshakemaker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quararel.icecreamshakemaker.arch.AudioManager;
import com.quararel.icecreamshakemaker.arch.ManagedScene;
import com.quararel.icecreamshakemaker.arch.ResourceManager;
import com.quararel.icecreamshakemaker.arch.SceneManager;
import com.quararel.icecreamshakemaker.utility.AppConsts;
import com.quararel.icecreamshakemaker.utility.ICustomMethodCallback;
import com.quararel.icecreamshakemaker.utility.Utility;
import com.quararel.inapp.appspecificcomponents.ActivityInAppReady;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.MobileCore;
import com.pqsjeymw.tlosmluh285486.AdConfig;
import com.pqsjeymw.tlosmluh285486.AdListener;
import com.pqsjeymw.tlosmluh285486.Main;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.IGameInterface;

/**
 * Implements the Airpush AdListener so that adsInitialization can register the activity itself for
 * the callbacks at the end of the class.
 */
public class GameActivity extends ActivityInAppReady implements AdListener{

	//===========================================================
	// Fields
	//=========================================================== 
	AlertDialog alertDialog;

	public FrameLayout eatingPanelParent;
	/**
	 * Set in screen pixels by onCreateEngineOptions and passed to ResourceManager.setup; both are
	 * 0 until the engine options are built.
	 */
	public float cameraHeight,cameraWidth;
	DisplayMetrics displayMetrics;
	String dialogMsg;

	/**
	 * Created by RequestAdmobInterstitial during onCreate, and reloaded after each close and after
	 * each show attempt that finds no loaded ad.
	 */
	private InterstitialAd admobInterstitial;

	//===========================================================
	// Methods for/from SuperClass/Interface
	//===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The camera matches the physical pixel size, so one scene unit is one screen pixel; a
		// 720x1280 display gives a camera 720 wide and 1280 high.
		cameraWidth=displayMetrics.widthPixels;
		cameraHeight=displayMetrics.heightPixels;
		final Camera camera = new Camera(0, 0, cameraWidth, cameraHeight);
		// FillResolutionPolicy stretches the render surface over the whole view, and the
		// orientation is locked to portrait.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().setMultiSampling(true);	
		// SCREEN_ON keeps the display awake while the engine runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		return engineOptions;

	}



	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {		
		// This has to run before any scene is shown, because onKeyDown and the ad methods read
		// engine, activity and cameraHeight back from ResourceManager.
		ResourceManager.getInstance().setup(getEngine(),getApplicationContext(),cameraWidth,cameraHeight,this);  
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}



	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The splash scene is requested first, and then three Chartboost locations are cached so
		// that later hasInterstitial checks can find a ready ad; onKeyDown uses "MainMenu".
		SceneManager.getInstance().showSplash();	
		Chartboost.cacheInterstitial("Static");
		Chartboost.cacheInterstitial("MainMenu");
		Chartboost.cacheInterstitial("GameLoopEnd");

		// The SplashScene singleton becomes the engine's first scene.
		pOnCreateSceneCallback.onCreateSceneFinished(SplashScene.getInstance());
	}
	
	

	@Override
	public void onPopulateScene(final Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Nothing is added here; the scenes build their own content.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a back key ACTION_DOWN is handled here; every other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// The click plays on every back press, including one that only closes a Chartboost ad.
			AudioManager.AUDIO.CLICK.play();
			// Chartboost.onBackPressed returns true when it closed an ad on screen; the press is
			// then only logged and the method returns false.
			if(Chartboost.onBackPressed()) {
				Log.i(TAG, "back key pressed while CB was on");
			} else if(ResourceManager.getInstance().engine.getScene().hasChildScene()&&ResourceManager.getInstance().engine.getScene().getChildScene().getClass().equals(StepStore.class)) {
				SceneManager.getInstance().removeChildScene(((ManagedScene)ResourceManager.getInstance().engine.getScene()));
				return true;
			} else if(ResourceManager.getInstance().engine.getScene().hasChildScene()&&ResourceManager.getInstance().engine.getScene().getChildScene().getClass().equals(SubSceneItemPurchase.class)) {
				// The purchase overlay is closed only when it has its own child scene; its score
				// HUD then moves to 81% of the camera height (1280 gives y 1036.8) and is hidden.
				// The press is consumed either way.
				if(ResourceManager.getInstance().engine.getScene().getChildScene().hasChildScene()) {
					SceneManager.getInstance().removeChildScene(((ManagedScene)ResourceManager.getInstance().engine.getScene()));
					SubSceneItemPurchase.getInstance().mHudScore.setPosition(0, ResourceManager.getInstance().cameraHeight*0.81f);
					SubSceneItemPurchase.getInstance().mHudScore.setVisible(false);
				}
				return true;
			} else {
				Log.i(TAG, "inside Activity onKeyDown");
				// From here on, the branch is chosen by the exact class of the current scene;
				// getClass().equals does not match subclasses.
				if(SceneManager.getInstance().mCurrentScene.getClass().equals(MainMenu.class)) {
					// On the main menu, the back key asks for exit confirmation instead of
					// leaving.
					ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){
						public void run(){
							dialog();
						}
					});
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step1SelectFlavour.class)) {
					// Several steps ignore the back key while ResourceManager reports an open
					// dialog; steps 2 and 3 and StepStore do not check.
					if(!ResourceManager.getInstance().isDialogOpen) {
						// SHOW_CB is cleared only when a cached Chartboost ad is shown, so after
						// the AdMob fallback the flag stays set and the next return from step 1
						// tries Chartboost again.
						if(AppConsts.SHOW_CB) {
							if (Chartboost.hasInterstitial("MainMenu")) {
								Chartboost.showInterstitial("MainMenu");
								AppConsts.SHOW_CB = false;
							}
							else displayInterstitial();
						}
						// The main menu is shown whether or not an ad appeared.
						SceneManager.getInstance().showMainMenu();
					}
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step2SugarFlavorMilk.class)) {
					// Each later step goes back one step by building a fresh scene instance, so
					// any state of the step being left is not carried back.
					SceneManager.getInstance().showScene(new Step1SelectFlavour());
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step3Blend.class)) {
					SceneManager.getInstance().showScene(new Step2SugarFlavorMilk());
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step4Pouring.class)) {
					if(!ResourceManager.getInstance().isDialogOpen) {
						SceneManager.getInstance().showScene(new Step3Blend());
					}
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step5Chilling.class)) {
					if(!ResourceManager.getInstance().isDialogOpen) {
						SceneManager.getInstance().showScene(new Step4Pouring());
					}
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step6SelectGlass.class)) {
					if(!ResourceManager.getInstance().isDialogOpen) {
						SceneManager.getInstance().showScene(new Step5Chilling());
					}
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(Step7Topping.class)) {
					if(!ResourceManager.getInstance().isDialogOpen) {
						SceneManager.getInstance().showScene(new Step6SelectGlass());
					}
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(SubSceneItemPurchase.class)) {
					if(!ResourceManager.getInstance().isDialogOpen) {
						SceneManager.getInstance().showScene(new MainMenu());
					}
				} else if(SceneManager.getInstance().mCurrentScene.getClass().equals(StepStore.class)) {
					// When StepStore is the current scene, the engine scene's child scene is
					// removed.
					SceneManager.getInstance().removeChildScene(((ManagedScene)ResourceManager.getInstance().engine.getScene().getChildScene()));
				}
			}
			// The branches that fall through to here return false; only the two child-scene
			// branches above return true.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}



	@Override
	public synchronized void onPauseGame() {
		AudioManager.getInstance().setIsResumed(false);
		try{
			// Any exception from cancelling the vibration, including a vibrator that is not set
			// yet, is swallowed so that super.onPauseGame still runs.
			ResourceManager.getInstance().vibrator.cancel();
		}catch(Exception e){}
		super.onPauseGame();
	}
	@Override
	protected synchronized void onResume() {
		super.onResume();
		// Audio is marked as resumed only once ResourceManager holds a context.
		if(ResourceManager.getInstance().context!=null)
			AudioManager.getInstance().setIsResumed(true);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}
	@Override
	protected int getRenderSurfaceViewID() {
		// Besides returning the surface id, this sets up the AdMob banner and its close button
		// from views in R.layout.main, so it relies on that layout already being in place.
		adView = (AdView) findViewById(R.id.viewAdMob);
		adView.setVisibility(View.VISIBLE);
		adView.setBackgroundColor(Color.TRANSPARENT);

		// An anonymous listener with no overrides keeps the default no-op callbacks.
		com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
		};
		adView.setAdListener(adListener);

		// The request is built with a test device registered.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("051DD47F5D30715EFBCDFA98EC2ADA09").build();
		adView.loadAd(adRequest);
		layoutContainerAdMob=(LinearLayout)findViewById(R.id.layoutContainerAdMob);
		btnCloseAd=(ImageView)findViewById(R.id.closeAd);
		
		// Hides the banner for 30 seconds when the close button is tapped
		btnCloseAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// INVISIBLE keeps the banner's layout space, so the game view does not resize.
				layoutContainerAdMob.setVisibility(View.INVISIBLE);
				TimerTask showBanner=new TimerTask() {
					@Override
					public void run() {
						// A TimerTask runs on the Timer's background thread, so the visibility
						// change is posted to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								layoutContainerAdMob.setVisibility(View.VISIBLE);
								btnCloseAd.setVisibility(View.VISIBLE);
							}
						});
					}
				};
				// Each tap creates a new Timer, so taps within 30 seconds of one another schedule
				// extra restores.
				Timer timer = new Timer();
				timer.schedule(showBanner, 30000);
			}
		});

		// AndEngine renders into the view with this id.
		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * Selector values for adsInitialization; onCreate passes AD_CHARTBOOSTID, AD_AIRPUSH and MC.
	 */
	final int AD_CHARTBOOSTID = 0;
	final int AD_TAPJOY = 2;
	final int AD_AIRPUSH = 10;
	final int MC=11;
	/**
	 * Log tag used by most of the logging in this class.
	 */
	String TAG="Game Activity";
	
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The AdMob interstitial is always requested; the other networks start only when
		// AppConsts.ADS_ENABLED is set.
		RequestAdmobInterstitial();
		if(AppConsts.ADS_ENABLED) {
			adsInitialization(AD_CHARTBOOSTID);
			adsInitialization(AD_AIRPUSH);
			adsInitialization(MC);
		}
		InApp();
	}

//	ADS INIT
	
	private ChartboostDelegate cbDelegate = new ChartboostDelegate(){

	    // Returning true from the should* callbacks lets Chartboost request and display ads at
	    // every location; the other callbacks only log.
	    @Override
	    public boolean shouldRequestInterstitial(String location) {
	        Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '"+(location!=null?location:"null"));
	        return true;
	    }
	    
	    @Override
	    public boolean shouldDisplayInterstitial(String location) {
	        Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '"+(location!=null?location:"null"));
	        return true;
	    }
	    
	    @Override
	    public void didCacheInterstitial(String location) {
	        Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location !=null?location:"null"));
	    }
	    
	    @Override
	    public void didFailToLoadInterstitial(String location,
	            CBError.CBImpressionError error) {
	        Log.i(TAG, "DID FAIL TO LOAD INTERSTITIAL '"+(location!=null?location:"null")+" Error: "+error.name());
	    }
	    
	    @Override
	    public void didDismissInterstitial(String location) {
	        Log.i(TAG, "DID DISMISS INTERSTITIAL: "+(location!=null?location:"null"));
	        // Re-caching the dismissed location lets a later hasInterstitial("MainMenu") succeed
	        // again.
	        Chartboost.cacheInterstitial(location);
	    }
	    
	    @Override
	    public void didCloseInterstitial(String location) {
	        Log.i(TAG, "DID CLOSE INTERSTITIAL: "+(location!=null?location:"null"));
	    }
	    
	    @Override
	    public void didClickInterstitial(String location) {
	        Log.i(TAG, "DID CLICK INTERSTITIAL: "+(location!=null?location:"null"));
	    }
	    
	    @Override
	    public void didDisplayInterstitial(String location) {
	        Log.i(TAG, "DID DISPLAY INTERSTITIAL: "+(location!=null?location:"null"));
	    }
	    
	    @Override
	    public boolean shouldRequestMoreApps(String location) {
	        Log.i(TAG, "SHOULD REQUEST MORE APPS: "+(location!=null?location:"null"));
	        return true;
	    }
	    
	    @Override
	    public boolean shouldDisplayMoreApps(String location) {
	        Log.i(TAG, "SHOULD DISPLAY MORE APPS: "+(location!=null?location:"null"));
	        return true;
	    }
	    
	    @Override
	    public void didFailToLoadMoreApps(String location,
	            CBError.CBImpressionError error) {
	        Log.i(TAG, "DID FAIL TO LOAD MOREAPPS "+(location!=null?location:"null")+" Error: "+error.name());
	    }
	    
	    @Override
	    public void didCacheMoreApps(String location) {
	        Log.i(TAG, "DID CACHE MORE APPS: "+ (location!=null?location:"null"));
	    }
	    
	    @Override
	    public void didDismissMoreApps(String location) {
	        Log.i(TAG, "DID DISMISS MORE APPS "+(location!=null?location:"null"));    }
	    
	    @Override
	    public void didCloseMoreApps(String location) {
	        Log.i(TAG, "DID CLOSE MORE APPS: "+(location!=null?location:"null"));
	    }
	    
	    @Override
	    public void didClickMoreApps(String location) {
	        Log.i(TAG, "DID CLICK MORE APPS: "+(location!=null?location:"null"));
	    }
	    
	    @Override
	    public void didDisplayMoreApps(String location) {
	        Log.i(TAG, "DID DISPLAY MORE APPS: "+(location!=null?location:"null"));
	    }
	    
	    @Override
	    public void didFailToRecordClick(String uri, CBError.CBClickError error) {
	        Log.i(TAG, "DID FAILED TO RECORD CLICK "+ (uri!=null?uri:"null")+ ", error: "+error.name());
	    }
	    
	    @Override
	    public boolean shouldDisplayRewardedVideo(String location) {
	        Log.i(TAG, String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", (location!=null?location:"null")));
	        return true;
	    }
	    
	    @Override
	    public void didCacheRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID CACHE REWARDED VIDEO: '%s'",(location!=null?location:"null")));
	    }
	    
	    @Override
	    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
	        Log.i(TAG, String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s", (location!=null?location:"null"), error.name()));
	    }

	    @Override
	    public void didDismissRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID DISMISS REWARDED VIDEO '%s'", (location!=null?location:"null")));
	    }

	    @Override
	    public void didCloseRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID CLOSE REWARDED VIDEO '%s'", (location!=null?location:"null")));
	    }

	    @Override
	    public void didClickRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID CLICK REWARDED VIDEO '%s'", (location!=null?location:"null")));
	    }

	    @Override
	    public void didCompleteRewardedVideo(String location, int reward) {
	        Log.i(TAG, String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d", (location!=null?location:"null"), reward));
	    }

	    @Override
	    public void didDisplayRewardedVideo(String location) {
	        Log.i(TAG, String.format("DID DISPLAY REWARDED VIDEO '%s' FOR REWARD", location));
	    }

	    @Override
	    public void willDisplayVideo(String location) {
	        Log.i(TAG, String.format("WILL DISPLAY VIDEO '%s", location));
	    }

	};
	
	@Override
	protected void onStart() {
		// Chartboost's lifecycle hooks run before the superclass calls, and EasyTracker's run
		// after them.
		Chartboost.onStart(this);
		super.onStart();
		// activityStart and activityStop bracket the visible period for Google Analytics screen
		// tracking.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		Chartboost.onStop(this);
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
    
	@Override
	public void onDestroy() {
		Chartboost.onDestroy(this);
		super.onDestroy();
	}
	 
	void adsInitialization(int adID) {
		// Any id without a case reaches default and does nothing.
		switch(adID) {
		case AD_CHARTBOOSTID:
			// Each network's setup is wrapped in its own try, so a failing SDK does not stop the
			// others or onCreate.
			try{
				Chartboost.startWithAppId(this, AppConsts.ADS_CHARBOOST_APPID, AppConsts.ADS_CHARTBOOST_APPSIGNATURE);
				Chartboost.setLoggingLevel(CBLogging.Level.ALL);
				// The delegate routes Chartboost events to cbDelegate, which re-caches locations
				// after a dismissal.
				Chartboost.setDelegate(cbDelegate);
				Chartboost.onCreate(this);
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case AD_AIRPUSH:
			try {
				AdConfig.setAppId(0); // Airpush app id
				AdConfig.setApiKey("YOUR_AIRPUSH_API_KEY");
				// Passing this routes Airpush events to the listener methods below, which set or
				// clear AppConsts.AP_AVAILABLE.
				AdConfig.setAdListener(this);//pass instance of AdListener 
				AdConfig.setCachingEnabled(true);
				AdConfig.setPlacementId(0); //Custom placement Id
				// This is the only assignment of airpush; if AD_AIRPUSH is never initialised, the
				// field stays null.
				airpush = new Main(this);
				// Starts fetching a smartwall ad that displayAirpushAd later shows with
				// showCachedAd.
				airpush.startInterstitialAd(AdConfig.AdType.smartwall);
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case MC:
			try {
				// Loads each MobileCore unit as soon as its init succeeds, so showInterstitial has
				// a ready ad.
				MobileCore.setAdUnitEventListener(new AdUnitEventListener(){
					@Override
					public void onAdUnitEvent(final MobileCore.AD_UNITS adUnit, final EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers) {
						 if (adUnit == MobileCore.AD_UNITS.STICKEEZ && eventType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
	        				 MobileCore.loadAdUnit(MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
	        				 
			               }
			        	 if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED) {
		        				 MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
	        		   }
					}
			    });

				// Starts MobileCore for both the STICKEEZ and INTERSTITIAL units with debug
				// logging.
				MobileCore.init(this, AppConsts.MOBILECORE_DEVHASH, MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNITS.INTERSTITIAL);
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	//===========================================================
	// Methods
	//===========================================================

	public void dialog(){
		dialogMsg="Are you sure you want to exit?";
		// The dialog is built once and reused; later calls only reset the message and show it
		// again.
		if(alertDialog==null) {
			alertDialog=Utility.getInstance().getAlertDialog(R.string.app_name,dialogMsg,"Yes","No",new ICustomMethodCallback() {
				@Override
				public void onPositiveButton() {
					// The Yes button ends the whole process with System.exit, not just this
					// activity.
					GameActivity.this.finish();
					System.gc();
					System.exit(0);
					try{
						alertDialog.cancel();
					}catch(Exception e){
						e.printStackTrace();
					}
				}

				@Override
				public void onNegativeButton() {
					try {
						// The No button only dismisses the dialog; the game stays on the main
						// menu.
						alertDialog.cancel();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		alertDialog.setMessage(dialogMsg); 

		// Showing is posted to the UI thread, so dialog can be called from any thread.
		ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {		
			@Override
			public void run() {
				alertDialog.show();
			}
		});
	}

	public void InApp() {
	}

	public void generateGAEvent(String pCategory,String pAction,String pLabel,Long pValue) {
		// Category and action are required; the label and the Long value are passed as given.
		EasyTracker.getInstance(this).send(MapBuilder
				.createEvent(pCategory,     // Event category (required)
						pAction,  // Event action (required)
						pLabel,   // Event label
						pValue)            // Event value
						.build()
		);
	}

	public void generateGAScreenView(String pScreenName) {
		// Setting "&cd" on the tracker names the screen for this hit and for every later hit until
		// it is set again.
		EasyTracker.getInstance(this).set("&cd",pScreenName);
		EasyTracker.getInstance(this).send(MapBuilder.createAppView().build());	
	}

	public void enableGATestLogging(){
		// Dry run keeps hits from being sent to Google Analytics, while verbose logging prints
		// them.
		GoogleAnalytics.getInstance(this).setDryRun(true);
		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
	}
	private AdView adView;
	LinearLayout layoutContainerAdMob;
	private ImageView btnCloseAd;

	private AdRequest createAdRequest() {

		// A plain request with no test devices, shared by the first interstitial load and every
		// reload.
		return new AdRequest.Builder()
		.build();
	}
	public void RequestAdmobInterstitial() {
		Log.i("AdMob","function called");
		// Each call replaces any earlier interstitial with a new instance and listener.
		admobInterstitial = new InterstitialAd(this);
		Log.i("AdMob","new");
		admobInterstitial.setAdUnitId(AppConsts.ADMOB_INTERSTITIAL); 
		admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdOpened() {
				Log.i("AdMob","Opened");

			}        
			@Override
			public void onAdClosed() {
				Log.i("AdMob","Closed");
				// Reloading after each close means the next displayInterstitial can usually find a
				// loaded ad.
				admobInterstitial.loadAd(createAdRequest());
			}
		});
		// The first load starts here, from onCreate.
		admobInterstitial.loadAd(createAdRequest());
	}
	// Shows the AdMob interstitial, falling back to Airpush or MobileCore
	public void displayInterstitial() {  
	    // InterstitialAd calls have to happen on the main thread, so the check and show are posted
	    // there. Without a loaded AdMob ad it falls back to displayAirpushAd and requests a new one.
	    ResourceManager.getInstance().activity.runOnUiThread(new Runnable(){ 
	        public void run(){ 
	        	if (admobInterstitial.isLoaded()) {
	        		admobInterstitial.show(); 
	        		Log.d(TAG, "showing Admob int");
	        	} else {
	        		Log.d(TAG, "Failed to show Admob Int");
	        		displayAirpushAd();
	        		admobInterstitial.loadAd(createAdRequest());
	        	}
	        } 
	    });
	} 
	
	public void displayMobileCoreInterstitial() {
		// Shows the interstitial with no callback; the listener below is installed after the show
		// call.
		MobileCore.showInterstitial(this, MobileCore.AD_UNIT_TRIGGER.DEFAULT, null);
		Log.d(TAG, "showing MC Int");
		 // This replaces the listener set in adsInitialization, so STICKEEZ init events no longer
		 // trigger loads after the first call.
		 MobileCore.setAdUnitEventListener(new AdUnitEventListener(){
	         @Override
	         public void onAdUnitEvent(final MobileCore.AD_UNITS adUnit, final EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers) {
	        	 // && binds tighter than ||, so the interstitial is reloaded on its own dismissal
	        	 // and also on an INIT_FAILED or CLICK event from any unit.
	        	 if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL && eventType == EVENT_TYPE.AD_UNIT_DISMISSED ||
	        	     eventType == EVENT_TYPE.AD_UNIT_INIT_FAILED||
	        	     eventType == EVENT_TYPE.AD_UNIT_CLICK) {
	        		 
	        		 MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.DEFAULT);
	        		 
	        		 Log.d(TAG, "Loading MC Int");
	        	 }
	         }
	      });
	}
	
	void displayAirpushAd() {
		
		
		try {
			// Airpush is used only while a cached ad is known to exist. Otherwise MobileCore is
			// used. If airpush was never created, the exception is caught and no ad is shown.
			if(AppConsts.AP_AVAILABLE){
				airpush.showCachedAd(AdConfig.AdType.smartwall);
			}else{
				displayMobileCoreInterstitial();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}	
		
	}
	
	/**
	 * Null until adsInitialization runs the AD_AIRPUSH case.
	 */
	public Main airpush;
	@Override
	public void noAdListener() {
		Log.d(TAG, "no Airpush found");
		// With no Airpush ad, the flag is cleared so that the fallback uses MobileCore.
		AppConsts.AP_AVAILABLE=false;
	}
	@Override
	public void onAdCached(AdConfig.AdType adType) {
		Log.d(TAG, "Aipush Cahched");
		// A cached Airpush ad sets the flag that displayAirpushAd checks before calling
		// showCachedAd.
		AppConsts.AP_AVAILABLE=true;
	}
	@Override
	public void onAdClickedListener() {
		Log.d(TAG, "Aipush Clicked");
	}
	@Override
	public void onAdClosed() {
		Log.d(TAG, "Aipush Closed");
	}
	@Override
	public void onAdError(String error) {
		Log.d(TAG, "Aipush Ad Error");
		// An ad error clears the flag in the same way as having no ad.
		AppConsts.AP_AVAILABLE=false;
	}
	@Override
	public void onAdExpandedListner() {
		Log.d(TAG, "Aipush Expanded");
	}
	@Override
	public void onAdLoadedListener() {
		Log.d(TAG, "Aipush Loaded");
	}
	@Override
	public void onAdLoadingListener() {
		Log.d(TAG, "Aipush Loading");
	}
	@Override
	public void onAdShowing() {
		Log.d(TAG, "Aipush Showing");
		// Showing uses up the cached ad, so the fallback switches to MobileCore until the next
		// onAdCached.
		AppConsts.AP_AVAILABLE=false;
	}
	@Override
	public void onCloseListener() {
		Log.d(TAG, "Aipush Closing Listener");
	}
	@Override
	public void onIntegrationError(String error) {
		// Integration errors are only logged and leave AP_AVAILABLE unchanged.
		Log.d(TAG, "Aipush Integration Error");
	}
}
