/*
 * Text shape that adds text content, paragraph and span run lists, timing chunks and
 * paragraph-level settings to the styled shape base. The run lookups handle only the paragraph and
 * span groups, delegating to the matching positional list, and throw IllegalArgumentException for
 * any other group. Text length and substrings come from the EditableText. The nested builder
 * chains into StyledElement.Builder.build2 and then copies the auto-fit, background-fill,
 * line-spacing and bullet settings onto the store.
 */
package com.lanrobex.office.powerpoint.shape;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.animation.ChunkList;
import com.lanrobex.office.powerpoint.blocklist.BlockList;
import com.lanrobex.office.powerpoint.blocklist.PositionalList;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.io2.EditableText;
import com.lanrobex.office.powerpoint.io2.TextTree;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.ParagraphProperties;
import com.lanrobex.office.powerpoint.property.Property2;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.source.SequenceKey;

import java.io.IOException;

public class TextStore extends StyledElement implements TextSource {

	/**
	 * Auto-fit state.
	 */
	protected boolean autoFit;
	protected boolean useBackgroundFill;
	/**
	 * Line spacing container.
	 */
	protected ParagraphProperties lineSpacing = new ParagraphProperties();
	protected GeometryRegistry bulletStyle = new GeometryRegistry();
	protected PositionalList<FillRegistry> paragraphStore;
	protected PositionalList<TextRegistry> spanStore;
	protected EditableText reader;
	protected ChunkList timing;

