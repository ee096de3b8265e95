/*
 * Holds one concrete color per theme slot. Each slot is filled through its setter and stays null
 * until set. resolveColor reads the matching slot for a SchemeColor. A reference it cannot answer
 * falls back to a transparent color and logs a warning instead of returning null.
 */
package com.lanrobex.office.powerpoint.drawing2;

import android.util.Log;

import com.lanrobex.office.powerpoint.property.Color2;

public class MutableColorScheme implements ColorScheme {

	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	private String name;
	
	private Color2 light1;
	private Color2 dark1;
	private Color2 light2;
	private Color2 dark2;
	private Color2 accent1;
	private Color2 accent2;
	private Color2 accent3;
	private Color2 accent4;
	private Color2 accent5;
	private Color2 accent6;
	private Color2 hyperlink;
	private Color2 hyperlinkFollowed;
	
	public MutableColorScheme()
	{		
	}
	
	public MutableColorScheme(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}

	@Override
	public Color2 resolveColor(SchemeColor ref) {
		// Text1, Text2, Background1 and Background2 have no case below, so they keep this null and
		// reach the transparent fallback.
		Color2 color = null;
		
		switch (ref) {
		case Accent1: color = this.accent1; break;
		case Accent2: color = this.accent2; break;
		case Accent3: color = this.accent3; break;
		case Accent4: color = this.accent4; break;
		case Accent5: color = this.accent5; break;
		case Accent6: color = this.accent6; break;
		case Light1: color = this.light1; break;
		case Light2: color = this.light2; break;
		case Dark1: color = this.dark1; break;
		case Dark2: color = this.dark2; break;
		case HyperlinkFollowed: color = this.hyperlinkFollowed; break;
		case Hyperlink: color = this.hyperlink; break;
			// 特殊颜色暂用黑色代替。
		case StyleColor:
		case TextColor:
			color = Color2.BLACK;
			// Logged on each lookup of StyleColor or TextColor, so placeholders that no wrapper
			// replaced show up in the log.
			Log.w("SlideViewer", "Set " + ref.name() + "!!!");
			break;
			
		}
		
		// Covers unset slots and the unmatched Text and Background references; for example,
		// resolveColor(Accent3) before setAccent3 logs a warning and returns BLACK_TRANSPARENT.
		if (color == null) {
			Log.w("SlideViewer", "Can not find color " + ref + ". Use transparent color instead.");
			color = Color2.BLACK_TRANSPARENT;
		}
		
		return color;
	}

	public void setDark1(Color2 dark1) {
		this.dark1 = dark1;
	}

	public void setDark2(Color2 dark2) {
		this.dark2 = dark2;
	}

	public void setLight1(Color2 light1) {
		this.light1 = light1;
	}

	public void setLight2(Color2 light2) {
		this.light2 = light2;
	}

	public void setAccent1(Color2 accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(Color2 accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(Color2 accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(Color2 accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(Color2 accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(Color2 accent6) {
		this.accent6 = accent6;
	}

	public void setHyperlink(Color2 hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(Color2 hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}	
}
