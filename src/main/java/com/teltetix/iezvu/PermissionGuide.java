/*
 * Shows a four-image guide in a PopUp and finishes the activity when the user backs out or reaches
 * the last image. The region code from RegionUtils picks the image set, with the default locale's
 * country used when that code is null. Only a code equal to CN, ignoring case, selects the Chinese
 * images.
 */
package com.teltetix.iezvu;

import android.app.Activity;
import android.os.Bundle;

import com.teltetix.iezvu.popupinfo.PopUp;
import com.delta.qumicast.R;

import java.util.Locale;

public class PermissionGuide extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String languageCode = RegionUtils.getRegionCode(this);
		if (languageCode == null) {
			languageCode = Locale.getDefault().getCountry();
		}
		final boolean isChinese = languageCode.equalsIgnoreCase("CN");
		
		final int[] guideImages;
		
		if (isChinese) {
			guideImages = new int [] {
					R.drawable.mi_guide_cn1,
					R.drawable.mi_guide_cn2,
					R.drawable.mi_guide_cn3,
					R.drawable.mi_guide_cn4
			};
		} else {
			guideImages = new int [] {
					R.drawable.mi_guide_en1,
					R.drawable.mi_guide_en2,
					R.drawable.mi_guide_en3,
					R.drawable.mi_guide_en4
			};
		}

		Bundle args = new Bundle();
		// Turns on PopUp's checkbox and gives it a preference key specific to this guide for the
		// 'do not show again' choice.
		args.putBoolean("PopUp.SHOULD_SHOW_CHECK_BOX_KEY", true);
		args.putString("PopUp.NOT_SHOW_AGAIN_BUNDLE_KEY", "permissionguide.PopUp.NOT_SHOW_AGAIN_BUNDLE_KEY");
		final PopUp popUp = new PopUp(guideImages);
		popUp.setArguments(args);
		popUp.setCallback(new PopUp.PopUpListener() {
			@Override
			public void onBackPressed(int index) {
				popUp.dismiss();
				finish();
			}
			
			@Override
			public void onLastImage() {
				popUp.dismiss();
				finish();
			}
		});
		
		popUp.show(getFragmentManager(), null);
		
	}
}
