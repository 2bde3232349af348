/*
 * Steers the detail web view's navigation and errors. Load errors become a toast posted through
 * the view's UI handler, SSL errors cancel the load, and a finished page re-enables network images
 * and syncs cookies. Each link is resolved to a UrlAction, then ad redirects go to the Taobao app
 * when present, web actions load in place and group actions open a menu group.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3543567.view.WeShopAroundDetailView;

import java.util.List;

public final class AroundDetailWebViewClient extends WebViewClient
{
	/**
	 * Package-visible so the error toast runnable can reach the activity through it.
	 */
	final WeShopAroundDetailView aroundDetailView ;
	
	public AroundDetailWebViewClient(WeShopAroundDetailView aroundDetailView)
	{
		this.aroundDetailView = aroundDetailView ;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		WeShopAroundDetailView.getUiHandler(aroundDetailView).post(new AroundDetailErrorToast(this, description)) ;
	}
	
	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// Cancelling means a page with a certificate error is never shown.
		handler.cancel() ;
	}
	
    @Override
    public void onPageFinished(WebView view, String url)
    {
	    // Network images are allowed again once a page has finished loading.
	    view.getSettings().setBlockNetworkImage(false) ;
        CookieSyncManager.getInstance().sync() ;
        super.onPageFinished(view, url) ;
    }
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	// True tells the WebView not to load the URL. It stays true for every action that is
    	// neither a web action nor a group, so such links load nothing here.
    	boolean result = true ;
        UrlAction urlAction = ApiClient.resolveUrl(WeShopAroundDetailView.getActivity(aroundDetailView), url) ;
        // open taobao ad redirects in the taobao app when it is installed
        if(url.startsWith("http://redirect.simba.taobao.com"))
        {
        	Uri uri = Uri.parse(url) ;
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri) ;
        	PackageManager packageManager = WeShopAroundDetailView.getActivity(aroundDetailView).getPackageManager() ;
		    // Only an activity from the package com.taobao.taobao is started, and the URL is then
		    // consumed; with none, nothing is launched.
		    List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0) ;
		    for(ResolveInfo resolveInfo : appList)
		    {
		         String packageName = resolveInfo.activityInfo.packageName ;
		         if(packageName.equals("com.taobao.taobao"))
		         {
		        	 intent.setPackage(resolveInfo.activityInfo.packageName) ;
		        	 WeShopAroundDetailView.getActivity(aroundDetailView).startActivity(intent) ;
		        	 return true ;
		         }
		    }
		    
		    // Without the app the WebView loads the redirect URL itself.
		    return false ;
        }
        else if(urlAction.openInWebView)
        {
        	super.shouldOverrideUrlLoading(view, url) ;
	        // False lets the WebView load the URL itself.
	        result = false ;
        }
        else if(urlAction.type == ActionType.ACTIONGROUP)
        {
        	// A value that is not an integer opens nothing; else the home menu's group opens.
        	try {
        		// For a value of "12" the group is resolved from "actionitems:12" and opened.
        		int groupId = Integer.parseInt(urlAction.value) ;
        		MessageHelper.openGroup(WeShopAroundDetailView.getActivity(aroundDetailView), ApiClient.resolveUrl(WeShopAroundDetailView.getActivity(aroundDetailView), "actionitems:" + groupId)) ;
        	} catch (Exception e) {
        		e.printStackTrace() ;
        	}
        }
        
        return result ;
    }
    
}
