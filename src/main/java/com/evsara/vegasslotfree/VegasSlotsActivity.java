/*
 * Hosts the slot game. On creation it reads the stored ad-removal flag, starts the Google Play
 * billing helper, sets up a full-screen cocos2d surface at a 960x640 design size and runs the main
 * menu scene. Billing results pass through three listeners in turn: a finished purchase is
 * consumed, and only a successful consumption reaches update(), which adds the matching coin
 * amount to the "coins" value kept by SharedPref or stores the "isAdRemoved" flag. An inventory
 * query, run once setup succeeds, replays this path for purchases left unconsumed. The static
 * s_activity and the Global purchase flags are shared with other game classes, and the lifecycle
 * callbacks forward pause, resume and teardown to the director, the sound managers and the
 * ChartboostXBridge and Amazon helpers.
 */
package com.evsara.vegasslotfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.social.Amazon.AmazonAd;
import com.social.Amazon.AmazonIAP;
import com.social.ChartboostX.ChartboostXBridge;
import com.evsara.vegasslotfree.Layers.CoinsView;
import com.evsara.vegasslotfree.Layers.MainMenuLayer;
import com.evsara.vegasslotfree.common.Global;
import com.evsara.vegasslotfree.common.Macros;
import com.evsara.vegasslotfree.common.SharedPref;
import com.evsara.vegasslotfree.common.SoundManager;
import com.evsara.vegasslotfree.util.IabHelper;
import com.evsara.vegasslotfree.util.IabResult;
import com.evsara.vegasslotfree.util.Inventory;
import com.evsara.vegasslotfree.util.Purchase;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGSize;

public class VegasSlotsActivity extends Activity {
    /**
     * Assigned in onCreate just before Macros, SharedPref and SoundManager are initialized, and
     * stays null until then.
     */
    public static Activity s_activity;
    private CCGLSurfaceView mGLSurfaceView;
    private static String TAG = "Vegas Slots Activity";
    
    public static final String A_SKU_COIN1000 = "com.appcycles.knightsgoldslots.coint1k";
    public static final String A_SKU_COIN3200 = "com.appcycles.knightsgoldslots.coin3k2";
    public static final String A_SKU_COIN8000 = "com.appcycles.knightsgoldslots.coin8000";
    public static final String A_SKU_COIN20000 = "com.appcycles.knightsgoldslots.coin20k";
    public static final String A_SKU_COIN80000 = "com.appcycles.knightsgoldslots.coin80k";
    public static final String A_SKU_COIN200000 = "com.appcycles.knightsgoldslots.coin200k";

    /**
     * Play billing product ids. The six coin ids are consumable and update() maps each to its coin
     * amount, while the remove-ads id maps to the "isAdRemoved" preference.
     */
    public static final String G_SKU_COIN1000 = "com.zallavel.fantasyslots.coint1k";
    public static final String G_SKU_COIN3200 = "com.zallavel.fantasyslots.coin3k2";
    public static final String G_SKU_COIN8000 = "com.zallavel.fantasyslots.coin8000";
    public static final String G_SKU_COIN20000 = "com.zallavel.fantasyslots.coin20k";
    public static final String G_SKU_COIN80000 = "com.zallavel.fantasyslots.coin80k";
    public static final String G_SKU_COIN200000 = "com.zallavel.fantasyslots.coin200k";
    public static final String G_SKU_REMOVEADS = "com.zallavel.fantasyslots.removeads";
    public static final String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    
    private Inventory inventoryActivity;
    Context context;
    /**
     * Loaded from the "isAdRemoved" preference in onCreate and read only there, to decide whether
     * to show the startup interstitial. Later purchases write the preference but never this field.
     */
    public boolean isAdsRemoved = false;
	/**
	 * Chooses which app id and signature pair initSocial gives ChartboostXBridge, and whether
	 * VegaSlotHandlerIAP forwards coin purchases to AmazonIAP. While it is true, the handler does
	 * nothing with its messages.
	 */
	public static boolean isGooglePlayVersion = true;
	public CoinsView buyCoinLayer;
	
