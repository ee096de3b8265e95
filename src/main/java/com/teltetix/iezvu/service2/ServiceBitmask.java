/*
 * Maps a device's advertised service mask onto a fixed catalogue of services, each with a bit
 * value, a key name, icon and label resources, a checkable flag and sometimes an activity class.
 * getServiceBitmask reads the mask from a device parameter as hex, and hasAirControl tests one bit
 * of it. findByBitmask turns a single value back into its catalogue entry by searching the
 * SERVICES array. That array, not the enum's values(), is what lookups and getServices use, so
 * entries left out of it cannot be found.
 */
package com.teltetix.iezvu.service2;

import android.util.Log;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.iezvu.d.services.AdvancedService;
import com.teltetix.iezvu.d.services.AirControlService;
import com.teltetix.iezvu.d.services.AirDiskService;
import com.teltetix.iezvu.d.services.AirMicService;
import com.teltetix.iezvu.d.services.AirSetupService;
import com.teltetix.iezvu.d.services.AirViewService;
import com.teltetix.iezvu.d.services.AppsService;
import com.teltetix.iezvu.d.services.CameraService;
import com.teltetix.iezvu.d.services.CloudStorageService;
import com.teltetix.iezvu.d.services.CloudVideoService;
import com.teltetix.iezvu.d.services.CommentService;
import com.teltetix.iezvu.d.services.DocumentService;
import com.teltetix.iezvu.d.services.EzBoardService;
import com.teltetix.iezvu.d.services.EzChannelService;
import com.teltetix.iezvu.d.services.HelpService;
import com.teltetix.iezvu.d.services.MiracastLauncher;
import com.teltetix.iezvu.d.services.MultiRoomLauncher;
import com.teltetix.iezvu.d.services.MusicLauncher;
import com.teltetix.iezvu.d.services.PhotoLauncher;
import com.teltetix.iezvu.d.services.PreferenceLauncher;
import com.teltetix.iezvu.d.services.RadioLauncher;
import com.teltetix.iezvu.d.services.SettingsLauncher;
import com.teltetix.iezvu.d.services.ShoppingLauncher;
import com.teltetix.iezvu.d.services.SocialLauncher;
import com.teltetix.iezvu.d.services.SplitScreenLauncher;
import com.teltetix.iezvu.d.services.TvService;
import com.teltetix.iezvu.d.services.UpdateService;
import com.teltetix.iezvu.d.services.VideoService;
import com.teltetix.iezvu.d.services.WebService;
import com.teltetix.iezvu.d.services.WifiApService;
import com.delta.qumicast.R;

import java.util.Locale;

public class ServiceBitmask {

    /**
     * Values are not all single bits: USBMIRROR's 0x50 is DLNA 0x10 plus DOCUMENT 0x40, ADVANCED's
     * 0x3 is PHOTO plus CAMERA, and APPS, SHOPPING and MULTIROOM each combine two of AIR_VIEW,
     * AIRMIC and HELP, so findByBitmask matches these only by the exact combined value.
     */
    public enum ServiceType {

        SERVICE_DLNA(0x10, "dlna", R.drawable.dlna_selector, R.string.dlna_icon_text, true),

        SERVICE_EZMIRROR(0x20, "ezmirror", R.drawable.ezmirror_selector, R.string.ezmirror_icon_text, true, MiracastLauncher.class),

        SERVICE_USBMIRROR(0x50, "usb_mirror", R.drawable.usb_mirror_selector, R.string.usb_display_text, true),

        SERVICE_SETTING(0x100, "setting", R.drawable.settings_selector, R.string.setting_icon_text, true, SettingsLauncher.class),

        SERVICE_SCREENCAST(0x8000, "ezcast", R.drawable.ezscreencast_off_selector, R.string.screencast_off_text, false),

        SERVICE_PHOTO(0x1, "photo", R.drawable.photo_selector, R.string.photo_icon_text, PhotoLauncher.class),

        SERVICE_CAMERA(0x2, "camera", R.drawable.camera_selector, R.string.camera_icon_text, CameraService.class),

        SERVICE_MUSIC(0x4, "music", R.drawable.music_selector, R.string.music_icon_text, MusicLauncher.class),

        SERVICE_VIDEO(0x8, "video", R.drawable.video_selector, R.string.video_icon_text, VideoService.class),

        SERVICE_DOCUMENT(0x40, "document", R.drawable.document_selector, R.string.document_icon_text, DocumentService.class),

        SERVICE_WEB(0x80, "web", R.drawable.web_selector, R.string.web_icon_text, WebService.class),

        SERVICE_EZAIR(0x200, "ezair", R.drawable.ezair_selector, R.string.ezair_icon_text),

        SERVICE_CLOUD_VIDEO(0x400, "cloud_video", R.drawable.cloudvideo_selector, R.string.cloud_video_icon_text, CloudVideoService.class),

        SERVICE_MAP(0x800, "map", R.drawable.map_selector, R.string.map_icon_text),

