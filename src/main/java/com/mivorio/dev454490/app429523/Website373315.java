/*
 * Hosts one WebView screen under an action bar. onCreate themes the action bar and configures the
 * WebView with chrome, page and download handlers. It then loads one of three sources, in this
 * priority: an asset page named by the NAVIGATION_PAGE intent extra, the state saved in the
 * Bundle, or the URL held in a string resource. Lifecycle callbacks notify ActivityLifecycleHelper
 * and pause or resume both the WebView and cookie syncing. The options menu supplies a refresh
 * item that reloads the page and can show a progress spinner.
 */
package com.mivorio.dev454490.app429523;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website373315 extends SherlockActivity {

	/**
	 * Static, so every instance of this activity shares one provider; onCreate asks it for the
	 * "list" entry passed to the action bar setup.
	 */
	private static ListProvider listProvider = new ListProvider();
	/**
	 * -1 means no theme has been chosen yet; onCreate fills it in once, and onStart reuses it.
	 */
	int themeId = -1;		
	
	/**
	 * Stays null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing
	 * before the menu exists.
	 */
	private MenuItem refreshItem;
	
	private int pendingId = -1;
	/**
	 * Lets progress appear as soon as the menu is built, because a showProgress call made before
	 * then finds refreshItem null.
	 */
	boolean progressOnCreate = false;

	boolean geolocationEnabled = false;
	/**
	 * Drives four settings together in onCreate: zoom controls, zoom support, overview mode and
	 * wide viewport.
	 */
	private boolean zoomEnabled = true;
	
	// Calls a no-argument WebView method by name; ignored where the platform lacks it.
    private void invokeWebViewMethod(final String methodName) {
    	if (webView != null) {
			   try {
			        // getMethod finds only public methods, including inherited ones; a missing
			        // method throws NoSuchMethodException, which is swallowed, so the call becomes
			        // a no-op.
			        Method m = WebView.class.getMethod(methodName);
			        m.invoke(webView);
			    } catch (NoSuchMethodException ignored) {
			    } catch (IllegalAccessException ignored) {
			    } catch (InvocationTargetException ignored) {
			    }			
		}
    }			
	
	protected final void showProgress() {
		if (refreshItem != null) {
	        // Swaps the refresh icon for an indeterminate progress layout.
	        refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
    }
	
	protected final void hideProgress() {
		if (refreshItem != null) {
	        // A null action view returns the item to its plain menu form.
	        refreshItem.setActionView(null);
		}
    }
	
	@Override
	public void onBackPressed() {
		ActivityLifecycleHelper.onActivityBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.website373315);
		
		// Looked up only while still -1, so a value set before onCreate is kept.
		if (themeId == -1) {
			themeId = ActionBarHelper.getThemeId(this); 
		}
		
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupActionBar(actionBar, false, listProvider.get(this, "list"));
			ActionBarHelper.applyTheme(this, actionBar, themeId);
		}
		
		// Must exist before onResume and onPause call CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);	
	    webView = (WebView) findViewById(R.id.webView1);
	    webView.setWebChromeClient(new ChromeClient373315(this));
	    if (geolocationEnabled) {
		    webView.getSettings().setGeolocationEnabled(true);	    	
	    }
	    webView.setWebViewClient(new WebClient373315(this));
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
	    webView.getSettings().setLightTouchEnabled(true);
	    webView.getSettings().setDatabaseEnabled(true);

	    // For example, package com.example.app gives /data/data/com.example.app/databases/.
	    String databasePath = "/data/data/" + getPackageName() + "/databases/";
	    webView.getSettings().setDatabasePath(databasePath);
	    webView.getSettings().setDomStorageEnabled(true);    
	    // setPluginState is absent at ECLAIR_MR1 (API 7) and below.
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
		    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	    }
	    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
	    webView.getSettings().setSupportZoom(zoomEnabled);
	    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
	    webView.getSettings().setUseWideViewPort(zoomEnabled);  	    
        webView.setDownloadListener(new DownloadHandler373315(this)); 
        
		// The extra becomes null when missing; null and empty both fall through to the next
		// source.
		String pageNavigationId = "";
		Intent intent = getIntent();
		if (intent != null) {
			pageNavigationId = intent.getStringExtra("com.mivorio.dev454490.app429523.NAVIGATION_PAGE");
		}	    
		
		boolean handled = false;
		if (pageNavigationId != null && !pageNavigationId.equals("")) { 
			String pageUrl = "file:///android_asset/Website373315" + pageNavigationId;
			webView.loadUrl(pageUrl);
			
	        handled = true;			
	        
		} else 
			if (savedInstanceState != null) {
	    		// Reached only without an extra, so an extra wins over saved state when the
	    		// activity is recreated.
	    		webView.restoreState(savedInstanceState);
	        	handled = true;
	    }
	    
	    if (!handled) {
    		webView.loadUrl(getString(R.string.Website373315_webview_content));				    	
	    }
	    
		ActivityLifecycleHelper.initAds(this, (LinearLayout) findViewById(R.id.contentLayout), AdPosition.NONE);     	     	
		
		AppStarter.start(this); 	
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		
			// Id 0 is built by DialogFactory; other ids get the platform default.
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;

			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		ActionBarHelper.inflateCommonMenu(inflater, menu);
		
		refreshItem = menu.findItem(R.id.refresh);
		
		if (progressOnCreate) {
			showProgress();
		}			

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityLifecycleHelper.onActivityDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    // Check if the key event was the Back button and if there's history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    // If it wasn't the Back key or there's no web page history, bubble up to the default
	    // system behavior (probably exit the activity)
	    return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		
		switch(item.getItemId()) {

			// Reported as handled even when the WebView is null, so the helper and superclass
			// never see refresh.
			case R.id.refresh:
				if (webView != null) {
					webView.reload();
				}
				handled = true;
				break;
						
			default:
				// Short-circuit: the superclass is asked only when ActionBarHelper.handleMenuItem
				// returns false.
				handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
				break;
		}
		
		return handled;
	}

	@Override
	protected void onPause() {
		ActivityLifecycleHelper.onActivityPause(this);
		
		super.onPause();
		
		// Runs after super.onPause; the reflective call is skipped where WebView lacks onPause.
		invokeWebViewMethod("onPause");
	
		// Paired with startSync in onResume.
		CookieSyncManager.getInstance().stopSync();		
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		invokeWebViewMethod("onResume");
		
	    CookieSyncManager.getInstance().startSync();		
		
		ActivityLifecycleHelper.onActivityResume(this);
	}		

	@Override
    protected void onSaveInstanceState(Bundle outState) { 
		super.onSaveInstanceState(outState);
		// Saved history is what restoreState reads in onCreate on recreation.
		webView.saveState(outState);
    } 	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		ActivityLifecycleHelper.onActivityStart(this);
		
		// Reapplies the theme chosen in onCreate each time the activity becomes visible.
		ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		ActivityLifecycleHelper.onActivityStop(this);
	}
	
	WebView webView;
	
	
	boolean enabledFlag = false;
	
	
}
