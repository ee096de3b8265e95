package com.lanrobex.sdk.word.demo.office.word.property;

import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import java.util.ArrayList;

/**
 * Resolves paragraph properties for one text range. The lookup order is: direct properties, then
 * list level, then style, then the style sheet's table properties, then DefaultProperties.DEFAULTS. One instance
 * can be rebound to another paragraph through initialize or update.
 */
public class ParagraphAttributes extends PropertyResolver {
	private Style			directProperties;
	private com.lanrobex.sdk.word.demo.office.word.style.Style	style;

	private boolean			styleResolved		= false;
	private LayoutContext	layoutContext;

	private int				cachedIndex			= -1;
	private SpanPropertyResolver spanResolver = null;

	private boolean			flagValue			= false;
	private boolean			flagResolved		= false;

	/**
	 * A helper instance, rebound to the paragraph before or after this one when spacing collapses.
	 * It has no neighbor of its own, so it cannot recurse.
	 */
	private ParagraphAttributes neighbor;

	private int				startPosition;
	private int				endPosition;

	private ParagraphProperties paragraphProperties;
	private boolean			listResolved;
	private int				listLevelIndex;
	private int				listLevelOffset;
	/**
	 * This constructor leaves neighbor null, so both adjusted-spacing methods skip collapsing.
	 */
	public ParagraphAttributes(boolean dummy) {
		/* creates an instance without a neighbor */
	}

	public ParagraphAttributes() {
		neighbor = new ParagraphAttributes(false);
	}

	/**
	 * Clears the bindings but keeps the start/end positions and list indices. A reset instance
	 * must be initialized again before any lookup, or findProperty hits a null directProperties.
	 */
	public void reset() {
		directProperties = null;
		layoutContext = null;
		style = null;
		styleResolved = false;
		if (spanResolver != null) {
			spanResolver.reset();
		}
		if(paragraphProperties != null){
			paragraphProperties.reset();
		}
		listResolved = false;
	}

	/**
	 * Returns the ID of the list that will be used for resolving list properties, or <code>-1</code> if no list
	 * applies.
	 */
	public int getListId() {
		if (this.listLevelIndex != -1) {
			int res = this.listLevelIndex;

			Style listOverride = document.getItem(listLevelIndex);
			if (listOverride != null) {
				// Key 800 of a list style refers to another list. When it is present, that ID
				// replaces the raw index.
				int listId = listOverride.getInt(800, -1);
				if (listId != -1) {
					res = listId;
				}
			}
			return res;
		} else {
			return -1;
		}
	}

