/*
 * Sets up a ChoiceElement whose rules parse a shape style's reference children into one
 * ShapeContext. lnRef goes straight to a StyleRefParser on the context, while fillRef and fontRef
 * go through ThemeAdapter. The adapter forwards colour entries to setLocation, gradients to
 * applyGradient and titles to setTitle, and answers colour lookups from the context's ThemeData.
 * The context must therefore have received a theme through init before these rules run.
 */
package com.lanrobex.sdk.word.demo.office.dml.tokens;

import com.lanrobex.office.render.Color;
import com.lanrobex.sdk.word.demo.office.xml.ChildRule;
import com.lanrobex.sdk.word.demo.office.xml.ChoiceElement;
import com.lanrobex.sdk.word.demo.office.drawing.theme.FillStyle;
import com.lanrobex.sdk.word.demo.office.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.dml.tokens.xml.FillRefParser;
import com.lanrobex.sdk.word.demo.office.dml.tokens.xml.FontRefParser;
import com.lanrobex.sdk.word.demo.office.drawing.shape.xml.StyleRefParser;
import com.lanrobex.sdk.word.demo.office.fill.gradient.GradientConsumer;

public class ThemeBuilder extends ChoiceElement
{	
	private static class ThemeAdapter implements GradientConsumer, FontRefParser.Listener
	{
		ShapeContext context;
		
		public ThemeAdapter(ShapeContext context)
		{
			super();
			this.context = context;
		}

		@Override
		public void setEntry(String key, Color rgb)
		{
			context.setLocation(rgb);
		}
		
		@Override
		public void applyGradient(FillStyle fillStyle)
		{
			context.applyGradient(fillStyle);
		}

		@Override
		public Color getEntry(String key)
		{
			return context.getStyle().getColor(key);
		}

		@Override
		public ThemeData getStyle()
		{			
			return context.getStyle();
		}

		@Override
		public void setTitle(String title)
		{			
			context.setTitle(title);
		}
	}
	
	public ThemeBuilder(ShapeContext context)
	{
		super(null);		
		// One adapter is shared by the fillRef and fontRef parsers, so both write into the same
		// context.
		ThemeAdapter adapter = new ThemeAdapter(context);
		
		// lnRef, fillRef and fontRef children of a shape style
		rules = new ChildRule[]
				{
					new ChildRule(-1000, TagNames.LN_REF, new StyleRefParser(context)),					 
					new ChildRule(-1000, TagNames.FILL_REF, new FillRefParser(adapter)),	
					new ChildRule(-1000, TagNames.FONT_REF, new FontRefParser(adapter))
				};
	}	
}