        SERVICE_CLOUD_STORAGE(0x1000, "cloud_storage", R.drawable.cloudstorage_selector, R.string.cloud_storage_icon_text, CloudStorageService.class),

        SERVICE_TV(0x2000, "tv", R.drawable.live_selector, R.string.tv_icon_text, TvService.class),

        SERVICE_SPLIT_SCREEN(0x4000, "split_screen", R.drawable.splitscreen_selector, R.string.split_screen_icon_text, SplitScreenLauncher.class),

        SERVICE_COMMENT(0x10000, "comment", R.drawable.comment_selector, R.string.comment_icon_text, CommentService.class),

        SERVICE_UPDATE(0x20000, "update", R.drawable.update_selector, R.string.update_icon_text, UpdateService.class),

        SERVICE_SOCIAL(0x100000, "social", R.drawable.social_selector, R.string.social_icon_text, SocialLauncher.class),

        SERVICE_PREFERENCE(0x400000, "preference", R.drawable.preference, R.string.preference_icon_text, true, PreferenceLauncher.class),

        SERVICE_AIR_CONTROL(0x800000, "aircontrol", R.drawable.air_control_selector, R.string.air_control_text, AirControlService.class),

        SERVICE_AIR_DISK(0x1000000, "airdisk", R.drawable.air_disk_selector, R.string.air_disk_text, AirDiskService.class),

        SERVICE_AIR_SETUP(0x4000000, "airsetup", R.drawable.air_setup_selector, R.string.air_setup_text, true, AirSetupService.class),

        SERVICE_RADIO(0x8000000, "radio", R.drawable.radio_selector, R.string.radio_text, RadioLauncher.class),

        SERVICE_AIR_VIEW(0x10000000, "airview", R.drawable.air_view_selector, R.string.air_view_text, AirViewService.class),

        SERVICE_HELP(0x40000000, "help", R.drawable.help_btn_selector, R.string.help_icon_text, HelpService.class),

        /**
         * 0x80000000 does not fit a positive int, so this literal is Integer.MIN_VALUE, the sign
         * bit alone; it still equals a parsed mask whose only set bit is the top one.
         */
        SERVICE_WIFIAP(0x80000000, "3g4g", R.drawable.wifiap_selector, R.string.wifiap_icon_text, WifiApService.class),

        /**
         * Shares 0x80000 with SERVICE_MESSAGES; since only this entry is in SERVICES,
         * findByBitmask(0x80000) returns SERVICE_EZCHANNEL.
         */
        SERVICE_EZCHANNEL(0x80000, "ezchannel", R.drawable.ezchannel_selector, R.string.ezchannel_icon_text, EzChannelService.class),

        SERVICE_AIRMIC(0x20000000, "airmic", R.drawable.mic_selector, R.string.airmic_icon_text, AirMicService.class),

        SERVICE_APPS(0x30000000, "apps", R.drawable.apps_selector, R.string.apps_icon_text, AppsService.class),

        SERVICE_SHOPPING(0x50000000, "shopping", R.drawable.shopping_selector, R.string.shopping_icon_text, ShoppingLauncher.class),

        SERVICE_MULTIROOM(0x60000000, "multiroom", R.drawable.shopping_selector, R.string.shopping_icon_text, MultiRoomLauncher.class),

        SERVICE_ADVANCED(0x3, "advanced", R.drawable.advanced_selector, R.string.advanced_text, true, AdvancedService.class),

        /**
         * 0x7 is PHOTO, CAMERA and MUSIC combined; this and the other entries built with 0
         * resource ids carry no icon or label resource.
         */
        SERVICE_BOOKMARK(0x7, "bookmark", 0, 0),

        SERVICE_AUDIO_IN(0x30, "audio-in", 0, 0),

        SERVICE_EZBOARD(0x60, "ezboard", R.drawable.ezboard_selector, R.string.ezboard_icon_text, EzBoardService.class),

        SERVICE_NEWS(0x40000, "news", 0, 0),

        SERVICE_MESSAGES(0x80000, "messages", 0, 0),

        /**
         * findByBitmask(0) would need this entry, but it is not in SERVICES, so that call returns
         * null.
         */
        SERVICE_SERIAL_CONTROL(0x0, "serial_control", 0, 0);

        /**
         * The constructors chain: those without a checkable argument default it to false, and
         * those without a class leave activityClass null.
         */
        ServiceType(int aBitmask,String aName, int aIconResId, int aTextResId) {
            this(aBitmask,aName,aIconResId,aTextResId, false);
        }

        ServiceType(int aBitmask,String aName, int aIconResId, int aTextResId, boolean aCheckable) {
            bitmask= aBitmask;
            name=aName;
            iconResId=aIconResId;
            textResId=aTextResId;
            checkable=aCheckable;
        }

        ServiceType(int aBitmask,String aName, int aIconResId, int aTextResId, Class<?> anActivityClass) {
            this(aBitmask,aName,aIconResId,aTextResId,false,anActivityClass);
        }