	/**
	 * @param context the context
	 * @param shapeId the id of the shape
	 * @param name the name of the shape
	 */
	public TextStore(PPTContext context, SequenceKey shapeId, String name) {
		super(context, shapeId, name);
		// Creating the text tree may throw IOException, which is rethrown unchecked, so
		// construction fails instead of leaving the store without a reader.
		try {
			reader = new TextTree(shapeId.toString(), true);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		paragraphStore = new BlockList<FillRegistry>();
		spanStore = new BlockList<TextRegistry>();
		timing = new ChunkList();
	}

	public ParagraphProperties getLineSpacing () {
		return lineSpacing;
	}

	public GeometryRegistry getBulletStyle() {
		return bulletStyle;
	}

	public PositionalList<FillRegistry> getParagraphStore() {
		return paragraphStore;
	}

	public PositionalList<TextRegistry> getSpanStore() {
		return spanStore;
	}

	public EditableText getReader() {
		return reader;
	}
	public ChunkList getTiming() {
		return timing;
	}

	/**
	 * Getter to fetch auto-fit state.
	 * @see #enableAutoFit()
	 * @see #disableAutoFit()
	 * @return auto-fit state.
	 */
	public boolean isAutoFit() {
		// False on a directly constructed store, but true on one built with default builder
		// settings, since the builder starts with autoFit true.
		return autoFit;
	}

	/**
	 * Enables auto-fitting.
	 *
	 * @see #isAutoFit()
	 * @see #disableAutoFit()
	 */
	public void enableAutoFit() {
		autoFit = true;
	}
	/**
	 * Disables auto-fitting.
	 *
	 * @see #isAutoFit()
	 * @see #enableAutoFit()
	 */
	public void disableAutoFit() {
		autoFit = false;
	}

	@Override
	public int findIndex(int offset, PropertyGroup groupType) {
		int ret;
		switch (groupType) {
			case ParagraphProperties:
				ret = paragraphStore.previousStart(offset);
				break;
			case SpanProperties:
				ret = spanStore.previousStart(offset);
				break;
			default:
				throw new IllegalArgumentException("Such ElementPropertiesType:" + groupType + "isn't supported.");
		}
		// One is added to previousStart's result for either group, so a result of 2 gives run
		// index 3.
		return ret + 1;
	}
	@Override
	public int findEnd(int offset, PropertyGroup groupType) {
		int ret;
		switch (groupType) {
			case ParagraphProperties: {
				int i = paragraphStore.startOf(offset);
				// A negative startOf means no later boundary, so the run covers the rest of the
				// text; otherwise the length is i + 1 - offset, for example i 9 and offset 5 give
				// 5.
				if (i < 0) {
					ret = reader.length2() - offset;
				} else {
					ret = i + 1 - offset;
				}
				break;
			}
			case SpanProperties: {
				int i = spanStore.startOf(offset);
				if (i < 0) {
					ret = reader.length2() - offset;
				} else {
					ret = i + 1 - offset;
				}
				break;
			}
			default:
				throw new IllegalArgumentException("Such ElementPropertiesType:" + groupType + "isn't supported.");
		}
		return ret;
	}
	@Override
	public int findStart(int offset, int index, PropertyGroup groupType) {
		int ret;
		switch (groupType) {
			case ParagraphProperties:
				// The second argument is passed to countInRange as the length of the range.
				ret = paragraphStore.countInRange(offset, index);
				break;
			case SpanProperties:
				ret = spanStore.countInRange(offset, index);
				break;
			default:
				throw new IllegalArgumentException("Such ElementPropertiesType:" + groupType + "isn't supported.");
		}
		return ret;
	}

	@Override
	public Property2 getRunAt(int offset, PropertyGroup groupType) {
		Property2 ret;
		switch (groupType) {
			case ParagraphProperties:
				ret = paragraphStore.get(offset);
				break;
			case SpanProperties:
				ret = spanStore.get(offset);
				break;
			default:
				throw new IllegalArgumentException("Such ElementPropertiesType:" + groupType + "isn't supported.");
		}

		return ret;
	}

	@Override
	public CharSequence subText(int offset, int index) {
		return reader.subSequence2(offset, index);
	}

	@Override
	public int getLength() {
		return reader.length2();
	}


	public static class Builder extends StyledElement.Builder {

		private boolean autoFit = true;
		private boolean useBackgroundFill = false;
		private ParagraphProperties lineSpacing = new ParagraphProperties();
		private GeometryRegistry bulletStyle = new GeometryRegistry();

		@Override
		protected BaseShape createShape(PPTContext context, SequenceKey shapeId, String name) {
			return create(context, shapeId, name);
		}

		@Override
		public StyledElement build2(PPTContext context) {
			// Redirects build2 to build4, so callers of build or build2 also get the text settings
			// applied.
			return build4(context);
		}

		public Builder(SequenceKey shapeId, String name) {
			super(shapeId, name);
		}

		public TextStore build4(PPTContext context) {
			// Calls the parent build2 first so the styled fields are set before the text settings;
			// the cast relies on createShape returning a TextStore through create.
			TextStore store = (TextStore) super.build2(context);
			store.autoFit = autoFit;
			store.useBackgroundFill = useBackgroundFill;
			// Assigned by reference, so the built store and this builder share the same
			// line-spacing and bullet objects, replacing those from the store's field
			// initializers.
			store.lineSpacing = lineSpacing;
			store.bulletStyle = bulletStyle;
			return store;
		}

		/**
		 * Sets whether to disable autofit.
		 * @see #autoFit
		 * @param disabled whether to disable autofit.
		 */
		public Builder setAutoFitDisabled(boolean disabled) {
			// Stored inverted: passing true turns auto-fit off on the built store.
			this.autoFit = !disabled;
			return this;
		}

		public Builder setUseBackgroundFill(boolean useBackgroundFill) {
			this.useBackgroundFill = useBackgroundFill;
			return this;
		}

		/**
		 * Setter for {@link #lineSpacing}.
		 * @see #lineSpacing
		 * @param lineSpacing the new line spacing.
		 */
		public Builder setLineSpacing(ParagraphProperties lineSpacing) {
			this.lineSpacing = lineSpacing;
			return this;
		}

		public Builder setBulletStyle(GeometryRegistry bulletStyle) {
			this.bulletStyle = bulletStyle;
			return this;
		}

		/**
		 * Hook used by createShape; a subclass builder can override it to return a TextStore
		 * subclass, which build4's cast accepts.
		 */
		protected TextStore create(PPTContext context, SequenceKey shapeId, String name) {
			return new TextStore(context, shapeId, name);
		}
	}
}
