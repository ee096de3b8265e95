package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.fonttype.ScriptType;
import com.lanrobex.office.powerpoint.shape.PlainGroupShape;
import com.lanrobex.office.powerpoint.shape.StyledElement;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.document.FontScheme;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.compat.AlternateContent;
import com.lanrobex.office.powerpoint.drawingml.base.compat.Choice;
import com.lanrobex.office.powerpoint.drawingml.model.FontReference;
import com.lanrobex.office.powerpoint.drawingml.base.main.GroupLocks;
import com.lanrobex.office.powerpoint.drawingml.model.RegularTextRun;
import com.lanrobex.office.powerpoint.drawingml.model.ShapeStyle;
import com.lanrobex.office.powerpoint.drawingml.model.StyleMatrixReference;
import com.lanrobex.office.powerpoint.drawingml.model.Table;
import com.lanrobex.office.powerpoint.drawingml.model.TableCell;
import com.lanrobex.office.powerpoint.drawingml.model.TableCol;
import com.lanrobex.office.powerpoint.drawingml.model.TableGrid;
import com.lanrobex.office.powerpoint.drawingml.model.TableProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TableRow;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextField;
import com.lanrobex.office.powerpoint.drawingml.model.TextLineBreak;
import com.lanrobex.office.powerpoint.drawingml.base.main.TextParagraph;
import com.lanrobex.office.powerpoint.model.GraphicFrame;
import com.lanrobex.office.powerpoint.drawingml.base.presentation.GroupShape;
import com.lanrobex.office.powerpoint.drawingml.base.presentation.Placeholder;
import com.lanrobex.office.powerpoint.property.BlipProperties;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.ConstantSource;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.OpentypeHeadProps;
import com.lanrobex.office.powerpoint.property.PropertyProvider;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ProvidedValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.property.ValueProvider;
import com.lanrobex.office.powerpoint.common.MergeState;
import com.lanrobex.office.powerpoint.common.TextBoxEnums;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public abstract class AbstractPptConverter {

	protected PPTContext context;

	public PartName key;

	public ReferenceCache owner;

	protected HashMap<PartName, com.lanrobex.office.powerpoint.source.SequenceKey> cache;

	protected EntityStore partStore;

	/**
	 * Copies the non-visual properties, locks, transform, fill and children
	 * of a parsed group shape into the builder.
	 */
	public void writeShapeProperties(
			PlainGroupShape.Builder builder,
			GroupShape e) {

		if (e.nonVisualProperties.drawingProperties.name != null) {
			builder.setName(e.nonVisualProperties.drawingProperties.name);
		}

		builder.setId(e.nonVisualProperties.drawingProperties.id);

		GroupLocks p = e.nonVisualProperties.groupDrawingProperties.locks;
		if (p != null) {
			builder.setNoGrouping(p.noGrouping);
			builder.setNoUngrouping(p.noUngrouping);
			builder.setNoSelection(p.noSelection);
			builder.setNoRotation(p.noRotation);
			builder.setNoChangeAspect(p.noChangeAspect);
			builder.setNoMove(p.noMove);
			builder.setNoResize(p.noResize);
		}

		// Placeholder data is written into its own registry and then set on the builder as a
		// whole.
		if (e.nonVisualProperties.applicationProperties.placeholder != null) {
			GroupRegistry lineProperties = new GroupRegistry();

			this.writeLineProperties(lineProperties, e.nonVisualProperties.applicationProperties.placeholder);

			builder.setPlaceholder(lineProperties);
		}

		if (e.groupProperties.blackWhiteMode != null) {
			builder.setColorMode(AttributeParser.parseColorMode(e.groupProperties.blackWhiteMode));
		}
		if (e.groupProperties.transform != null) {
			ShapeTypeProperties staff = new ShapeTypeProperties();

			// Rotation and both flips are always written, while the offset, extents and child
			// pairs are written only when present in the transform. Coordinates are cast to int,
			// so values outside the int range are truncated.
			staff.put(2001,
					new IntValue(
							e.groupProperties.transform.rotation));
			staff.put(2002,
					BooleanValue.valueOf(
							e.groupProperties.transform.flipHorizontal));
			staff.put(2003,
					BooleanValue.valueOf(
							e.groupProperties.transform.flipVertical));

			if (e.groupProperties.transform.offset != null) {
				staff.put(2004, Measure
						.of(2, (int) e.groupProperties.transform.offset.x));
				staff.put(2005, Measure
						.of(2, (int) e.groupProperties.transform.offset.y));
			}

			if (e.groupProperties.transform.extents != null) {
				staff.put(2006, Measure
						.of(2, (int) e.groupProperties.transform.extents.cx));
				staff.put(2007, Measure
						.of(2, (int) e.groupProperties.transform.extents.cy));
			}

			if (e.groupProperties.transform.childOffset != null) {
				staff.put(2008, Measure
						.of(2, (int) e.groupProperties.transform.childOffset.x));
				staff.put(2009, Measure
						.of(2, (int) e.groupProperties.transform.childOffset.y));
			}

			if (e.groupProperties.transform.childExtents != null) {
				staff.put(2010, Measure
						.of(2, (int) e.groupProperties.transform.childExtents.cx));
				staff.put(2011, Measure
						.of(2, (int) e.groupProperties.transform.childExtents.cy));
			}

			builder.setTransform(staff);
		}

		// One fill converter is shared by the group fill and by every child shape appended below.
		FillConverter fillConverter = new FillConverter(owner, key, cache);
		PropertyValue2 fill = fillConverter.convertShapeFill(e.groupProperties);
		if (fill != null) {
			builder.setFill(fill);
		}

		// Plain children are appended before the children of alternate-content choices, so choice
		// shapes come last, and every choice of each block is appended, not just one.
		List<ElementNode> childNodes = e.children;
		this.appendShapes(builder, childNodes, fillConverter);

		Iterator<AlternateContent> itContent = e.alternateContents.iterator();
		while (itContent.hasNext()) {
			AlternateContent content = itContent.next();
			for (Choice choice : content.choices) {
				this.appendShapes(builder, choice.children, fillConverter);
			}
		}

	}

	public void writeLineProperties(GroupRegistry ln, Placeholder e) {
		if (e.type != null) {
			ln.put(2101,
					EnumValue.of(AttributeParser
							.parsePlaceholderType(e.type)));
		}
		if (e.orientation != null) {
			ln.put(2102,
					BooleanValue.valueOf(AttributeParser
							.isVertical(e.orientation)));
		}
		if (e.size != null) {
			ln.put(2104,
					EnumValue
							.of(AttributeParser.parseScaleFraction(e.size)));
		}

		// The index and the custom-prompt flag are always written, while type, orientation and
		// size are written only when given.
		ln.put(2103,
				IntValue2.of((int) e.index));
		ln.put(2105,
				BooleanValue.valueOf(e.hasCustomPrompt));
	}

	/**
	 * Registers the line, fill and font references of a shape style; each is
	 * resolved against the theme when it is needed.
	 */
	public void writeFontReferences(StyledElement.Builder<? extends StyledElement> p, ShapeStyle e) {

		final StyleMatrixReference lineRef = e.lineReference;
		// The indexes are read now, while the scheme lookup waits until resolve is called; this
		// requires every reference in the style to be present.
		final int idx = (int) e.lineReference.index;
		p.setLineReference(new ConstantSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public PropertyProvider resolve(FontScheme scheme) {
				return resolveValue(scheme);
			}

			public PropertyValue<TextProperties2> resolveValue(FontScheme scheme) {
				return new PropertyValue<>(scheme.getFont(idx));
			}

			@Override
			public Color2 getFormat() {
				// The fill reference also takes its color through toLineColor.
				return ColorTransformFactory.toLineColor(lineRef);
			}
		});

		final StyleMatrixReference borderRef = e.fillReference;
		final int borderIdx = (int) e.fillReference.index;
		p.setFillReference(new ConstantSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public PropertyProvider resolve(FontScheme scheme) {
				return resolveValue(scheme);
			}

			public PropertyValue2 resolveValue(FontScheme scheme) {
				return scheme.getFillStyle(borderIdx);
			}

			@Override
			public Color2 getFormat() {
				return ColorTransformFactory.toLineColor(borderRef);
			}
		});

		final FontReference refer = e.fontReference;
		final String styleIdx = e.fontReference.index;

		p.setFontReference(new ConstantSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public PropertyProvider resolve(FontScheme scheme) {
				return resolveValue(scheme);
			}

			public PropertyValue<OpentypeHeadProps> resolveValue(FontScheme scheme) {
				OpentypeHeadProps fontCollection = null;
				// Any font index other than "minor" or "major" resolves to a value wrapping null.
				// Fonts are taken for the default locale and the east-asian script.
				if ("minor".equals(styleIdx)) {
					fontCollection = scheme.getMinorFont(
							Locale.getDefault(), ScriptType.EAST_ASIAN);
				} else if ("major".equals(styleIdx)) {
					fontCollection = scheme.getMajorFont(
							Locale.getDefault(), ScriptType.EAST_ASIAN);
				}

				return new PropertyValue<>(fontCollection);
			}

			@Override
			public Color2 getFormat() {
				return ColorTransformFactory.toShapeColor(refer);
			}
		});
	}

	/**
	 * Writes the text, run, paragraph, cell and row properties of a table;
	 * empty cells and paragraphs get a single space marked as empty text.
	 */
	public void writeTableCells(
			TableTextStore p,
			TableGrid grid, Table table, FillConverter fillConverter) {

		List<TableCol> cols = grid.columns;
		// Column widths by grid index, used below to give each cell its width.
		int[] dxCols = new int[cols.size()];
		int i = 0;
		Iterator<TableCol> colsIter = cols.iterator();
		while (colsIter.hasNext()) {
			dxCols[i] = (int) colsIter.next().width;
			i++;
		}

		List<TableRow> rows = table.rows;

		Iterator<TableRow> rowsIt = rows.iterator();
		while (rowsIt.hasNext()) {
			TableRow row = rowsIt.next();
			// Row height is stored under the row properties as a measure.
			int dx = (int) row.height;
			List<TableCell> cells = row.cells;
			ConnectorProperties rowProperties = new ConnectorProperties();
			rowProperties.put(1101,
					Measure.of(2, dx));
			int j = 0;
			Iterator<TableCell> cellIterator = cells.iterator();
			while (cellIterator.hasNext()) {
				TableCell cell = cellIterator.next();
				// Cells covered by a horizontal merge write no text and no cell properties, but j
				// still advances below so later cells keep their own grid column.
				if (!cell.horizontalMerge) {
					ShapeProperties properties = new ShapeProperties();

					int foo = 0;
					if (cell.gridSpan != 1) {
						properties.put(
								504,
								IntValue2.of(cell.gridSpan));
						// Sums the widths of the columns this cell spans, stopping at the last
						// grid column. Example: gridSpan 3 starting at j=1 over widths
						// {100,200,300,400} gives 200+300+400 = 900; if the grid were one column
						// shorter the overrun is dropped rather than read out of bounds.
						for (int k = 0; k < cell.gridSpan && j + k < dxCols.length; k++) {
							foo += dxCols[j + k];
						}
						properties.put(
								501,
								Measure.of(2, foo));
					} else {
						properties.put(
								501,
								Measure.of(2, j < dxCols.length ? dxCols[j] : 0));
					}

					if (cell.rowSpan != 1) {
						properties.put(
								503,
								EnumValue
										.of(MergeState.FIRSTMERGED));
					}

					// Put after the rowSpan check so that a cell carrying both marks ends up as
					// SUBMERGED, the later put replacing the earlier one.
					if (cell.verticalMerge) {
						properties.put(
								503,
								EnumValue
										.of(MergeState.SUBMERGED));
					}

					if (cell.textBody != null) {

						Iterator<TextParagraph> parIt = cell.textBody.paragraphs
								.iterator();
						while (parIt.hasNext()) {
							TextParagraph paragraph = parIt.next();
							FillRegistry paragraphProperties = new FillRegistry();

							if (paragraph.properties != null) {
								writeParagraphProperties(paragraph.properties, paragraphProperties);
							}
							List<ElementNode> runs = paragraph.runs;
							// A paragraph without runs still takes one space character so it has a
							// text position to attach its run and paragraph properties to.
							if (runs.size() == 0) {
								TextRegistry props = new TextRegistry();
								props.put(
										132,
										EnumValue
												.of(TextRunKind.EmptyText));
								p.text().append(
										String.valueOf(' '));
								p.runProperties().add(props,
										p.text().length() - 1);
							} else {
								Iterator<ElementNode> runIterator = runs
										.iterator();
								while (runIterator.hasNext()) {
									Class<RegularTextRun> gentype = RegularTextRun.class;
									ElementNode run = runIterator.next();
									if (gentype.isInstance(run)) {
										RegularTextRun regular = (RegularTextRun) run;
										TextRegistry properties2 = new TextRegistry();
										String twist = regular.text.value;
										if (twist != null) {
											p.text().append(twist);
										} else {
											p.text().append(
													String.valueOf(' '));
											properties2
													.put(132,
															EnumValue
																	.of(TextRunKind.EmptyText));
										}

										TextCharacterProperties refer = regular.properties;
										if (refer != null) {
											writeCharacterProperties(refer,
													properties2);
										}
										p.runProperties()
												.add(properties2,
														p.text()
																.length() - 1);
									} else if (TextLineBreak.class
											.isInstance(run)) {
										TextLineBreak brun = (TextLineBreak) run;
										TextRegistry properties2 = new TextRegistry();
										properties2
												.put(132,
														EnumValue
																.of(TextRunKind.Br));
										// A line break takes up one space character in the text;
										// its run kind marks it as a break rather than real text.
										p.text().append(
												String.valueOf(' '));
										if (brun.properties != null) {
											writeCharacterProperties(brun.properties,
													properties2);
										}
										p.runProperties().add(properties2,
												p.text().length() - 1);
									}

									else if (TextField.class.isInstance(run)) {
										TextField frun = (TextField) run;
										TextRegistry props = new TextRegistry();

										// Paragraph properties of a field are filled here but not
										// added to any store.
										FillRegistry paragraphProperties2 = new FillRegistry();

										if (frun.properties != null) {
											writeCharacterProperties(frun.properties,
													props);
										}

										if (frun.paragraphProperties != null) {
											writeParagraphProperties(frun.paragraphProperties,
													paragraphProperties2);
										}

										String etwas = frun.text.value;
										if (etwas != null) {
											p.text().append(etwas);
										} else {
											p.text().append(
													String.valueOf(' '));
											props
													.put(132,
															EnumValue
																	.of(TextRunKind.EmptyText));
										}

										p.runProperties().add(props,
												p.text().length() - 1);
									}

								}
							}
							// Paragraph properties are keyed to the last character written for the
							// paragraph, so this must come after all of its runs are appended.
							p.paragraphProperties().add(paragraphProperties, p.text().length() - 1);
						}

					} else {
						FillRegistry paragraphProperties = new FillRegistry();

						TextRegistry props = new TextRegistry();
						props.put(132,
								EnumValue.of(TextRunKind.EmptyText));
						p.text().append(String.valueOf(' '));
						p.runProperties().add(props, p.text().length() - 1);
						p.paragraphProperties().add(paragraphProperties, p.text().length() - 1);
					}

					if (cell.properties != null) {
						// A margin of zero is not written, so a zero margin is indistinguishable
						// from an unset one.
						if (cell.properties.leftMargin != 0) {
							properties
									.put(509,
											Measure
													.of(2,
															cell.properties.leftMargin));
						}
						if (cell.properties.rightMargin != 0) {
							properties
									.put(510,
											Measure
													.of(2,
															cell.properties.rightMargin));
						}
						if (cell.properties.topMargin != 0) {
							properties
									.put(507,
											Measure
													.of(2,
															cell.properties.topMargin));
						}
						if (cell.properties.bottomMargin != 0) {
							properties
									.put(508,
											Measure
													.of(2,
															cell.properties.bottomMargin));
						}
						if (cell.properties.textDirection != null) {
							properties
									.put(517,
											EnumValue
													.of(AttributeParser
															.parseTextDirection(cell.properties.textDirection)));
						}
						if (cell.properties.anchor != null) {
							properties
									.put(518,
											EnumValue.of(this
													.parseAlignment(cell.properties.anchor,
															cell.properties.anchorCentered)));
						}
						if (cell.properties.horizontalOverflow != null) {
							properties
									.put(519,
											EnumValue.of(AttributeParser
													.parseTextOverflow(cell.properties.horizontalOverflow)));
						}
						if (cell.properties.leftBorder != null) {
							properties
									.put(512,
											PropertyValue
													.of(LineStyleConverter
															.parseCapStyle(cell.properties.leftBorder)));
						}
						if (cell.properties.rightBorder != null) {
							properties
									.put(514,
											PropertyValue
													.of(LineStyleConverter
															.parseCapStyle(cell.properties.rightBorder)));
						}
						if (cell.properties.topBorder != null) {
							properties
									.put(511,
											PropertyValue
													.of(LineStyleConverter
															.parseCapStyle(cell.properties.topBorder)));
						}
						if (cell.properties.bottomBorder != null) {
							properties
									.put(513,
											PropertyValue
													.of(LineStyleConverter
															.parseCapStyle(cell.properties.bottomBorder)));
						}
						if (cell.properties.diagonalDownBorder != null) {
							properties
									.put(515,
											PropertyValue
													.of(LineStyleConverter
															.parseCapStyle(cell.properties.diagonalDownBorder)));
						}
						if (cell.properties.diagonalUpBorder != null) {
							properties
									.put(516,
											PropertyValue
													.of(LineStyleConverter
															.parseCapStyle(cell.properties.diagonalUpBorder)));

						}
					}
					PropertyValue2 fillProps = fillConverter
							.convertCellFill(cell.properties);
					if (fillProps != null) {
						properties
								.put(506,
										fillProps);
					}

					// Cell properties are keyed to the last character of this cell's text, which
					// the branches above always produce.
					p.cellProperties().add(properties, p.text().length() - 1);
				}
				// j counts every cell in the row, merged or not, so it stays the grid column index
				// used to look up widths.
				j++;
			}
			// Row properties are keyed to the last character of the row. A row whose cells are all
			// horizontally merged adds no text and so shares that position with the previous row.
			p.rowProperties().add(rowProperties,
					p.text().length() - 1);
		}
	}

	/**
	 * Maps a cell's vertical anchor to a text anchor; the centered variants
	 * are used when the text is also centered horizontally.
	 */
	private TextBoxEnums.TextAnchor parseAlignment(String dyncaAlignment, boolean vert) {
		// Anchors other than "b", "ctr" and "t", including null, fall back to vertical centering.
		if (vert) {
			if ("b".equals(dyncaAlignment)) {
				return TextBoxEnums.TextAnchor.BOTTOM_CENTER;
			} else if ("ctr".equals(dyncaAlignment)) {
				return TextBoxEnums.TextAnchor.CENTER;
			} else if ("t".equals(dyncaAlignment)) {
				return TextBoxEnums.TextAnchor.TOP_CENTER;
			} else {
				return TextBoxEnums.TextAnchor.CENTER;
			}
		} else {
			if ("b".equals(dyncaAlignment)) {
				return TextBoxEnums.TextAnchor.BOTTOM_LEFT;
			} else if ("ctr".equals(dyncaAlignment)) {
				return TextBoxEnums.TextAnchor.CENTER_LEFT;
			} else if ("t".equals(dyncaAlignment)) {
				return TextBoxEnums.TextAnchor.TOP_LEFT;
			} else {
				return TextBoxEnums.TextAnchor.CENTER_LEFT;
			}
		}
	}

	/**
	 * Writes the table options, fill and table style; a style given by id is
	 * looked up in the context when it is resolved.
	 */
	public void writeTableProperties(TextProperties properties,
			TableProperties tableProperties, FillConverter fillConverter) {

		// Only true flags are written; a false flag is left unset rather than stored as false.
		if (tableProperties.rightToLeft) {
			properties.put(1001, BooleanValue
					.valueOf(tableProperties.rightToLeft));
		}
		if (tableProperties.firstRow) {
			properties.put(1002, BooleanValue
					.valueOf(tableProperties.firstRow));
		}
		if (tableProperties.firstColumn) {
			properties.put(1003, BooleanValue
					.valueOf(tableProperties.firstColumn));
		}
		if (tableProperties.lastRow) {
			properties.put(1004, BooleanValue
					.valueOf(tableProperties.lastRow));
		}
		if (tableProperties.lastColumn) {
			properties.put(1005, BooleanValue
					.valueOf(tableProperties.lastColumn));
		}
		if (tableProperties.bandRows) {
			properties.put(1006, BooleanValue
					.valueOf(tableProperties.bandRows));
		}
		if (tableProperties.bandColumns) {
			properties.put(1007, BooleanValue
					.valueOf(tableProperties.bandColumns));
		}

		// convertTableFill is called twice, once for the check and once for the value.
		if (fillConverter.convertTableFill(tableProperties) != null) {
			properties
					.put(1008, fillConverter.convertTableFill(tableProperties));
		}

		// An inline table style wins over a style id when both are present.
		if (tableProperties.tableStyle != null) {
			properties.put(1010, ProvidedValue
					.of(ValueProvider
							.of(PropertyValue.of(new BarPercentBlock().convert(tableProperties.tableStyle)))));
		} else if (tableProperties.tableStyleId != null) {
			// Braces around the id are turned into spaces and trimmed so UUID.fromString gets the
			// bare form; an id that still is not a UUID throws IllegalArgumentException here,
			// during conversion.
			final UUID uuid = UUID.fromString(tableProperties.tableStyleId.value.replace('{', ' ')
					.replace('}', ' ').trim());
			properties.put(1010,
					ProvidedValue.of(new ValueProvider() {
						private static final long serialVersionUID = 1L;

						@Override
						public PropertyProvider resolve(
								PPTContext resolver) {
							return resolveBlip(resolver);
						}

						public PropertyValue<BlipProperties> resolveBlip(
								PPTContext resolver) {
							// The table style is looked up when the value is resolved, not when it
							// is written.
							return PropertyValue.of(resolver.getTableStyle(uuid));
						}
					}));
		}
	}

	/**
	 * Writes only rotation, flips, offset and extents; a graphic frame has no child offset or
	 * child extents.
	 */
	public void writeBorderOutline(TextShape.TextShapeBuilder component2, GraphicFrame frame) {
		ShapeTypeProperties g = new ShapeTypeProperties();
		IntValue value = new IntValue(frame.transform.rotation);
		g.put(2001,
				value);
		BooleanValue value1 = BooleanValue.valueOf(frame.transform.flipHorizontal);

		g.put(2002,
				value1);

		BooleanValue value3 = BooleanValue.valueOf(frame.transform.flipVertical);
		g.put(2003, value3);
		if (frame.transform.offset != null) {
			Measure measure5 = Measure.of(2, (int) frame.transform.offset.x);
			g.put(2004, measure5);
			Measure measure6 = Measure.of(2, (int) frame.transform.offset.y);
			g.put(2005, measure6);
		}

		if (frame.transform.extents != null) {
			Measure measure7 = Measure.of(2, (int) frame.transform.extents.cx);
			g.put(2006, measure7);
			Measure measure8 = Measure.of(2, (int) frame.transform.extents.cy);
			g.put(2007, measure8);
		}

		component2.setTransform(g);
	}

	/**
	 * Same transform mapping as the text-shape overload, applied to a table builder.
	 */
	public void writeBorderOutline(TableTextStore.Builder builder, GraphicFrame frame) {
		ShapeTypeProperties g = new ShapeTypeProperties();
		IntValue value = new IntValue(frame.transform.rotation);
		g.put(2001,
				value);
		BooleanValue value1 = BooleanValue.valueOf(frame.transform.flipHorizontal);

		g.put(2002,
				value1);

		BooleanValue value3 = BooleanValue.valueOf(frame.transform.flipVertical);
		g.put(2003, value3);

		if (frame.transform.offset != null) {
			Measure measure5 = Measure.of(2, (int) frame.transform.offset.x);
			g.put(2004, measure5);
			Measure measure6 = Measure.of(2, (int) frame.transform.offset.y);
			g.put(2005, measure6);
		}

		if (frame.transform.extents != null) {
			Measure measure7 = Measure.of(2, (int) frame.transform.extents.cx);
			g.put(2006, measure7);
			Measure measure8 = Measure.of(2, (int) frame.transform.extents.cy);
			g.put(2007, measure8);
		}

		builder.setTransform(g);

	}
}