	/**
	 * Returns the left indent (200), in twentieths of a point.
	 */
	public int getIndentLeft() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_200)).getValue();
	}

	/**
	 * Returns the first-line indent (202), negative for a hanging indent.
	 */
	public int getSpaceBeforeValue() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_202)).getValue();
	}

	/**
	 * Returns the paragraph alignment (208): 0 left, 1 centred, 2 right, 3 justified.
	 */
	public int getAlignment() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_208)).getValue();
	}

	/**
	 * Returns the value of the paragraph line spacing property.
	 */
	public int getLineSpacing() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_206)).getValue();
	}

	/**
	 * Returns the line spacing rule: 0 for a multiple of single spacing in 240ths, 1 for at least
	 * and 2 for exactly the line spacing value.
	 */
	public int getLineSpacingRule() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_205)).getValue();
	}

	/**
	 * Returns the value of the paragraph right indentation property.
	 */
	public int getIndentRight() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_201)).getValue();
	}

	/**
	 * Returns the raw list index (corresponding to a field in paragraph properties).
	 */
	public int getResolvedListIndex() {
		return listLevelIndex;
	}

	/**
	 * Returns the resolved list level offset.
	 */
	public int getResolvedListOffset() {
		return listLevelOffset;
	}

	/**
	 * Returns a representation of linked paragraph properties.
	 */
	public ParagraphProperties resolveParagraphProperties() {
		// This is computed once per binding. Later calls return the cached object, or null when no
		// list applies.
		if (!listResolved) {
			listResolved = true;
			if (getResolvedListIndex() != -1) {
				if(spanResolver == null){
					 spanResolver = new SpanPropertyResolver();
				}
				// The span resolver is placed at the paragraph's last position, so list-level
				// character formatting follows that span.
				spanResolver.moveTo(document, layoutContext, this.endPosition);

				if(paragraphProperties == null){
					paragraphProperties = new ParagraphProperties();
				}
				paragraphProperties.bind(document, getResolvedListIndex(), getResolvedListOffset(),spanResolver);
				return paragraphProperties;
			}
		} else {
			if (listLevelIndex != -1) {
				return paragraphProperties;
			}
		}
		return null;
	}

	/**
	 * Measures the distance from the given position to the next tab stop.
	 * 
	 */
	public float measureBefore(float xPos, CanvasDrawer drawer) {
		return measureGap(xPos, drawer, DefaultProperties.defaultColumnWidth);
	}

	private PropertyValue resolveValue(int optionId) {
		// Any level may return null, and the next one is then tried. The casts in the getters
		// assume the final result is non-null for their IDs.
		PropertyValue result = findProperty(optionId);

		if (result == null) {
			Style tableProps = document.getStyleSheet().getTableProperties();
			if (tableProps != null) {
				result = tableProps.getProperty(optionId);
			}
			if (result == null) {
				result = DefaultProperties.DEFAULTS.getProperty(optionId);
			}

		}
		return result;
	}

	/**
	 * Returns the absolute start position of the paragraph in text.
	 */
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Returns the absolute end position of the paragraph in text.
	 */
	public int getEndPosition() {
		return endPosition;
	}

	/**
	 * Collect property values into a single container property value.
	 * 
	 */
	public IdGroup collectProperties(int[] options) {
		IdGroup p = new IdGroup();

		for (int i = 0; i < options.length; i++) {
			// Every requested ID is stored, even when it resolves to null.
			p.setProperty(options[i], resolveValue(options[i]));
		}
		return p;
	}

	/**
	 * Returns the resolved value of the given property.
	 */
	@Override
	public PropertyValue getRawProperty(int attr) {
		return resolveValue(attr);
	}

	public int getStyleIndex() {
		return ((IntValue) resolveValue(DefaultProperties.PROP_201)).getValue();
	}

	/**
	 * Returns the value for the paragraph after spacing after any spacing collapsing is performed.
	 */
	public int getSpaceAfterAdjusted() {
		int result = ((IntValue) resolveValue(DefaultProperties.PROP_204)).getValue();
		if (neighbor != null) {
			int newFMain = layoutContext.getLength();
			// Collapsing happens only when a following paragraph exists inside the context and
			// shares this paragraph's cell (or both are outside tables).
			if (endPosition < newFMain - 1 ? isSameCell(endPosition + 1) : false) {
				Style p = layoutContext.getElementAt(endPosition + 1,
						PropertyKind.paragraphProperties);
				neighbor.initialize(p, endPosition + 1, endPosition + 1, layoutContext,
						document);
				int next = ((IntValue) neighbor.resolveValue(DefaultProperties.PROP_203)).getValue();
				// When the next paragraph's space-before is larger, this paragraph's space-after
				// is dropped. Example: after 100 and next-before 200 gives 0.
				if (result < next) {
					result = 0;
				}
				if (result > 0) {
					// On the same table level, a paragraph in a table gives up its spacing
					// completely. A paragraph outside a table that is followed by one inside
					// subtracts the neighbor's value.
					if (getTableLevel() == neighbor.getTableLevel()) {
						if (!isInTable()) {
							if (neighbor.isInTable()) {
								result -= next;
							}

						} else {
							result = 0;
						}
					}

				}
				// The shared neighbor has to be cleared after each use, because it is rebound on
				// every call.
				neighbor.reset();
			}
		}
		return result;
	}

	public int getSpaceBeforeAdjusted() {
		int result = ((IntValue) resolveValue(DefaultProperties.PROP_203)).getValue();
		if (neighbor != null ? (startPosition > 0 ? isSameCell(startPosition - 1) : false) : false) {
			Style p = layoutContext.getElementAt(startPosition - 1,
					PropertyKind.paragraphProperties);
			neighbor.initialize(p, startPosition - 1, startPosition - 1, layoutContext,
					document);
			int prev = ((IntValue) neighbor.resolveValue(DefaultProperties.PROP_204)).getValue();

			// Unlike space-after, a tie also gives 0. Example: before 100 and prev-after 100 gives
			// 0. This way only one side of an equal pair survives.
			if (result <= prev) {
				result = 0;
			}
			if (result > 0) {
				if (getTableLevel() == neighbor.getTableLevel()) {
					if (!isInTable()) {
						if (neighbor.isInTable()) {
							result -= prev;
						}

					} else {
						result = 0;
					}
				}

			}
			neighbor.reset();
		}
		return result;
	}

	public Style getListStyle() {
		// Throws if no paragraph is bound. PROP_0 holds a style index into the style sheet.
		IntValue iv = (IntValue) directProperties.getProperty(PropertyIds.PROP_0);
		if (iv != null) {
			DocumentModel doc = this.layoutContext.getDocument();
			if (doc.getStyleSheet() != null) {

				Style s = doc.getStyleSheet().getParagraphProperties(iv.getValue());
				return s;
			}
		}
		return null;
	}

	@Override
	public PropertyValue findProperty(int attr) {
		PropertyValue prop = directProperties.getProperty(attr);

		if (prop == null) {
			resolveStyle();
			// List-level properties take precedence over the paragraph style. This needs
			// paragraphProperties to have been built by resolveList.
			if (listLevelIndex != -1) {
				prop = paragraphProperties.getInheritedProperty(attr);
			}
			if (prop == null && style != null) {
				prop = findParagraphProperty(style, attr);
			}
		}
		return prop;
	}

	public int getTableLevel() {
		return getCachedIndex();
	}
	private int getCachedIndex() {
		if (cachedIndex == -1) {
			// Table depth is cached per binding; initialize resets it to -1. A real depth of -1
			// would be looked up again on every call.
			cachedIndex = layoutContext.getNodeStart(startPosition);
		}
		return cachedIndex;
	}
	/**
	 * Returns null when neither the paragraph nor its style defines tab stops. The merge assumes
	 * both lists are sorted by position (second).
	 */
	private ArrayList<TripleValue> mergeTabStops() {
		ArrayValueList ourend = null;
		ArrayValueList tabstops = (ArrayValueList) directProperties.getProperty(DefaultProperties.PROP_221);
		resolveStyle();

		if (style != null) {
			ourend = (ArrayValueList) findParagraphProperty(style, DefaultProperties.PROP_221);
		}

		ArrayList<TripleValue> result = null;

		if (tabstops != null) {
			if (ourend != null) {
				int localPos = 0;
				int localEnd = 0;

				result = new ArrayList<TripleValue>(tabstops.size() + ourend.size());

				TripleValue me;
				TripleValue end;
				// merge both lists ordered by tab position; equal positions keep the direct one
				while (localPos < tabstops.size() || localEnd < ourend.size()) {
					if (localPos < tabstops.size() && localEnd < ourend.size()) {
						me = (TripleValue) tabstops.getItem(localPos);
						end = (TripleValue) ourend.getItem(localEnd);
						if (me.second == end.second) {
							result.add(me);
							localPos++;
							localEnd++;
						} else if (me.second < end.second) {
							result.add(me);
							localPos++;
						} else {
							result.add(end);
							localEnd++;
						}
					} else if (localPos < tabstops.size() && localEnd >= ourend.size()) {
						me = (TripleValue) tabstops.getItem(localPos);
						result.add(me);
						localPos++;
					} else if (localPos >= tabstops.size() && localEnd < ourend.size()) {
						end = (TripleValue) ourend.getItem(localEnd);
						result.add(end);
						localEnd++;
					}
				}
			} else {
				// This is the live list of the property, not a copy, so callers must not modify
				// the result.
				result = tabstops.items;
			}
		} else if (ourend != null) {
			result = ourend.items;
		}

		return result;
	}

	/**
	 * Measures the distance from the given position to the next tab stop.
	 * 
	 */
	public float measureAfter(float xPos, CanvasDrawer drawer) {
		return measureGap(xPos, drawer, DefaultProperties.defaultTabStop);
	}

	/**
	 * Measures the distance from the given position to the next tab stop, using the given default tab spacing where
	 * no explicit tab stop applies.
	 * 
	 */
	private float measureGap(float xPos, CanvasDrawer drawer, int defaultValue) {
		float result = 0;

		ArrayList<TripleValue> stops = mergeTabStops();

		if (stops == null) {
			// With no tab stops, this steps in default units until it reaches xPos. Example: with
			// 720 tenths and xPos at 1000 tenths, it stops at 1440, giving 440. An xPos of 0 or
			// less gives 0 minus xPos.
			while (xPos > result) {
				result += drawer.fromTenthPoints(defaultValue);
			}
			return result - xPos;
		}

		int max = stops.size();
		float current = 0;
		int i = 0;
		TripleValue ts;
		// Walks explicit stops until one lies at or beyond xPos, then continues in default steps
		// from the last stop.
		do {
			if (i >= max) {
				// past the last tab stop, continue with the default spacing
				current += drawer.fromTenthPoints(defaultValue);
				ts = null;
			} else {
				ts = stops.get(i);
				current = drawer.fromTenthPoints(ts.second);
			}
			i++;
		} while (xPos > current);

		float distance = current - xPos;
		float halfGap = drawer.fromTenthPoints(DefaultProperties.defaultHalfGap);

		// The actual distance is used only for default stops or stops with first == 1, and only
		// when it is at least halfGap. In every other case the result is the half gap.
		if ((ts == null || ts.first == 1) && !(distance < halfGap)) {
			halfGap = distance;
		}

		return halfGap;
	}

	/**
	 * Returns the layout context that was used to populate this paragraph attributes.
	 */
	public LayoutContext getLayoutContext() {
		return layoutContext;
	}

	/**
	 * Binds these attributes to the paragraph at the given position unless they are already bound to it.
	 * 
	 */
	public void update(DocumentModel doc, LayoutContext layoutContext, int pos) {
		// It rebinds only when the position falls outside the bound range or when the document or
		// context changed. Otherwise the cached values stay valid.
		if (this.directProperties == null || startPosition > pos || pos > endPosition
				|| document != doc || this.layoutContext != layoutContext) {
			flagValue = false;
			flagResolved = false;
			// The end is computed from pos rather than from start, so it depends on what getLength
			// returns for a mid-paragraph pos.
			initialize(layoutContext.getElementAt(pos, PropertyKind.paragraphProperties),
					layoutContext.getDepth(pos, PropertyKind.paragraphProperties),
					pos + layoutContext.countRunsFrom(pos, PropertyKind.paragraphProperties) - 1,
					layoutContext, doc);
		}
	}

	private void resolveList() {
		int lastListLevelIndex = this.listLevelIndex;
		// This is cleared first, so findProperty does not consult stale list data while the list
		// ID itself is being resolved.
		this.listLevelIndex = -1;
		IntValue listId = null;
		listId = (IntValue) resolveValue(DefaultProperties.PROP_209);

		int listIdValue = -1;
		if (listId != null) {
			listIdValue = listId.getValue();
		}
		if (listIdValue >= 0) {
			IntValue listOffset = (IntValue) resolveValue(DefaultProperties.PROP_210);

			int offsetValue = 0;
			if (listOffset != null) {
				offsetValue = listOffset.getValue();
			}

			// The list binding is rebuilt only when the list index or the offset changed.
			// Otherwise the previous index is restored and the cached properties are reused.
			if (!listResolved || lastListLevelIndex != listIdValue || this.listLevelOffset != offsetValue) {
				this.listLevelIndex = listIdValue;
				this.listLevelOffset = offsetValue;
				listResolved = false;
				resolveParagraphProperties();

			}else{
				this.listLevelIndex = lastListLevelIndex;
			}
		} else {
			listResolved = true;
			this.listLevelOffset = -1;
		}
	}

	public boolean isInTable() {
		return ((BooleanValue) resolveValue(DefaultProperties.PROP_207)).getFlag();
	}

	private boolean isSameCell(int pos) {
		boolean result = false;

		int level = getCachedIndex();
		int otherLevel = this.layoutContext.getNodeStart(pos);

		// Two positions outside any table always count as the same cell. On equal depth, the
		// positions are compared by the identity of their cell property objects.
		if (level == 0 && otherLevel == 0) {
			result = true;
		} else if (level == otherLevel) {
			result = this.layoutContext.getTreeNodeAt(startPosition, level,
					PropertyKind.cellProperties) == this.layoutContext.getTreeNodeAt(pos, level,
					PropertyKind.cellProperties);
		}

		return result;
	}

	public boolean isBidi() {
		boolean result = false;

		// The result is cached until update rebinds to another paragraph. initialize alone does
		// not clear this cache.
		if (!flagResolved) {
			flagResolved = true;
			flagValue = false;
			BooleanValue bidi = (BooleanValue) resolveValue(DefaultProperties.PROP_220);
			if (bidi != null) {
				flagValue = bidi.flag;
				result = this.flagValue;
			} else
				result = this.flagValue;
		} else {

			result = this.flagValue;
		}

		return result;
	}

	public int getListLevelIndex() {
		return listLevelIndex;
	}

	public int getListLevelOffset() {
		return listLevelOffset;
	}

	private void resolveStyle() {

		if (!styleResolved) {
			IntValue styleIndex = (IntValue) directProperties.getProperty(PropertyIds.PROP_0);
			DocumentModel doc = document;
			// With no PROP_0, the style sheet's getCharacterStyle is used as the default. With no
			// style sheet, style stays null.
			style = doc.getStyleSheet() != null ? (styleIndex == null ? doc.getStyleSheet()
					.getCharacterStyle() : doc.getStyleSheet().getStyle(styleIndex.getValue()))
					: null;
			styleResolved = true;
		}
	}

	public void initialize(Style prop, int startPos, int endPos, LayoutContext layoutContext,
			DocumentModel document) {
		directProperties = prop;
		this.layoutContext = layoutContext;
		this.document = document;
		startPosition = startPos;
		endPosition = endPos;
		// Every cached result that depends on the previous binding is invalidated here, before
		// resolveList reads through the new one.
		styleResolved = false;
		cachedIndex = -1;
		listResolved = false;
		resolveList();

	}
}
