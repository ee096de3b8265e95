/*
 * Inflates a notice view, replaces one device name in its text with a combined name, and relays
 * two taps to an optional listener: the root layout calls onDismiss and the 'more' row calls
 * onMore. With no listener set, both taps do nothing.
 */
package com.teltetix.iezvu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.delta.qumicast.R;

public class NotSupportFragment extends Fragment{
	private NotSupportListener listener;
	
	public void setListener(NotSupportListener listener){
		this.listener=listener;
	}
	
	@Override
	public View onCreateView(LayoutInflater infalter,ViewGroup container,Bundle savedInstanceState){
		View view=infalter.inflate(R.layout.not_support_dialogfragment, container,false);
		TextView notSupportTxt=(TextView)view.findViewById(R.id.not_support_text);
		String notSupportStr=notSupportTxt.getText().toString();
		// The text is read from the inflated view before the replacement, so the substitution
		// works on whatever the layout resource holds. If the word is absent, the text stays
		// unchanged.
		notSupportTxt.setText(notSupportStr.replace("Chromecast","Chromecast/Apple tv"));
		RelativeLayout red=(RelativeLayout)view.findViewById(R.id.not_support_dialogfragment);
		red.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onDismiss();
				}
			}
		});
		
		LinearLayout more=(LinearLayout)view.findViewById(R.id.not_support_more);
		more.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener!=null){
					listener.onMore();
				}
			}
		});
		
		return view;
	}

	public static interface NotSupportListener{
		public void onDismiss();
		public void onMore();
	}
}
