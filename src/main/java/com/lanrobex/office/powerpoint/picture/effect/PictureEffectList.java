/*
 * Collects the picture effects attached to one image. Each recognised child element name creates a
 * fresh effect node, stores it in the matching field and returns it so the caller can fill it,
 * while the visible flag comes from an attribute. Fields stay null until their element is seen, so
 * readers must null-check each one. A child is recognised only when its local name matches exactly
 * and matchesNamespace accepts its namespace against the single URI used in every branch; anything
 * else raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.picture.effect;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureEffectList extends ElementNode
{
	/**
	 * Stays true unless a visible attribute is present and does not parse as true; readAttributes
	 * decides which strings count as true.
	 */
	public boolean visible=true;
	/**
	 * Each effect field holds at most one node: a repeated element of the same name replaces the
	 * earlier node, which this list then no longer references.
	 */
	public Saturation saturation;
	
	public SharpenSoften sharpenSoften;
	
	public BackgroundRemoval backgroundRemoval;
	
	public BrightnessContrast brightnessContrast;
	
	public ColorTemperature colorTemperature;
	
	public Blur blur;
	
	public Cement cement;
	
	public ChalkSketch chalkSketch;
	
	public CrisscrossEtching crisscrossEtching;
	
	public Cutout cutout;
	
	public FilmGrain filmGrain;
	
	public Glass glass;
		
	public GlowDiffused glowDiffused;
	
	public GlowEdges glowEdges;
	
	public LightScreen lightScreen;
	
	public LineDrawing lineDrawing;
	
	public Marker marker;
	
	public MosaicBubbles mosaicBubbles;
	
	public PaintStrokes paintStrokes;
	
	public PaintBrush paintBrush;
	
	public PastelsSmooth pastelsSmooth;
	
	public PencilGrayscale pencilGrayscale;
	
	public PencilSketch pencilSketch;
	
	public Photocopy photocopy;
	
	public PlasticWrap plasticWrap;
	
	public Texturizer texturizer;
	
	public WatercolorSponge watercolorSponge;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// An absent attribute keeps the default true. A present value is true for "true" in any
		// letter case or for "1", and anything else, such as "0", "false" or "yes", sets it false.
		// For example, "TRUE" passes Boolean.parseBoolean, and "1" passes the second test.
		String content=attributes.getValue("", "visible");
		if(content!=null)
			visible = Boolean.parseBoolean(content)||"1".equals(content);
	}

	@Override
	public ElementNode findChild(String namespaceURI, String localName)
	{
		// The branches test distinct names, so their order only changes how many comparisons run
		// before a match; each match builds a new node and overwrites the field before returning
		// it.
		if("artisticBlur".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			blur=new Blur();
			return blur;
		}
		if("artisticCement".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			cement=new Cement();
			return cement;
		}
		if("artisticChalkSketch".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			chalkSketch=new ChalkSketch();
			return chalkSketch;
		}
		if("artisticCrisscrossEtching".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			crisscrossEtching=new CrisscrossEtching();
			return crisscrossEtching;
		}
		if("artisticCutout".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			cutout=new Cutout();
			return cutout;
		}
		if("artisticFilmGrain".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			filmGrain=new FilmGrain();
			return filmGrain;
		}
		if("artisticGlass".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			glass=new Glass();
			return glass;
		}
		if("artisticGlowDiffused".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			glowDiffused=new GlowDiffused();
			return glowDiffused;
		}
		if("artisticGlowEdges".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			glowEdges=new GlowEdges();
			return glowEdges;
		}
		if("artisticLightScreen".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			lightScreen=new LightScreen();
			return lightScreen;
		}
		if("artisticLineDrawing".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			lineDrawing=new LineDrawing();
			return lineDrawing;
		}
		if("artisticMarker".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			marker=new Marker();
			return marker;
		}
		if("artisticMosiaicBubbles".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			mosaicBubbles=new MosaicBubbles();
			return mosaicBubbles;
		}
		if("artisticPaintStrokes".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			paintStrokes=new PaintStrokes();
			return paintStrokes;
		}
		if("artisticPaintBrush".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			paintBrush=new PaintBrush();
			return paintBrush;
		}
		if("artisticPastelsSmooth".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			pastelsSmooth=new PastelsSmooth();
			return pastelsSmooth;
		}
		if("artisticPencilGrayscale".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			pencilGrayscale=new PencilGrayscale();
			return pencilGrayscale;
		}
		if("artisticPencilSketch".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			pencilSketch=new PencilSketch();
			return pencilSketch;
		}
		if("artisticPhotocopy".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			photocopy=new Photocopy();
			return photocopy;
		}
		if("artisticPlasticWrap".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			plasticWrap=new PlasticWrap();
			return plasticWrap;
		}
		if("artisticTexturizer".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			texturizer=new Texturizer();
			return texturizer;
		}
		if("artisticWatercolorSponge".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			watercolorSponge=new WatercolorSponge();
			return watercolorSponge;
		}
		// Unlike the artistic effects, background removal has its own children, and the returned
		// node collects them in its mark lists.
		if("backgroundRemoval".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			backgroundRemoval=new BackgroundRemoval();
			return backgroundRemoval;
		}
		if("brightnessContrast".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			brightnessContrast=new BrightnessContrast();
			return brightnessContrast;
		}
		if("colorTemperature".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			colorTemperature=new ColorTemperature();
			return colorTemperature;
		}
		if("saturation".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			saturation=new Saturation();
			return saturation;
		}
		if("sharpenSoften".equals(localName)&&matchesNamespace("http://schemas.microsoft.com/office/drawing/2010/main",namespaceURI))
		{
			sharpenSoften=new SharpenSoften();
			return sharpenSoften;
		}
		// Reached for any unrecognised name, and also for a recognised name whose namespace is
		// rejected; the message reports only the local name.
		throw new RuntimeException("Element 'CT_PictureEffect' sholdn't have child element '"+localName+"'!");
	}

	@Override
	public ElementNode createChild(String localName)
	{
		// Delegates with a null namespace, so whether any effect can be created this way depends
		// on how matchesNamespace treats null; unrecognised names still throw.
		return findChild(null, localName);
	}

}