        ServiceType(int aBitmask,String aName, int aIconResId, int aTextResId, boolean aCheckable, Class<?> anActivityClass) {
            bitmask=aBitmask;
            name=aName;
            iconResId=aIconResId;
            textResId=aTextResId;
            checkable=aCheckable;
            activityClass=anActivityClass;
        }

        public int getBitmask() {
            return bitmask;
        }

        public String getName() {
            return name;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getTextResId() {
            return textResId;
        }

        public boolean isCheckable() {
            return checkable;
        }

        /**
         * Returns null for entries built without an activity class, such as DLNA, USBMIRROR, EZAIR
         * and MAP, so a caller starting an activity from it has to handle that.
         */
        public Class getActivityClass(){
            return this.activityClass;
        }

        /**
         * Fields are non-final and package-visible; each enum constant is a single shared
         * instance, so any assignment here changes that entry for every user.
         */
        int bitmask;
        String name;
        int iconResId;
        int textResId;
        boolean checkable;
        Class<?> activityClass;
    }

    /**
     * Holds 37 of the 40 entries, leaving out NEWS, MESSAGES and SERIAL_CONTROL; findByBitmask
     * returns the first entry here with an equal value, and getServices hands callers this order.
     */
    private static final ServiceType[] SERVICES =
        {
            ServiceType.SERVICE_DLNA, ServiceType.SERVICE_EZMIRROR,ServiceType.SERVICE_USBMIRROR, ServiceType.SERVICE_SETTING,ServiceType.SERVICE_SCREENCAST,
            ServiceType.SERVICE_PHOTO, ServiceType.SERVICE_CAMERA, ServiceType.SERVICE_MUSIC, ServiceType.SERVICE_VIDEO,ServiceType.SERVICE_DOCUMENT,
            ServiceType.SERVICE_WEB, ServiceType.SERVICE_EZAIR, ServiceType.SERVICE_CLOUD_VIDEO,ServiceType.SERVICE_MAP,ServiceType.SERVICE_CLOUD_STORAGE,
            ServiceType.SERVICE_TV,ServiceType.SERVICE_SPLIT_SCREEN,ServiceType.SERVICE_COMMENT,ServiceType.SERVICE_UPDATE,ServiceType.SERVICE_SOCIAL,ServiceType.SERVICE_PREFERENCE,
            ServiceType.SERVICE_AIR_CONTROL,ServiceType.SERVICE_AIR_DISK,ServiceType.SERVICE_AIR_SETUP,ServiceType.SERVICE_RADIO,ServiceType.SERVICE_AIR_VIEW, ServiceType.SERVICE_HELP, ServiceType.SERVICE_WIFIAP,ServiceType.SERVICE_EZCHANNEL, ServiceType.SERVICE_AIRMIC, ServiceType.SERVICE_APPS, ServiceType.SERVICE_SHOPPING, ServiceType.SERVICE_MULTIROOM,
            ServiceType.SERVICE_ADVANCED, ServiceType.SERVICE_BOOKMARK, ServiceType.SERVICE_AUDIO_IN, ServiceType.SERVICE_EZBOARD
        };

    // Reads the hex service mask, preferring the country-specific parameter; -1 when none is present.
    public static int getServiceBitmask(DeviceInfo device) {
        int result=0;
        // The key ends in the default locale's country code, e.g. "ezcast.service.android.US" on a
        // device set to the United States; without that key the generic one is tried.
        String service = device.getParameter("ezcast.service.android."+Locale.getDefault().getCountry());
        if (service==null){
            service = device.getParameter("ezcast.service.android");
        }
        if (service==null){
            // Logs at error level but returns normally instead of throwing.
            Log.e("ServiceBitmask","Can not parse service!");
            // -1 has every bit set, so a caller that only ANDs the result with a bit, as
            // hasAirControl does, sees that service as present when no parameter exists.
            result = -1;
        }else{
            // Parsed as long so a mask with the top bit set, like "80800000", does not overflow;
            // the cast keeps the low 32 bits, giving a negative int with the same bits. Text that
            // is not hex, or too long for a long, throws NumberFormatException to the caller.
            result = (int)Long.parseLong(service, 16);
        }
        return result;
    }

    public static boolean hasAirControl(DeviceInfo device) {
        // 0x800000 is SERVICE_AIR_CONTROL's value: a mask of 0x00800001 gives 0x800000 and true,
        // 0x1 gives 0 and false. Each call reads and parses the device parameter again.
        return (getServiceBitmask(device) & 0x800000) == 0x800000;
    }

    public static ServiceType findByBitmask(int bitmask) {
        // Linear scan in SERVICES order by exact equality, so 0x50 returns USBMIRROR, and a device
        // mask with several bits set matches nothing unless it equals one entry's value; no match
        // returns null.
        for (int i=0;i<SERVICES.length;i++){
            if (SERVICES[i].bitmask==bitmask)
                return SERVICES[i];
        }
        return null;
    }

    public static ServiceType[] getServices() {
        // Returns the internal array itself, not a copy, so a caller that writes into it changes
        // what findByBitmask searches.
        return SERVICES;
    }
}
