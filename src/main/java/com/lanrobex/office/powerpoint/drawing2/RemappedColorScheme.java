/*
 * Redirects selected SchemeColor references to other references, then resolves them in the
 * provider's current scheme. Each remappable reference starts mapped to itself, and the setters
 * change single mappings; for example, setText1(Dark1) makes Text1 resolve as Dark1. The provider
 * is asked on every call, so the target scheme can change without rebuilding this object.
 */
package com.lanrobex.office.powerpoint.drawing2;

import com.lanrobex.office.powerpoint.property.Color2;

public class RemappedColorScheme implements ColorScheme {

	private ColorSchemeProvider provider;
	
	/**
	 * Target reference for each remappable reference. Light1, Light2, Dark1, Dark2, StyleColor and
	 * TextColor have no field and cannot be remapped.
	 */
	private SchemeColor accent1;
	private SchemeColor accent2;
	private SchemeColor accent3;
	private SchemeColor accent4;
	private SchemeColor accent5;
	private SchemeColor accent6;
	private SchemeColor text1;
	private SchemeColor text2;
	private SchemeColor background1;
	private SchemeColor background2;
	private SchemeColor hyperlink;
	private SchemeColor hyperlinkFollowed;
	
	/**
	 * Starts as an identity mapping, so an unconfigured instance resolves exactly like
	 * ProviderColorScheme.
	 */
	public RemappedColorScheme(ColorSchemeProvider provider) {
		this.provider = provider;
		this.accent1 = SchemeColor.Accent1;
		this.accent2 = SchemeColor.Accent2;
		this.accent3 = SchemeColor.Accent3;
		this.accent4 = SchemeColor.Accent4;
		this.accent5 = SchemeColor.Accent5;
		this.accent6 = SchemeColor.Accent6;
		this.text1 = SchemeColor.Text1;
		this.text2 = SchemeColor.Text2;
		this.background1 = SchemeColor.Background1;
		this.background2 = SchemeColor.Background2;
		this.hyperlink = SchemeColor.Hyperlink;
		this.hyperlinkFollowed = SchemeColor.HyperlinkFollowed;
	}
	
	@Override
	public Color2 resolveColor(SchemeColor ref) {
		// A null ref throws NullPointerException here, and references without a case pass through
		// unchanged.
		switch (ref) {
		case Accent1: ref = this.accent1; break;
		case Accent2: ref = this.accent2; break;
		case Accent3: ref = this.accent3; break;
		case Accent4: ref = this.accent4; break;
		case Accent5: ref = this.accent5; break;
		case Accent6: ref = this.accent6; break;
		case Text1: ref = this.text1; break;
		case Text2: ref = this.text2; break;
		case Background1: ref = this.background1; break;
		case Background2: ref = this.background2; break;
		case HyperlinkFollowed: ref = this.hyperlinkFollowed; break;
		case Hyperlink: ref = this.hyperlink; break;
		}
		
		// The mapping is applied once, not chained: if Text1 maps to Accent1 and Accent1 maps to
		// Accent2, Text1 still resolves Accent1 in the provider's scheme.
		return provider.getColorScheme().resolveColor(ref);
	}

	public void setAccent1(SchemeColor accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(SchemeColor accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(SchemeColor accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(SchemeColor accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(SchemeColor accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(SchemeColor accent6) {
		this.accent6 = accent6;
	}

	public void setText1(SchemeColor text1) {
		this.text1 = text1;
	}

	public void setText2(SchemeColor text2) {
		this.text2 = text2;
	}

	public void setBackground1(SchemeColor background1) {
		this.background1 = background1;
	}

	public void setBackground2(SchemeColor background2) {
		this.background2 = background2;
	}

	public void setHyperlink(SchemeColor hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(SchemeColor hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}
}
