/*
 * Shows the demo information screen and forwards taps on its "more" button to whichever
 * MoreClickListener the host has registered.
 */
package com.teltetix.iezvu.demo;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.delta.qumicast.R;

public class DemoInfoFragment extends Fragment {
    /**
     * Implemented by the host to react to the more button; it is called on the UI thread from the
     * click handler.
     */
    public interface MoreClickListener {
        void onMoreClicked();
    }

    /**
     * Assigned through setMoreClickListener; clicks are ignored until it is set.
     */
    private MoreClickListener listener;

    public void setMoreClickListener(MoreClickListener listener) {
        this.listener = listener;
    }
    private TextView infoText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.demo_info_fragment, container, false);
        Button moreButton = (Button) view.findViewById(R.id.more_button);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time rather than at view creation. So it may be
                // set before or after onCreateView, and it can be cleared with null.
                if (listener != null) {
                    listener.onMoreClicked();
                }
            }
        });
        infoText = (TextView) view.findViewById(R.id.demo_info_text);
        return view;
    }
}
