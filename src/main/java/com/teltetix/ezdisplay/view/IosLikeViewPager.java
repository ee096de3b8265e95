/*
 * Remembers whether its last dispatched touch event was consumed, and stops intercepting later
 * events of a gesture once they are being handled, so whoever took the gesture keeps it.
 */
package com.teltetix.ezdisplay.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.teltetix.util.Logger;

public class IosLikeViewPager extends ViewPager {

    private boolean handled;

    public IosLikeViewPager(Context context) {
        super(context);
    }

    public IosLikeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        handled = result;
        Logger.verbose("IosLikeViewPager", "handled:" + (handled ? "YES" : "NO"));
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.verbose("IosLikeViewPager", "onInterceptTouchEvent:" + ev);
        // onInterceptTouchEvent runs inside super.dispatchTouchEvent, so handled still holds the
        // previous event's result. ACTION_DOWN always reaches the normal intercept logic so each
        // gesture starts fresh.
        if (ev.getAction() != MotionEvent.ACTION_DOWN && handled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
