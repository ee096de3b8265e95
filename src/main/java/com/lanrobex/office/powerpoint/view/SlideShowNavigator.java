/*
 * Builds a SlideView for a slide index from the document model as three layers: master, layout and
 * slide. Placeholder shapes in the master and layout are not drawn there. They are indexed by
 * placeholder index and by type key, so later layers can inherit their properties through
 * copyFrom. The background comes from the nearest of slide, layout and master that defines one.
 * The slide's note text is converted into a styled Android spannable.
 */
package com.lanrobex.office.powerpoint.view;

import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.lanrobex.office.UnitConverter;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.ShapeFormat;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.document.BackgroundShape;
import com.lanrobex.office.powerpoint.document.ChildShape;
import com.lanrobex.office.powerpoint.document.GroupShape;
import com.lanrobex.office.powerpoint.document.PlaceholderShape;
import com.lanrobex.office.powerpoint.io2.EditableText;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.common.PlaceholderEnums;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.model.textstyle.BulletPropertyReader;
import com.lanrobex.office.powerpoint.model.textstyle.ParagraphLayout;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.model.textstyle.SpanProperties;
import com.lanrobex.office.powerpoint.model.textstyle.TextPropertyReader;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SlideShowNavigator {
	private TextPropertyReader presentationProperties;
	private PPTContext context;
	
	public SlideShowNavigator(PPTContext context) {
		this.context = context;
		presentationProperties = this.context.getDocumentModel();
		
	}

	public int getFirstSlideNumber(){
		return presentationProperties.getFirstSlideNumber();
	}
	
	public int getSlideCount(){
		return context.getSlideCount();
	}
	
	public float getSlideFullWidth(RenderContext graphicsContext){
		// Converts the document's slide width from EMU to pixels at the render context's density,
		// with no zoom.
		return UnitConverter.emuToPixels(context.getDocumentModel().getSlideWidth(), graphicsContext.getDensityDpi());
	}
	public float getSlideFullHeight(RenderContext graphicsContext){
		return UnitConverter.emuToPixels(context.getDocumentModel().getSlideHeight(), graphicsContext.getDensityDpi());
	}
	public SlideView navigateToSlide(RenderContext graphicsContext,int index){
		//数据
		ChildShape slide = context.getSlide(index);
		// An index with no slide returns null.
		if(slide != null){
			SpannableStringBuilder note = buildNoteText(graphicsContext,slide);
			// A slide without a layout, or a layout without a master, throws NullPointerException.
			PlaceholderShape layout = Preconditions.checkNotNull(slide.getPlaceholder());
			//查找master
			BackgroundShape master = Preconditions.checkNotNull(layout.getBackground());
			//渲染
			PropertyResolver parent = GeometryRegistry.DEFAULT_NODE;
			PropertyResolver theme = new PropertyResolver(context.getDocumentModel().getDefaultTextStyle());
			theme.setParent(parent);
			
			
			//master
			Map<String,BaseView> bullet2masterByType = new HashMap<String,BaseView>();
			Map<Integer,BaseView> bullet2masterById = new HashMap<Integer,BaseView>();
			
			PlainGroupShape group = master.getOwner();
			UnclippedShapeView masterView = new UnclippedShapeView(graphicsContext,master,group);
			Iterator<BaseShape> iterator = group.childIterator();
			while(iterator.hasNext()){
				BaseShape baseShape = iterator.next();
				BaseView baseView = ShapeViewFactory.create(graphicsContext, master, baseShape, masterView);
				// Placeholders are only indexed and never added to the master layer; other master
				// shapes are added only when isVisible holds for both the slide and the layout.
				if(baseShape.isPlaceholder()){
					//placeholder
					BulletPropertyReader bullet = baseShape.getPlaceholderRef();
					bullet2masterByType.put(makeKey(bullet.getType(), bullet.getIndex()), baseView);
					if(bullet.getIndex() != null){
						bullet2masterById.put(bullet.getIndex(), baseView);
					}
				}else if(slide.isVisible() && layout.isVisible()){
					masterView.addChild(baseView);
				}
			}
			
			//layout
			Map<String,BaseView> bullet2layoutByType = new HashMap<String,BaseView>();
			Map<Integer,BaseView> bullet2layoutById = new HashMap<Integer,BaseView>();
			
			group = layout.getOwner();
			UnclippedShapeView layoutView = new UnclippedShapeView(graphicsContext,layout,group);
			iterator = group.childIterator();
			while(iterator.hasNext()){
				BaseShape baseShape = iterator.next();
				BaseView baseView = ShapeViewFactory.create(graphicsContext, layout, baseShape, layoutView);
				if(baseShape.isPlaceholder()){
					//placeholder
					BulletPropertyReader bullet = baseShape.getPlaceholderRef();
					Integer bulletId = bullet.getIndex();
					String bulletType = makeKey(bullet.getType(), bulletId);
					BaseView masterView1 = null;
					// An index match wins over a type match; a layout placeholder with no master
					// match keeps its own properties.
					if(bulletId != null){
						masterView1 = bullet2masterById.get(bulletId);
					}
					if(masterView1 == null){
						masterView1 = bullet2masterByType.get(bulletType);
					}

					if(masterView1 != null){
						baseView.copyFrom(masterView1);
					}
					
					// Layout placeholders are indexed after inheriting, so slide placeholders that
					// match them get the master values too.
					bullet2layoutByType.put(bulletType, baseView);
					if(bulletId != null){
						bullet2layoutById.put(bulletId, baseView);
					}
				}else if(slide.isVisible()){
					layoutView.addChild(baseView);
				}
			}
			
			//slide
			group = slide.getOwner();
			UnclippedShapeView slideView = new UnclippedShapeView(graphicsContext,slide,group);
			iterator = group.childIterator();
			while(iterator.hasNext()){
				BaseShape baseShape = iterator.next();
				BaseView baseView = ShapeViewFactory.create(graphicsContext, slide, baseShape, slideView);
				if(baseShape.isPlaceholder()){
					//placeholder
					
					BulletPropertyReader bullet = baseShape.getPlaceholderRef();
					Integer bulletId = bullet.getIndex();
					String bulletType = makeKey(bullet.getType(), bulletId);
					BaseView layoutView1 = null;
					// Lookup order is index in layout, index in master, type in layout, then type
					// in master. Example: an index 3 placeholder absent from the layout but
					// present in the master copies from the master before any type match is tried.
					if(bulletId != null){
						layoutView1 = bullet2layoutById.get(bulletId);
						
						if(layoutView1 == null){
							layoutView1 = bullet2masterById.get(bulletId);
						}
					}
					if(layoutView1 == null){
						layoutView1 = bullet2layoutByType.get(bulletType);
						
						if(layoutView1 == null){
							layoutView1 = bullet2masterByType.get(bulletType);
						}
					}
					if(layoutView1 != null){
						baseView.copyFrom(layoutView1);
					}else{
						// An unmatched placeholder is logged with its type key and still drawn
						// with its own properties.
						Log.w("Lanrobex", bulletType);
					}
				}
				// Unlike the master and layout loops, slide placeholders are also added to their
				// layer.
				slideView.addChild(baseView);
			}
			
			SlideView slideView1 = new SlideView(this.context,masterView,layoutView,slideView);
			slideView1.setNote(note);
			//背景
			ShapeFormat background = master.getBackgroundFormat();
			if(layout.getBackgroundFormat() != null){
				background = layout.getBackgroundFormat();
			}
			if(slide.getBackgroundFormat() != null){
				background = slide.getBackgroundFormat();
			}
			
			if(background != null){
				// The fill is resolved against the master body; getFillCache supplies the colour
				// mapping used in drawBackground.
				slideView1.setBackground(background.getFill(master.getBody()),background.getFillCache());
			}
			
			return slideView1;
		}
		return null;
	}
	
	
	private SpannableStringBuilder buildNoteText(RenderContext graphicsContext,ChildShape slide) {
    	// Without a body placeholder, the note is null.
    	TextStore store = slide.findBodyPlaceholder();
    	if(store != null){
    		GroupShape group = slide.getPeer();
    		ColorScheme colors = group.getColorScheme();
    		EditableText builder = store.getReader();
    		PropertyResolver resolver = new PropertyResolver(group.getFill());
    		ParagraphLayout paragraphLayout = new ParagraphLayout(resolver);
    		SpanProperties spanProperties = new SpanProperties(resolver);
    		
    		//1.处理文本
    		SpannableStringBuilder spans = new SpannableStringBuilder();
    		
    		// Values from findEnd are used as lengths here, since both loops advance their
    		// positions by them.
    		int length = builder.length2()-1;
    		// position in the spannable output, separate from the position in the text store
    		int offset = 0;
    		for(int start = 0,end = 0,b = 0;b<length;){
    			start = store.findIndex(b, PropertyGroup.ParagraphProperties);
    			end = store.findEnd(start,PropertyGroup.ParagraphProperties);
    			paragraphLayout.load(store, start);
    			
    			//run
        		for(int runEnd,c=start;c<start+end;){
        			runEnd = store.findEnd(c, PropertyGroup.SpanProperties);
        			
        			spanProperties.load(store,paragraphLayout , c);
        			// A line-break run becomes one newline, moving offset by 1 while the store
        			// position moves by the run length; an empty-text run adds nothing.
        			if(spanProperties.hasCaseOverride()){
        	    		TextRunKind area = spanProperties.getCaseMode();
        	    		if(area == TextRunKind.Br){
        	    			spans.append('\n');
        					offset+=1;
        	    			c+=runEnd;
        	    			continue;
        	    		}else if(area == TextRunKind.EmptyText){
    						c+=runEnd;
    						continue;
        				}
        			}
            		//2.处理样式
            		
            		spanProperties.applyToView(graphicsContext, colors);
            		TextPainter measurer = graphicsContext.getTextPainter();
                    
            		spans.append(builder.subSequence2(c, runEnd));
            		// Style values follow Typeface: 1 is bold, 2 italic and 3 bold italic; 34 is
            		// Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
            		int style = 0;
            		if(measurer.isItalic()){
            			style = !measurer.isBold() ? 2 : 3;
            		}else if(measurer.isBold()){
            			style = 1;
            		}
            		spans.setSpan(new StyleSpan(style),offset, offset + runEnd, 34);
            		if(measurer.getUnderlineType() != FontEffects.UnderlineStyle.NONE){
            			spans.setSpan(new UnderlineSpan(), offset, offset + runEnd, 34);
            		}
            		offset+=runEnd;
            		c+=runEnd;
        		}
        		
        		// Each paragraph ends with a newline, which is why offset gains 1 below.
        		spans.append('\n');
        		
	    		b+=end;
	    		offset+=1;
    		}
    		return spans;
    	}
    	return null;
	}

	private String makeKey(PlaceholderEnums.PlaceholderType bulletType, Integer bulletId) {
		// Throws IllegalArgumentException when both parts are null.
		if(bulletType == null && bulletId == null){
			throw new IllegalArgumentException();
		}
		return bulletType + "_" + 0;
	}
}
