/*
 * Lets the user pick a cloud storage source and then shows the chosen one. The ActivityLauncher
 * launch shows a list dialog. Picking Dropbox or SAF starts EzCastActivity with the choice stored
 * in an intent extra. Picking the Baidu package opens that app after pausing the player, and any
 * other package is opened through its launch intent. The container launch reads that extra from
 * the activity's intent to choose between a SafFragment and a DropboxListFragment. The
 * cloudStorageStarted flag links the Baidu path to the dialog's dismissal, where the player is
 * resumed.
 */
package com.teltetix.iezvu.d.services;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.teltetix.androidkit.ezcast.DeviceInfo;
import com.teltetix.ezdisplay.activity.SketchFragment;
import com.teltetix.ezdisplay.analytics.Analytics;
import com.teltetix.iezvu.AppManager;
import com.teltetix.iezvu.CloudStorageListDialogFragment;
import com.teltetix.iezvu.SafFragment;
import com.teltetix.iezvu.activity.EzCastActivity;
import com.teltetix.iezvu.fragment.DropboxListFragment;
import com.teltetix.iezvu.service.ActivityLauncher;
import com.teltetix.iezvu.service.ServiceBase;
import com.teltetix.iezvu.service2.ServiceBitmask;

public class CloudStorageService extends ServiceBase implements
    ActivityLauncher {

  private String TAG = CloudStorageService.class.toString();
  // Service bit handed to EzCastActivity for the cloud storage screen
  private final int bundleFlags = 4096;
  /**
   * Set only on the Baidu path; onDismissed resumes the player only while this is true.
   */
  private boolean cloudStorageStarted = false;
  /**
   * Last cloud name chosen in the dialog, copied into the intent extra under extraKeyName.
   */
  private String selectedService;
  /**
   * Intent extra key shared by the dialog, which writes the selection, and by launch, which reads
   * it.
   */
  private String extraKeyName = "com.teltetix.iezvu.newflow.service.cloudstorage.key";

  @Override
  public void launch(final Activity activity, int containerViewId,
                     final DeviceInfo deviceInfo, final Bundle bundle, String action) {

    // The passed bundle is not used here. The choice comes from the hosting activity's intent
    // extras, and those extras also become the arguments of whichever fragment is shown.
    Bundle argument = activity.getIntent().getExtras();
    String extraValue = argument.getString(extraKeyName);
    if (extraValue != null) {
      // The match is case-insensitive, so saf or Saf also selects the SAF fragment. A missing
      // value or any other value falls back to the Dropbox list.
      if (extraValue.equalsIgnoreCase("SAF")) {
        attachSafFragment(activity, containerViewId, argument, deviceInfo);
      } else {
        openFragment(activity, containerViewId, argument, deviceInfo);
      }
    } else {
      openFragment(activity, containerViewId, argument, deviceInfo);
    }

  }

  @Override
  protected String getServiceName() {
    return ServiceBitmask.ServiceType.SERVICE_CLOUD_STORAGE.getName();
  }

  private void openFragment(Activity activity, int containerViewId,
                            Bundle bundle, DeviceInfo deviceInfo) {
    FragmentManager fm = activity.getFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    bundle.putParcelable("DEVICE_INFO_KEY", deviceInfo);
    // Looked up under the service tag so a second launch re-attaches the existing list instead of
    // stacking another.
    DropboxListFragment dropboxListFragment = (DropboxListFragment) fm
        .findFragmentByTag(TAG);
    if (dropboxListFragment == null) {
      dropboxListFragment = new DropboxListFragment();
      dropboxListFragment.setArguments(bundle);
      ft.add(containerViewId, dropboxListFragment, TAG);
    } else {
      ft.attach(dropboxListFragment);
    }
    ft.commit();
  }

  private void attachSafFragment(Activity activity, int containerViewId,
                                 Bundle bundle, DeviceInfo deviceInfo) {
    FragmentManager fm = activity.getFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    bundle.putParcelable("device info bundle key", deviceInfo);
    SafFragment safFragment;
    // Unlike openFragment, nothing is looked up by tag here: each call adds a new SafFragment
    // under the same tag.
    safFragment = new SafFragment();
    if (activity instanceof SketchFragment.SketchHost)
      safFragment.setSketchListener((SketchFragment.SketchHost) activity);
    safFragment.setArguments(bundle);
    ft.add(containerViewId, safFragment, TAG);
    ft.commit();
  }

  private void showCloudStorageDialog(final Activity activity,
                                      final DeviceInfo deviceInfo, final Bundle bundle, String action) {
    final CloudStorageListDialogFragment fragment = new CloudStorageListDialogFragment();
    fragment.setListener(new CloudStorageListDialogFragment.CloudListener() {
      @Override
      public void onDismissed() {
        // Resume the player if it was suspended when an external app was opened
        if (AppManager.getInstance().getPlayer().isEnabled()
            && cloudStorageStarted) {
          AppManager.getInstance().getPlayer().tryResume();
        }
      }

      @Override
      public void onCloudSelected(final String packageName) {


        Analytics.sendScreenView("ezcast/cloudstorage/" + packageName);

        if (packageName.equals("com.baidu.netdisk")) {


          // Suspend the player before opening the external app
          if (AppManager.getInstance().getPlayer().isEnabled()) {
            // The flag is raised before the player is paused and the Baidu app is opened, so the
            // later dismissal knows to resume it.
            cloudStorageStarted = true;
            AppManager.getInstance().getPlayer().tryPause();
            Intent startit = activity.getPackageManager()
                .getLaunchIntentForPackage(packageName);
            activity.startActivity(startit);
          }
        } else {
          // Dropbox and SAF are shown inside this app rather than by launching a package with that
          // name.
          if ("Dropbox".equals(packageName) || "SAF".equals(packageName)) {
            selectedService = packageName;
            Intent i = new Intent(activity, EzCastActivity.class);
            i.putExtra("ezcast.servicebit.ezcastactivity.bundlE", bundleFlags);
            i.putExtra(extraKeyName, selectedService);
            activity.startActivityForResult(i,
                12331);
          } else {
            Intent startit = activity.getPackageManager()
                .getLaunchIntentForPackage(packageName);
            activity.startActivity(startit);
          }
        }
        // Reached after each branch, so the dialog closes once any entry is chosen.
        fragment.dismiss();
      }
    });
    fragment.show(activity.getFragmentManager(), fragment.getClass()
        .toString());
  }

  @Override
  protected String getFragmentTag() {
    return TAG;
  }

  @Override
  public void launch(Activity activity, DeviceInfo deviceInfo, Bundle bundle,
                     String action) {
    showCloudStorageDialog(activity, deviceInfo, bundle, action);
  }

}
