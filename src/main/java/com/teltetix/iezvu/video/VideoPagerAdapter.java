/*
 * Pager adapter with two fixed video fragments: the media-store list at index 0 and the all-videos
 * list at index 1. It also listens to its own pager so it can report whether the selected page
 * allows scrolling.
 */
package com.teltetix.iezvu.video;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.teltetix.ezdisplay.activity.Dismissable;
import com.teltetix.iezvu.music.adapter.TabFragmentAdapter;
import com.delta.qumicast.R;

import java.util.ArrayList;

public class VideoPagerAdapter extends TabFragmentAdapter implements ViewPager.OnPageChangeListener {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Set only by onPageSelected, so it stays 0 until the first selection event.
	 */
	private int currentPosition = 0;
	private Context context = null;

	public VideoPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		fragments.add(MediaStoreVideoFragment.newInstance());
		fragments.add(AllVideoFragment.newInstance());
		context = ctx;
	}

	@Override
	public Fragment getItem(int index) {
		return fragments.get(index);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (context != null) {
			// Every position other than 0 gets the second tab title.
			return position == 0 ? context.getString(R.string.video_select_tab_1) : context.getString(R.string.video_select_tab_2);
		}
		return "";
	}

	@Override
	public void onPageSelected(int position) {
		currentPosition = position;
	}

	/**
	 * A page that is not Dismissable reports false.
	 */
	public boolean canScrollCurrentPage() {
		Fragment f = fragments.get(currentPosition);
		boolean bScroll = false;
		if (f instanceof Dismissable) {
			bScroll = ((Dismissable)f).canDismiss();
		}
		
		return bScroll;
	}

}