    String CB_GOOGLE_APPID = "YOUR_CHARTBOOST_GOOGLE_APP_ID";
    String CB_GOOGLE_APPSIG = "YOUR_CHARTBOOST_GOOGLE_APP_SIGNATURE";
    String CB_AMAZON_APPID = "YOUR_CHARTBOOST_AMAZON_APP_ID";
    String CB_AMAZON_APPSIG = "YOUR_CHARTBOOST_AMAZON_APP_SIGNATURE";
    String appKey = "YOUR_APP_KEY";
    /**
     * Created in initSocial during onCreate with Handler's no-argument constructor, so it is bound
     * to the looper of the thread running onCreate.
     */
    public VegaSlotHandlerIAP handlerIAP;
	
    // The helper object 
    IabHelper mHelper;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the SDK starts so the interstitial shown right after can be skipped. The
        // inventory listener and update() write the same key.
        isAdsRemoved = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdRemoved", false);
        AppLovinSdk.initializeSdk(this);
        
        if(!isAdsRemoved)
        	AppLovinInterstitialAd.show(this);
        
        context = this;
        
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);
        
        

        // called when billing support setup 
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                // Runs once billing setup completes. Only on success does it query the seven Play
                // ids with details, so purchases left unconsumed are handled even if the store
                // screen is never opened.
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                        // Oh noes, there was a problem.
                        Log.d(TAG, "Problem setting up In-app Billing: " + result);
                    }
                    else
                    {
                    	Log.d(TAG, "Hooray, IAB is fully set up! "+result);
                    	List<String> moreSkus = new ArrayList<String>();
                    	moreSkus.add(G_SKU_REMOVEADS);
                    	moreSkus.add(G_SKU_COIN1000);
                    	moreSkus.add(G_SKU_COIN3200);
                    	moreSkus.add(G_SKU_COIN8000);
                    	moreSkus.add(G_SKU_COIN20000);
                    	moreSkus.add(G_SKU_COIN80000);
                    	moreSkus.add(G_SKU_COIN200000);
                    	try {
							// If this throws IllegalStateException, only a log line is written and
							// the query is not retried, so pending purchases wait until setup runs
							// again on a later onCreate.
							mHelper.queryInventoryAsync(true, moreSkus, mGotInventoryListener);
						} 
                    	catch (IllegalStateException e) 
                    	{
							Log.d(TAG, "illeagal state exception on query inventory");
						}
                    }
                }
        });
            

        // Log Messages enabled
        mHelper.enableDebugLogging(true);
        
        
        // Android requires window features to be requested before setContentView, which is why
        // these calls come before the surface view is set as content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    
        

        mGLSurfaceView = new CCGLSurfaceView(this);
        
        CCDirector director = CCDirector.sharedDirector();
        // The director is attached to the surface before it becomes the content view and before
        // runWithScene, so the first scene has a view to draw into.
        director.attachInView(mGLSurfaceView);
        director.setDeviceOrientation(1);
        setContentView(mGLSurfaceView);
        
        // view size
        CGSize size = CCDirector.sharedDirector().winSize();
        Log.i("size =", String.format("width = %f, height = %f", size.width, size.height));        
         
        // screen size
        director.setScreenSize(960, 640);
        
        // frame per second
        CCDirector.sharedDirector().setAnimationInterval(1.0f/60);
        CCDirector.sharedDirector().setDisplayFPS(false);

        // init global manager
        s_activity = this;
        // These managers are initialized after s_activity is set and before MainMenuLayer is
        // constructed, so they are ready when the first layer is built.
        Macros.INIT_SIZE_SCALE();
        SharedPref.initialize();
        SoundManager.sharedSoundManager().initialize();
        
        
        // Runs before the scene is created, so handlerIAP and the ChartboostXBridge setup already
        // exist when MainMenuLayer is constructed.
        initSocial();
        
        // main scene
        CCScene scene = CCScene.node();
        CCLayer layer = new MainMenuLayer();
        scene.addChild(layer);
        CCDirector.sharedDirector().runWithScene(scene);
    }
    
    // inventory query listener: consumes pending coin purchases
    
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        
    	@Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            // A failed query is dropped silently, and any unconsumed purchase stays pending until
            // a later query.
            if (result.isFailure()) {
            	
            } else {
                // does the user have the premium upgrade?
            	inventoryActivity = inventory;
                // Remove-ads ownership takes precedence: when it is owned, only the preference is
                // stored and no coin purchase is consumed in this pass. Otherwise only the first
                // owned coin id in the chain, from 1000 upward, is consumed. For example, owning
                // both the 3200 and 8000 packs consumes just the 3200 one here.
                if (inventory.hasPurchase(G_SKU_REMOVEADS)) {
                	// Always true inside this branch, so the stored value is true.
                	boolean isAdRemoved = inventory.hasPurchase(G_SKU_REMOVEADS);
                	    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("isAdRemoved", isAdRemoved);
                    	editor.commit();
                } else if(inventory.hasPurchase(G_SKU_COIN1000))
                	mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN1000), mConsumeFinishedListener);
                else if(inventory.hasPurchase(G_SKU_COIN3200))
                	mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN3200), mConsumeFinishedListener);
                else if(inventory.hasPurchase(G_SKU_COIN8000))
                	mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN8000), mConsumeFinishedListener);
                else if(inventory.hasPurchase(G_SKU_COIN20000))
                	mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN20000), mConsumeFinishedListener);
                else if(inventory.hasPurchase(G_SKU_COIN80000))
                	mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN80000), mConsumeFinishedListener);
                else if(inventory.hasPurchase(G_SKU_COIN200000))
                	mHelper.consumeAsync(inventory.getPurchase(G_SKU_COIN200000), mConsumeFinishedListener);
            }
            
        }
    };
    
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Reached after launchPurchaseFlow's result returns through onActivityResult. A success is
        // not credited here but handed to consumeAsync, so coins are added only once consumption
        // succeeds.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
        	try {
        		Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
        		// On failure the raw result text is shown in a long toast and nothing is consumed.
        		if (result.isFailure()) {
        			
        			Log.d(TAG, "Error purchasing: " + result);
        			Toast.makeText(getApplicationContext(), "Error purchasing"+result, Toast.LENGTH_LONG).show();
        			return;
        		}
        		else  
        		{
        			String currentProductToPurchase  = purchase.getSku();
        			if (currentProductToPurchase.equalsIgnoreCase(G_SKU_COIN1000))
        			{
        			}
	            // Every successful purchase is consumed here, whatever its id, including the
	            // remove-ads id.
	            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
        		}
        	}
        	catch(Exception e )
        	{
                // Any exception thrown in this handler is shown as its full stack trace in an
                // alert built on the activity context, instead of propagating.
                AlertDialog alert = new AlertDialog.Builder(VegasSlotsActivity.this.context).create() ;
                StringWriter errors = new StringWriter() ;
                e.printStackTrace(new PrintWriter(errors));
                alert.setMessage(errors.toString()) ;                     
                alert.show() ;
        	}
        }
    };

    
    
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Credits a purchase only when consumption succeeds. Each coin id calls update() with its
        // id and shows a toast naming the amount, so the amounts in these toasts must stay in step
        // with those in update().
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isSuccess()) {
                // successfully consumed, so credit the purchased item
            	if(purchase.getSku().equals(G_SKU_COIN1000)) {
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "1000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals(G_SKU_COIN3200))	{
            		update(context, purchase.getSku());
                	Toast.makeText(getApplicationContext(), "3200 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
                }
            	else if(purchase.getSku().equals(G_SKU_COIN8000))	{
            		update(context, purchase.getSku());
                	Toast.makeText(getApplicationContext(), "8000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
                }
            	else if(purchase.getSku().equals(G_SKU_COIN20000))	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "20000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals(G_SKU_COIN80000))	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "80000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals(G_SKU_COIN200000))	{
            		update(context, purchase.getSku());
            		Toast.makeText(getApplicationContext(), "200000 Coins Bought Successfully!", Toast.LENGTH_LONG).show();
            	}
            	else if(purchase.getSku().equals(G_SKU_REMOVEADS))	{
            		// Reached because the purchase listener sends every successful purchase to
            		// consumeAsync. Here the toast comes first, and update() stores the flag
            		// afterwards.
            		Toast.makeText(getApplicationContext(), "Congratulations! Ads have been removed", Toast.LENGTH_LONG).show();
            		update(context, G_SKU_REMOVEADS);
            	}
            		
            	// Logged for every successful consumption, including ids that match no branch;
            	// those are consumed without any credit.
            	Log.d(TAG, "Consumption successful. Provisioning.");
            }
            else {
                Log.d(TAG, "Error while consuming: " + result);
            }
            Log.d(TAG, "End consumption flow.");
        }
    };
    
    
    /*
     * Handles result from Google Service
     */
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Once onDestroy has disposed and nulled the helper, results are dropped entirely and are
        // not passed to the superclass.
        if (mHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Only results the helper reports as not handled fall back to the default Activity
            // handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

   
    // actual product buying
    public void actuallyBuyProduct(String SKU)
    {
    	Log.d(TAG, "actuallyBuyProduct and SKU" +SKU);
    	if (mHelper == null) return;
    	try
    	{
    		// Request code 10001 comes back through onActivityResult to handleActivityResult,
    		// which completes the flow and calls mPurchaseFinishedListener. The empty string is
    		// passed as the purchase's extra data.
    		mHelper.launchPurchaseFlow(this, SKU, 10001, mPurchaseFinishedListener, "");
    	}
    	catch(IllegalStateException e)
    	{
    		// An IllegalStateException from starting the flow becomes a short retry toast instead
    		// of propagating. Nothing is retried automatically.
    		Toast.makeText(this, "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
    	}
    }
    
    public static void requestFacebookLogin()
    {
    	   	
    }
    
    public void moreGames() {
    	ChartboostXBridge.showMoreApps();
    }
    
    // init social platform
	public void initSocial() {
		
		// The bridge gets this activity first, then the id and signature chosen by
		// isGooglePlayVersion, so install and the two cache calls run with those values already
		// set.
		ChartboostXBridge.initChartboostXBridge(this);
		
		if (isGooglePlayVersion) {
			ChartboostXBridge.setAppId(CB_GOOGLE_APPID);
			ChartboostXBridge.setAppSignature(CB_GOOGLE_APPSIG);
		} else {
			ChartboostXBridge.setAppId(CB_AMAZON_APPID);
			ChartboostXBridge.setAppSignature(CB_AMAZON_APPSIG);
		}
		
		ChartboostXBridge.install();
		ChartboostXBridge.cacheMoreApps();
		ChartboostXBridge.cacheInterstitial();
		
		/* AMAZON APP STORE */
		AmazonIAP.s_activity = this;
		handlerIAP = new VegaSlotHandlerIAP();
	}

    @Override
    public void onStart() {
        super.onStart();
        
        // chartboost
        ChartboostXBridge.onStart();
        
        // amazon
        AmazonIAP.registerObserver();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Music is paused before the director pauses. onResume restores sound through SoundEngine,
        // not SoundManager.
        SoundManager.sharedSoundManager().pauseMusic();
        CCDirector.sharedDirector().onPause();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        ChartboostXBridge.onStop();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        SoundEngine.sharedEngine().resumeSound();
        CCDirector.sharedDirector().onResume();
        
        // Both calls run on every resume, not only on first launch, so AmazonIAP and the bridge
        // are set up again each time the activity returns to the foreground.
        AmazonIAP.initiate();
        
        ChartboostXBridge.initChartboostXBridge(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHelper is disposed and then nulled after the director ends. The consume listener and
        // onActivityResult both check for null, so they stop using the helper after this point.
        SoundManager.sharedSoundManager().stopMusic();
        CCDirector.sharedDirector().end();
        ChartboostXBridge.onDestroy();
        
        AmazonAd.destroy();
        
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
        
    }
    
    @Override
    public void onBackPressed() {
    	// ChartboostXBridge handles the back key first, and the activity closes only when the
    	// bridge reports that it did not consume the press.
    	if (!ChartboostXBridge.onBackPressed())
			super.onBackPressed();
    }
    
    /**
     * Credits one purchase by id, matched ignoring case. A coin id sets its Global flag and adds
     * its amount to the "coins" value in SharedPref; for example, 3200 stored coins plus the 8000
     * pack becomes 11200. For the remove-ads id or an unknown id, nCoin stays 0, so the read and
     * write of "coins" still run but leave the value unchanged.
     */
    public static void update(Context context, final String SKU)
    {
    	int nCoin =0;
    	final SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(context);
    	
        if (G_SKU_COIN1000.equalsIgnoreCase(SKU))
        {
        	Global.isPurchasedCOIN_1000=true;
        	nCoin = 1000;
        	settings.edit().putBoolean(G_SKU_COIN1000, false);
        }
        else if (G_SKU_COIN3200.equalsIgnoreCase(SKU))
        {
        	Global.isPurchasedCOIN_3200=true;
        	nCoin = 3200;
        	settings.edit().putBoolean(G_SKU_COIN3200, false);
        }
        else if (G_SKU_COIN8000.equalsIgnoreCase(SKU))
        {
        	Global.isPurchasedCOIN_8000=true;
        	nCoin = 8000;
        	settings.edit().putBoolean(G_SKU_COIN8000, false);
        }
        else if (G_SKU_COIN20000.equalsIgnoreCase(SKU))
        {
        	Global.isPurchasedCOIN_20000=true;
        	nCoin = 20000;
        	settings.edit().putBoolean(G_SKU_COIN20000, false);
        }
        else if (G_SKU_COIN80000.equalsIgnoreCase(SKU))
        {
        	Global.isPurchasedCOIN_80000=true;
        	nCoin = 80000;
            settings.edit().putBoolean(G_SKU_COIN80000, false);
        }
        else if (G_SKU_COIN200000.equalsIgnoreCase(SKU))
        {
        	Global.isPurchasedCOIN_200000=true;
        	nCoin = 200000;
        	settings.edit().putBoolean(G_SKU_COIN200000, false);
        }
        else if(G_SKU_REMOVEADS.equalsIgnoreCase(SKU))
        {
        	// commit writes synchronously, so the flag is stored before update returns and the
        	// next onCreate reads it as true.
        	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isAdRemoved", true);
        	editor.commit();
        }
       
        int currentCoin = SharedPref.getIntValue("coins", 0);

        currentCoin += nCoin;

        SharedPref.putValue("coins", currentCoin);
    }
    
    /**
	 * 
	 * Handler to handle in app purchases in Amazon
	 */

	public static class VegaSlotHandlerIAP extends Handler {
		@Override
		public void handleMessage(Message msg) {

			// Messages are ignored on Google Play builds. Otherwise the int stored under
			// "BUYCOIN_KIND" in the message's data bundle selects the coin pack that AmazonIAP
			// buys.
			if (isGooglePlayVersion) {

			} else {
				AmazonIAP.buyFeatureCoin(msg.getData().getInt("BUYCOIN_KIND"));
			}
			super.handleMessage(msg);
		}
	}
}
