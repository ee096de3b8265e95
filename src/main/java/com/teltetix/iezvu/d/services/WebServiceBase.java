/*
 * Shared launch path for web-page services: launch fills a Bundle with the page URL and flags,
 * then openFragment adds a WebViewerFragment under the subclass's tag or reattaches the one
 * already there. Subclasses supply behaviour by passing objects, usually themselves, to the
 * protected setters from their constructors, and each hook left null is skipped. The URL comes
 * from the URL provider when it returns a non-empty string, otherwise from WebUrlBuilder depending
 * on whether the default locale has a country.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.SketchFragment;
import com.teltetix.ezdisplay.activity.WebViewerFragment;
import com.teltetix.iezvu.activity.EzCastPreferenceActivity;
import com.teltetix.iezvu.helper.AppSettings;
import com.teltetix.iezvu.helper.WebUrlBuilder;
import com.teltetix.iezvu.service2.ServiceBitmask;
import com.teltetix.iezvu.service.CategoryProvider;
import com.teltetix.iezvu.service.DeviceInfoProvider;
import com.teltetix.iezvu.service.ServerInfoSupport;
import com.teltetix.iezvu.service.UrlProvider;

import java.util.Locale;

public class WebServiceBase extends com.teltetix.iezvu.service.ServiceBase {

    /**
     * Optional hooks set by subclass constructors; any may stay null, and its step in launch or
     * openFragment is then skipped.
     */
    private DeviceInfoProvider infoProvider;
    private UrlProvider urlProvider;
    private ServerInfoSupport serverInfoSupport;
    private CategoryProvider categoryProvider;
    private SketchFragment.SketchHost sketchListener;

    @Override
    protected String getFragmentTag() {
        return WebServiceBase.class.toString();
    }

    protected void setInfoProvider(DeviceInfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    protected void setUrlProvider(UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
    }

    protected void setServerInfoSupport(ServerInfoSupport serverInfoSupport) {
        this.serverInfoSupport = serverInfoSupport;
    }

    protected void setCategoryProvider(CategoryProvider categoryProvider) {
        this.categoryProvider = categoryProvider;
    }

    protected void setSketchListener(SketchFragment.SketchHost sketchListener) {
        this.sketchListener = sketchListener;
    }

    /**
     * The caller's bundle is filled in place and becomes the fragment's arguments only when a new
     * fragment is created; containerId must name a view in the activity's layout.
     */
    @Override
    public void launch(Activity activity, int containerId,DeviceInfo deviceInfo, Bundle bundle, String extra) {
        // A null bundle is replaced so the puts below have somewhere to go.
        if (bundle == null) {
            bundle = new Bundle();
        }

        String overrideUrl = resolveUrl(activity, deviceInfo, extra);
        bundle.putString("default_url", overrideUrl);
        // With a CN default locale the flag is written as false; otherwise nothing is written for
        // it.
        if (!wantsFacebookTag())
            bundle.putBoolean("wants_facebook_tag", false);
        if (serverInfoSupport!=null && serverInfoSupport.supportsServerInfo())
            bundle.putBoolean("serverinfo", true);
        // Only the "ezboard" category gets the host name and label appended as extra query
        // parameters.
        if (getCategory()!=null && getCategory().equals("ezboard"))
            bundle.putString("ezboardinfo","&username="+ EzCastPreferenceActivity.getHostName(activity)+"&role="+ AppSettings.getLabel());
        openFragment(activity, containerId, bundle,deviceInfo);
    }

    @Override
    protected String getServiceName() {
        return ServiceBitmask.ServiceType.SERVICE_WEB.getName();
    }

    /**
     * A fragment already found under getFragmentTag is reused, so services sharing a tag share one
     * viewer.
     */
    protected void openFragment(Activity activity, int container,Bundle bundle,DeviceInfo deviceInfo) {
        final FragmentManager fragmentManager = activity.getFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        WebViewerFragment webViewerFragment = (WebViewerFragment) fragmentManager.findFragmentByTag(getFragmentTag());
        if (webViewerFragment == null) {
            webViewerFragment = new WebViewerFragment();
            String category = getCategory();
            if (category != null && !category.isEmpty()) {
                bundle.putString("com.teltetix.MediaPlayerWindow.category", category);
            }
            webViewerFragment.setArguments(bundle);
            fragmentTransaction.add(container, webViewerFragment,getFragmentTag());
        } else {
            // An existing fragment is only reattached: the new bundle, URL and category are not
            // applied to it, though the providers below are still set.
            fragmentTransaction.attach(webViewerFragment);
        }
        if (infoProvider!=null)
            webViewerFragment.setDisplayConfig(infoProvider);
        if (sketchListener!=null)
            webViewerFragment.setListener(sketchListener);
        fragmentTransaction.commit();
    }

    // Uses the provider's url if there is one, otherwise picks one by country.
    private String resolveUrl(Activity activity,DeviceInfo deviceInfo, String extra) {
        // Example: a provider returning null or "" with locale country "TW" leads to countryUrl;
        // with an empty country it leads to defaultUrl.
        return queryUrl(activity.getApplicationContext(),deviceInfo,extra) != null && !queryUrl(activity.getApplicationContext(),deviceInfo,extra).isEmpty() ? queryUrl(activity.getApplicationContext(),deviceInfo,extra) : chooseUrl(activity, deviceInfo, Locale.getDefault().getCountry(), extra);
    }

    private String getCategory(){
        String category=null;
        if(categoryProvider!=null)
            category=categoryProvider.getCategory();
        return category;
    }

    /**
     * Chooses either the country specific or the generic url, depending on whether a country is given.
     *
     * @param country Country identifier, e.g. 'CN' or 'TW'
     * @return Url string
     */
    public String chooseUrl(Activity activity,DeviceInfo deviceInfo,String country, String extra) {
        // Country must be non-null; an empty string picks the default URL and any other value the
        // localized one, and the value itself is not passed on.
        return country.length() > 0 ? countryUrl(activity, deviceInfo,extra) : defaultUrl(activity,deviceInfo,extra);
    }

    private String defaultUrl(Activity activity,DeviceInfo deviceInfo,String args) {
        return WebUrlBuilder.getWebDefaultUrl(activity,deviceInfo,"");
    }

    private String countryUrl(Activity activity,DeviceInfo deviceInfo,String args) {
        return WebUrlBuilder.getLocalizedWebUrl(activity,deviceInfo,"");
    }

    private boolean wantsFacebookTag(){
        return !Locale.getDefault().getCountry().equalsIgnoreCase("CN");
    }

    /**
     * Returns null when no URL provider is registered, which resolveUrl handles like an empty URL.
     */
    public String queryUrl(Context context,DeviceInfo deviceInfo, String args){
        String overrideUrl=null;
        if(urlProvider!=null)
            overrideUrl=urlProvider.getUrl(context,deviceInfo, args);

        return overrideUrl;
    }


}
