package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.cache.ReferenceCache;
import com.lanrobex.office.powerpoint.chart.axis.AxisLabels;
import com.lanrobex.office.powerpoint.chart.axis.ItemTable;
import com.lanrobex.office.powerpoint.doc.chart.axis.LineSeries;
import com.lanrobex.office.powerpoint.chart.axis.RangeSeries;
import com.lanrobex.office.powerpoint.shape.BlipShape;
import com.lanrobex.office.powerpoint.doc.shape.ChartShape;
import com.lanrobex.office.powerpoint.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.doc.shape.GroupShape;
import com.lanrobex.office.powerpoint.shape.ObjectShape;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.animation.ElementGroup;
import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.chart.model.CategoryAxis;
import com.lanrobex.office.powerpoint.format.ooxml.chart.ChartReference;
import com.lanrobex.office.powerpoint.chart.model.ChartSpace;
import com.lanrobex.office.powerpoint.format.ooxml.chart.SeriesAxis;
import com.lanrobex.office.powerpoint.chart.model.ValueAxis;
import com.lanrobex.office.powerpoint.format.ooxml.content.ContentPart;
import com.lanrobex.office.powerpoint.drawingml.model.DrawingProperties;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ParagraphItem;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ParagraphProperties;
import com.lanrobex.office.powerpoint.drawingml.model.RegularTextRun;
import com.lanrobex.office.powerpoint.drawingml.model.Table;
import com.lanrobex.office.powerpoint.drawingml.model.TextCharacterProperties;
import com.lanrobex.office.powerpoint.drawingml.model.TextField;
import com.lanrobex.office.powerpoint.drawingml.model.TextLineBreak;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.TextStyleFlags;
import com.lanrobex.office.powerpoint.format.ooxml.ink.Ink;
import com.lanrobex.office.powerpoint.math.Math;
import com.lanrobex.office.powerpoint.math.MathPara;
import com.lanrobex.office.powerpoint.format.ooxml.presentation.Connector;
import com.lanrobex.office.powerpoint.model.GraphicFrame;
import com.lanrobex.office.powerpoint.format.ooxml.presentation.GroupShapeNode;
import com.lanrobex.office.powerpoint.format.ooxml.presentation.Picture;
import com.lanrobex.office.powerpoint.format.ooxml.presentation.Shape;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationship;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;
import com.lanrobex.office.powerpoint.source.SequenceKey;
import com.lanrobex.office.powerpoint.source.GeneratorKey;
import com.lanrobex.office.powerpoint.source.SequenceGenerator;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.FillRegistry;
import com.lanrobex.office.powerpoint.property.GroupRegistry;
import com.lanrobex.office.powerpoint.property.IntValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeTypeProperties;
import com.lanrobex.office.powerpoint.property.TableProperties;
import com.lanrobex.office.powerpoint.property.TextBodyProperties;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.common.TextRunKind;
import com.lanrobex.office.powerpoint.view.chart.AxisBarChart;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.view.chart.ChartGroup;
import com.lanrobex.office.powerpoint.view.chart.CycleLabelNode;
import com.lanrobex.office.powerpoint.view.chart.PieChart;
import com.lanrobex.office.powerpoint.view.chart.TypedChartElement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base for converters that turn parsed slide XML nodes into shape entries. The context, owner
 * identity, owning part and part store must all be set before appendShapes runs, because every
 * branch reads them.
 */
public abstract class AbstractPptConverter {

	protected PPTContext context;
	protected Class<?> ownerClass;
	protected String ownerName;
	public ReferenceCache owner;
	protected HashMap<PartName, SequenceKey> cache;
	protected EntityStore partStore;
	public PartName key;

	/**
	 * Converts each node in document order and appends the result to builder. Node types not
	 * handled here are skipped. A Picture with no blipFill, and a ContentPart whose target is
	 * missing or is not Ink, add nothing.
	 */
	public void appendShapes(GroupShape.GroupShapeBuilder builder, List<ElementNode> nodes,
			FillConverter contentConv) {
		for (ElementNode node : nodes) {
			if (node instanceof Shape) {
				Shape shape = (Shape) node;
				DrawingProperties v_cNvPr = shape.nonVisualProperties.drawingProperties;
				String shapeName = v_cNvPr.name;
				// All shape kinds share one generator keyed by owner class and owner name plus
				// "Shape". The same drawing id therefore gives the same key, and connectors can
				// later refer to shapes by that id.
				GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
				// The generator is created lazily, the first time any shape of this owner needs
				// it, with a starting value of 0.
				if (this.context.getSequenceRegistry().getGenerator(k1) == null) {
					this.context.getSequenceRegistry().register(k1, new SequenceGenerator(0L));
				}
				SequenceKey oKey;
				oKey = this.context.getSequenceRegistry().getGenerator(k1)
						.keyFor(String.valueOf(v_cNvPr.id));
				// Records the key just handed out on the generator. Each branch repeats this step
				// before it builds its shape.
				this.context.getSequenceRegistry().getGenerator(k1).setKey(oKey);

				TextStore.Builder shapePRBuilder = new TextStore.Builder(oKey, shapeName);
				shapePRBuilder.setUseBackgroundFill(shape.useBackgroundFill);

				if (shape.nonVisualProperties.drawingProperties.description != null)
					shapePRBuilder.setDescription(shape.nonVisualProperties.drawingProperties.description);

				shapePRBuilder.setHidden(shape.nonVisualProperties.drawingProperties.hidden);

				if (shape.nonVisualProperties.shapeDrawingProperties.locks != null) {
					shapePRBuilder.setNoGroup(shape.nonVisualProperties.shapeDrawingProperties.locks.noGroup);
					shapePRBuilder.setNoSelect(shape.nonVisualProperties.shapeDrawingProperties.locks.noSelect);
					shapePRBuilder.setNoRotate(shape.nonVisualProperties.shapeDrawingProperties.locks.noRotate);
					shapePRBuilder.setNoChangeAspect(shape.nonVisualProperties.shapeDrawingProperties.locks.noChangeAspect);
					shapePRBuilder.setNoMove(shape.nonVisualProperties.shapeDrawingProperties.locks.noMove);
					shapePRBuilder.setNoResize(shape.nonVisualProperties.shapeDrawingProperties.locks.noResize);
					shapePRBuilder.setNoEditPoints(shape.nonVisualProperties.shapeDrawingProperties.locks.noEditPoints);
					shapePRBuilder.setNoAdjustHandles(shape.nonVisualProperties.shapeDrawingProperties.locks.noAdjustHandles);
					shapePRBuilder.setNoChangeArrowheads(shape.nonVisualProperties.shapeDrawingProperties.locks.noChangeArrowheads);
					shapePRBuilder.setNoChangeShapeType(shape.nonVisualProperties.shapeDrawingProperties.locks.noChangeShapeType);

					// The noTextEdit lock is passed to setTypeLock. Graphic frames pass
					// noDrilldown there instead, and pictures pass noCrop.
					shapePRBuilder.setTypeLock(shape.nonVisualProperties.shapeDrawingProperties.locks.noTextEdit);
				}
				if (shape.nonVisualProperties.applicationProperties.groupSettings != null) {
					GroupRegistry groupReg = new GroupRegistry();
					this.writeLineProperties(groupReg, shape.nonVisualProperties.applicationProperties.groupSettings);
					shapePRBuilder.setGroupProperties(groupReg);
				}
				this.writeShapeProperties(shapePRBuilder, shape.shapeProperties);
				if (shape.style != null) {
					this.writeShapeStyle(shapePRBuilder, shape.style);
				}
				TextStore textStore = shapePRBuilder.build(context);
				// One registry is shared by every paragraph of this shape. End-of-paragraph
				// character properties therefore add up across paragraphs, and each paragraph
				// stores a reference to the same object under id 221.
				TextRegistry clrMap = new TextRegistry();

				if (shape.textBody != null) {

					// Body properties are written into the store after build(). The store must
					// already exist here, so this cannot move ahead of build().
					this.applyTextSettings(shape.textBody.bodyProperties, textStore.getBodyProperties());

					// list style levels are stored under consecutive ids 804..813
					if (shape.textBody.listStyle != null) {

						if (shape.textBody.listStyle.defaultParagraph != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.defaultParagraph, tmpPRs);
							textStore.getListStyle().setProperty(804, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level1 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level1, tmpPRs);
							textStore.getListStyle().setProperty(805, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level2 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level2, tmpPRs);
							textStore.getListStyle().setProperty(806, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level3 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level3, tmpPRs);
							textStore.getListStyle().setProperty(807, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level4 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level4, tmpPRs);
							textStore.getListStyle().setProperty(808, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level5 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level5, tmpPRs);
							textStore.getListStyle().setProperty(809, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level6 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level6, tmpPRs);
							textStore.getListStyle().setProperty(810, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level7 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level7, tmpPRs);
							textStore.getListStyle().setProperty(811, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level8 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level8, tmpPRs);
							textStore.getListStyle().setProperty(812, PropertyValue.of(tmpPRs));
						}
						if (shape.textBody.listStyle.level9 != null) {
							FillRegistry tmpPRs;
							tmpPRs = new FillRegistry();
							this.writeParagraphProperties(shape.textBody.listStyle.level9, tmpPRs);
							textStore.getListStyle().setProperty(813, PropertyValue.of(tmpPRs));
						}
					}

					// para
					for (ParagraphItem paraItem : shape.textBody.paragraphs) {
						// paragraph properties
						ParagraphProperties paraProps = paraItem.properties;

						FillRegistry tmpProps = new FillRegistry();
						if (paraProps != null) {
							this.writeParagraphProperties(paraProps, tmpProps);
						}
						List<ElementNode> runs = paraItem.runs;
						// An empty paragraph still adds one space character, marked EmptyText.
						// This gives the paragraph properties below a character position to attach
						// to.
						if (runs.size() == 0) {
							TextRegistry tmpReg2 = new TextRegistry();

							tmpReg2.setProperty(132, EnumValue.of(TextRunKind.EmptyText));
							textStore.getText().append(String.valueOf((char) 0x020));
							textStore.getRunProperties().add(tmpReg2,
									textStore.getText().length() - 1);
						} else {
							for (ElementNode run : runs) {
								if (RegularTextRun.class.isInstance(run)) {
									RegularTextRun textRun = (RegularTextRun) run;
									TextRegistry tmpReg2 = new TextRegistry();
									String text = textRun.text.value;
									// A run with null text still takes up one space character and
									// is marked EmptyText, so every run occupies at least one
									// index.
									if (text != null) {
										textStore.getText().append(text);
									} else {
										textStore.getText().append(
												String.valueOf((char) 0x0020));
										tmpReg2.setProperty(132,
												EnumValue.of(TextRunKind.EmptyText));
									}

									TextCharacterProperties textProps = textRun.properties;
									if (textProps != null) {
										this.writeCharacterProperties(
												textProps, tmpReg2);
									}

									textStore.getRunProperties().add(tmpReg2,
											textStore.getText().length() - 1);
								} else if (TextLineBreak.class
										.isInstance(run)) {
									TextLineBreak lineBreak = (TextLineBreak) run;
									TextRegistry tmpReg2 = new TextRegistry();
									// A line break is stored as a single space marked Br, not as a
									// newline character.
									tmpReg2.setProperty(132, EnumValue.of(TextRunKind.Br));
									textStore.getText().append(
											String.valueOf((char) 0x0020));

									if (lineBreak.properties != null) {
										this.writeCharacterProperties(
												lineBreak.properties, tmpReg2);
									}

									textStore.getRunProperties().add(tmpReg2,
											textStore.getText().length() - 1);
								} else if (TextField.class.isInstance(run)) {
									TextField field = (TextField) run;
									TextRegistry tmpRegRun = new TextRegistry();
									// The field's paragraph properties are written into a local
									// registry that is never attached to the store, so they do not
									// reach the output.
									FillRegistry tmpTextProps = new FillRegistry();
									if (field.properties != null) {
										this.writeCharacterProperties(
												field.properties, tmpRegRun);
									}
									if (field.paragraphProperties != null) {
										this.writeParagraphProperties(
												field.paragraphProperties, tmpTextProps);
									}
									String text = field.text.value;
									if (text != null) {
										textStore.getText().append(text);
									} else {
										textStore.getText().append(
												String.valueOf((char) 0x0020));
										tmpRegRun.setProperty(132,
												EnumValue.of(TextRunKind.EmptyText));
									}
									textStore.getRunProperties().add(tmpRegRun,
											textStore.getText().length() - 1);
								}
							}
						}

						// Equations are read only when the paragraph has no runs. A paragraph that
						// has both text runs and math keeps just the text.
						if (runs.size() == 0 && paraItem.math != null
								&& paraItem.math.paragraphs.size() > 0) {
							for (MathPara paraElement : paraItem.math.paragraphs) {
								// This assumes every math paragraph has properties with a
								// justification. A null at any of these steps throws.
								String opt = paraElement.properties.justification.value;

								List<ItemRow> elements = new ArrayList<ItemRow>();
								for (Math math : paraElement.maths) {
									elements.add(this.convertElements(math.elements));
								}

								ElementGroup eg = new ElementGroup(
										EnumValue.of(ParseAttr.parseJustification(opt)),
										elements);
								textStore.getEquations().add(eg);
							}
						}

						if (paraItem.endProperties != null) {

							this.writeCharacterProperties(paraItem.endProperties,
									clrMap);
							tmpProps.setProperty(221,
									PropertyValue.of(clrMap));
						}
						// Paragraph properties are keyed by the index of the paragraph's last
						// character. The run loop and the empty-paragraph branch always add at
						// least one character, so the index is 0 or more.
						textStore.getParagraphProperties().add(tmpProps,
								textStore.getText().length() - 1);

					}
				}
				builder.addShape(textStore);
			} else if (node instanceof ContentPart) {
				ContentPart frame = (ContentPart) node;
				String relationId = frame.relationId;
				// The relation id is resolved against the owner part's relationships. The target
				// is then taken relative to this part's own path.
				String targetPath = this.resolveTarget(
						(Relationships) this.owner.getStream(),
						relationId);
				PartName targetName = new PartName(this.key.getPath(),
						targetPath);
				// A content part whose target is not in the part store, or is not Ink, is silently
				// dropped.
				if (this.partStore.contains(targetName)) {
					ElementNode target = ((ReferenceCache) this.partStore.get(targetName)).getStream();
					if (target instanceof Ink) {
						Ink ink = (Ink) target;
						DrawingProperties v_cNvPr = frame.nonVisualProperties.drawingProperties;
						String shapeName = v_cNvPr.name;
						GeneratorKey k1 = GeneratorKey.of(
								this.ownerClass, this.ownerName + "Shape");
						if (this.context.getSequenceRegistry().getGenerator(k1) == null) {
							this.context.getSequenceRegistry().register(k1,
									new SequenceGenerator(0L));
						}
						SequenceKey oKey = this.context.getSequenceRegistry()
								.getGenerator(k1)
								.keyFor(String.valueOf(v_cNvPr.id));
						this.context.getSequenceRegistry().getGenerator(k1)
								.setKey(oKey);

						ObjectShape.ObjectShapeBuilder shapePRBuilder = new ObjectShape.ObjectShapeBuilder(oKey,
								shapeName);
						shapePRBuilder.setInk(ink);

						if (frame.transform != null) {
							ShapeTypeProperties srcRegistry;
							srcRegistry = new ShapeTypeProperties();
							// Ids 2001 to 2003 hold rotation, horizontal flip and vertical flip.
							// Ids 2004/2005 hold offset x/y and 2006/2007 hold extent cx/cy. All
							// of these use Measure kind 2, and the values are narrowed to int.
							srcRegistry
									.setProperty(2001, new IntValue(frame.transform.rotation));
							srcRegistry
									.setProperty(2002, BooleanValue.valueOf(frame.transform.flipHorizontal));
							srcRegistry
									.setProperty(2003, BooleanValue.valueOf(frame.transform.flipVertical));

							if (frame.transform.offset != null) {
								// The (int) cast truncates offsets or extents that exceed the int
								// range.
								srcRegistry.setProperty(2004, Measure.of(2,
										(int) frame.transform.offset.x));
								srcRegistry.setProperty(2005, Measure.of(2,
										(int) frame.transform.offset.y));
							}

							if (frame.transform.extent != null) {
								srcRegistry.setProperty(2006, Measure.of(2,
										(int) frame.transform.extent.cx));
								srcRegistry.setProperty(2007, Measure.of(2,
										(int) frame.transform.extent.cy));
							}
							shapePRBuilder.setTransform(srcRegistry);
						}
						builder.addShape(shapePRBuilder.build(
								this.context));
					}
				}

			} else if (node instanceof GroupShapeNode) {
				// Group shapes are delegated to createShapeEntry, which handles their children.
				builder.addShape(this.createShapeEntry((GroupShapeNode) node));
			} else if (node instanceof GraphicFrame) {
				GraphicFrame frame = (GraphicFrame) node;
				GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
				if (this.context.getSequenceRegistry().getGenerator(k1) == null) {
					this.context.getSequenceRegistry().register(k1, new SequenceGenerator(0L));
				}
				SequenceKey oKey = this.context.getSequenceRegistry().getGenerator(k1)
						.keyFor(String.valueOf(frame.nonVisualProperties.drawingProperties.id));
				this.context.getSequenceRegistry().getGenerator(k1).setKey(oKey);

				// Each element in the frame's graphic data is handled on its own. A frame that
				// holds several tables or charts adds one shape for each, and all of them share
				// the same oKey.
				if (frame.graphic.data.elements.size() != 0) {
					for (ElementNode elem : frame.graphic.data.elements) {
						if (elem instanceof Table) {
							Table table = (Table) elem;
							TableTextStore.Builder shapePRBuilder = new TableTextStore.Builder(oKey,
									frame.nonVisualProperties.drawingProperties.name);
							if (frame.nonVisualProperties.drawingProperties.description != null) {
								shapePRBuilder.setDescription(frame.nonVisualProperties.drawingProperties.description);
							}
							// Frame flags are copied only when they are true. A false value leaves
							// the builder's default unchanged. Plain shapes, connectors and
							// pictures instead copy the flags unconditionally.
							if (frame.nonVisualProperties.drawingProperties.hidden) {
								shapePRBuilder.setHidden(frame.nonVisualProperties.drawingProperties.hidden);
							}

							if (frame.nonVisualProperties.frameDrawingProperties.locks != null) {
								TextStyleFlags props = frame.nonVisualProperties.frameDrawingProperties.locks;
								if (props.noGroup) {
									shapePRBuilder.setNoGroup(props.noGroup);
								}
								if (props.noDrilldown) {
									shapePRBuilder.setTypeLock(props.noDrilldown);
								}
								if (props.noSelect) {
									shapePRBuilder.setNoSelect(props.noSelect);
								}
								if (props.noChangeAspect) {
									shapePRBuilder.setNoChangeAspect(props.noChangeAspect);
								}
								if (props.noMove) {
									shapePRBuilder.setNoMove(props.noMove);
								}
								if (props.noResize) {
									shapePRBuilder.setNoResize(props.noResize);
								}
							}

							if (frame.nonVisualProperties.applicationProperties.groupSettings != null) {
								GroupRegistry groupReg = new GroupRegistry();
								this.writeLineProperties(groupReg,
										frame.nonVisualProperties.applicationProperties.groupSettings);
								shapePRBuilder.setGroupProperties(groupReg);

							}

							this.writeFrameProperties(shapePRBuilder, frame);

							if (table.tableProperties != null) {
								TableProperties tableReg = new TableProperties();
								this.writeTableProperties(tableReg,
										table.tableProperties, contentConv);
								shapePRBuilder.setTableProperties(tableReg);
							}

							TableTextStore tableStore = shapePRBuilder
									.build(context);

							// Cells are written after build(), into the finished table store.
							this.writeTableCells(tableStore, table.rows,
									table, contentConv);

							builder.addShape(tableStore);
						} else if (elem instanceof ChartReference) {
							ChartShape.TextShapeBuilder shapePRBuilder = null;

							ChartReference frameEx = (ChartReference) elem;
							String chartId = frameEx.relationId;

							String targetPath = this
									.resolveTarget((Relationships) this.owner.getStream(),
											chartId);
							PartName targetName = new PartName(this.key.getPath(), targetPath);

							// The chart part's relationships live at "_rels/<name>.rels" beside
							// it. For example, a chart at charts/chart1.xml has its relationships
							// at charts/_rels/chart1.xml.rels.
							PartName relName = new PartName(
									targetName.getPath(), "_rels/"
											+ targetName.getName() + ".rels");
							PartName excelName = null;

							// the embedded workbook is found through the chart part's own relationships
							if (this.partStore.contains(relName)) {
								Relationships rels = (Relationships) ((ReferenceCache) this.partStore.get(relName))
										.getStream();
								// Only the first relationship of the package type is used. The
								// workbook it points to is resolved relative to the chart's
								// folder.
								for (Relationship relationship : rels.relationships) {
									if ("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package"
											.equals(relationship.type)) {
										excelName = new PartName(targetName.getPath(), relationship.target);
										break;
									}
								}
							}

							if (this.partStore.contains(targetName)) {
								ChartSpace chartSpace = (ChartSpace) ((ReferenceCache) this.partStore
										.get(targetName)).getStream();

								// The builder is picked by the first non-empty plot list, checked
								// in this order: axis bar, 3D bar, chart group, typed, cycle
								// label, pie. If all of them are empty, no builder is made and the
								// chart adds nothing.
								if (chartSpace.chart.plotArea.axisBarCharts.size() == 0) {
									if (chartSpace.chart.plotArea.bar3DCharts
											.size() == 0) {
										if (chartSpace.chart.plotArea.chartGroups
												.size() == 0) {
											if (chartSpace.chart.plotArea.typedCharts
													.size() == 0) {
												if (chartSpace.chart.plotArea.cycleLabels
														.size() == 0) {
													if (chartSpace.chart.plotArea.pieCharts
															.size() != 0) {
														shapePRBuilder = new PieChart.PieChartBuilder(
																oKey,
																frame.nonVisualProperties.drawingProperties.name);
													}
												} else {
													shapePRBuilder = new CycleLabelNode.CycleLabelFactory(
															oKey,
															frame.nonVisualProperties.drawingProperties.name);
												}
											} else {
												shapePRBuilder = new TypedChartElement.Builder(
														oKey,
														frame.nonVisualProperties.drawingProperties.name);
											}
										} else {
											shapePRBuilder = new ChartGroup.ChartGroupBuilder(
													oKey,
													frame.nonVisualProperties.drawingProperties.name);
										}
									} else {
										shapePRBuilder = new Bar3DChart.Bar3DChartBuilder(
												oKey,
												frame.nonVisualProperties.drawingProperties.name);
									}
								} else {
									shapePRBuilder = new AxisBarChart.AxisBarChartBuilder(
											oKey,
											frame.nonVisualProperties.drawingProperties.name);
								}

								if (shapePRBuilder != null) {

									if (excelName != null) {
										shapePRBuilder.setWorkbookPart(excelName);
									}

									if (frame.nonVisualProperties.drawingProperties.description != null) {
										shapePRBuilder.setDescription(frame.nonVisualProperties.drawingProperties.description);
									}
									// isHidden
									if (frame.nonVisualProperties.drawingProperties.hidden) {
										shapePRBuilder.setHidden(frame.nonVisualProperties.drawingProperties.hidden);
									}

									if (frame.nonVisualProperties.frameDrawingProperties.locks != null) {
										TextStyleFlags props = frame.nonVisualProperties.frameDrawingProperties.locks;
										if (props.noGroup) {
											shapePRBuilder.setNoGroup(props.noGroup);
										}
										if (props.noDrilldown) {
											shapePRBuilder.setTypeLock(props.noDrilldown);
										}
										if (props.noSelect) {
											shapePRBuilder.setNoSelect(props.noSelect);
										}
										if (props.noChangeAspect) {
											shapePRBuilder.setNoChangeAspect(props.noChangeAspect);
										}
										if (props.noMove) {
											shapePRBuilder.setNoMove(props.noMove);
										}
										if (props.noResize) {
											shapePRBuilder.setNoResize(props.noResize);
										}
									}
									if (frame.nonVisualProperties.applicationProperties.groupSettings != null) {
										GroupRegistry v_ln = new GroupRegistry();
										this.writeLineProperties(v_ln,
												frame.nonVisualProperties.applicationProperties.groupSettings);
										shapePRBuilder.setGroupProperties(v_ln);
									}

									this.writeFrameProperties(shapePRBuilder, frame);

									// A style on the chart space itself wins. The style inside the
									// alternate-content choice is used only when the chart space
									// has none.
									if (chartSpace.style != null || chartSpace.alternateContent != null) {
										if (chartSpace.style != null) {
											shapePRBuilder.setStyle(IntValue2.of((int) chartSpace.style.value));
										} else if (chartSpace.alternateContent != null
												&& chartSpace.alternateContent.choice != null
												&& chartSpace.alternateContent.choice.style != null) {
											shapePRBuilder.setStyle(
													IntValue2.of((int) chartSpace.alternateContent.choice.style.value));
										}
									}

									if (chartSpace.chart.title != null) {
										shapePRBuilder.setTitle(this
												.convertChartTitle(
														chartSpace.chart.title,
														excelName));
									}

									if (chartSpace.chart.view3D != null) {
										// 3D view settings go to ids 3401 to 3406, in this order:
										// rotX, heightPercent, rotY, depthPercent, rightAngleAxes,
										// perspective. Any that are absent are left unset.
										TextBodyProperties bodyProps = new TextBodyProperties();
										if (chartSpace.chart.view3D.rotX != null) {
											bodyProps.setProperty(3401,
													IntValue2.of(chartSpace.chart.view3D.rotX.value));
										}
										if (chartSpace.chart.view3D.heightPercent != null) {
											bodyProps.setProperty(3402,
													IntValue2.of((int) chartSpace.chart.view3D.heightPercent.value));
										}
										if (chartSpace.chart.view3D.rotY != null) {
											bodyProps.setProperty(3403,
													IntValue2.of((int) chartSpace.chart.view3D.rotY.value));
										}
										if (chartSpace.chart.view3D.depthPercent != null) {
											bodyProps.setProperty(3404,
													IntValue2.of((int) chartSpace.chart.view3D.depthPercent.value));
										}
										if (chartSpace.chart.view3D.rightAngleAxes != null) {
											bodyProps.setProperty(3405,
													BooleanValue.valueOf(chartSpace.chart.view3D.rightAngleAxes.value));
										}
										if (chartSpace.chart.view3D.perspective != null) {
											bodyProps.setProperty(3406,
													IntValue2.of((int) chartSpace.chart.view3D.perspective.value));
										}
										shapePRBuilder.setView3D(bodyProps);

									}

									if (chartSpace.chart.plotArea.layout != null
											&& chartSpace.chart.plotArea.layout.manualLayout != null) {
										shapePRBuilder.setLayout(
												this.convertManualLayout(chartSpace.chart.plotArea.layout.manualLayout));
									}

									if (chartSpace.chart.plotArea.shapeProperties != null) {
										shapePRBuilder.setPlotAreaFill(contentConv
												.convertShapeProperties(chartSpace.chart.plotArea.shapeProperties));

									}
									if (chartSpace.chart.plotArea.valueAxes.size() > 0) {
										List<RangeSeries> list = new ArrayList<RangeSeries>();
										for (ValueAxis val : chartSpace.chart.plotArea.valueAxes) {
											RangeSeries valAx = this.convertValueAxis(val);
											list.add(valAx);
										}
										shapePRBuilder.setValueAxes(list);
									}
									if (chartSpace.chart.plotArea.categoryAxes.size() > 0) {
										List<AxisLabels> list = new ArrayList<AxisLabels>();
										for (CategoryAxis _catAx : chartSpace.chart.plotArea.categoryAxes) {
											AxisLabels catAx = this.convertCategoryAxis(_catAx);
											list.add(catAx);
										}
										shapePRBuilder.setCategoryAxes(list);
									}
									if (chartSpace.chart.plotArea.seriesAxes.size() > 0) {
										List<LineSeries> list = new ArrayList<LineSeries>();
										for (SeriesAxis val : chartSpace.chart.plotArea.seriesAxes) {
											LineSeries serAx = this.convertSerAxis(val);
											list.add(serAx);
										}
										shapePRBuilder.setSeriesAxes(list);
									}
									if (chartSpace.chart.dataTable != null) {
										ItemTable.ItemTableBuilder tableBuilder = new ItemTable.ItemTableBuilder();
										this.writeItemTable(tableBuilder, chartSpace.chart.dataTable);
										shapePRBuilder.setDataTable(tableBuilder.build());
									}

									if (chartSpace.shapeProperties != null) {
										shapePRBuilder.setChartFill(contentConv
												.convertShapeProperties(chartSpace.shapeProperties));
									}
									// Each plot-list block below casts the shared builder to its
									// own type. If two lists are non-empty, the cast for the one
									// that was not picked at line 478 throws ClassCastException.
									if (chartSpace.chart.plotArea.axisBarCharts.size() != 0) {
										// All three variables name the same builder object, so the
										// write calls change cBuilder as well.
										AxisBarChart.AxisBarChartBuilder cBuilder = ((AxisBarChart.AxisBarChartBuilder) shapePRBuilder);
										AxisBarChart.AxisBarChartBuilder cBuilderT = ((AxisBarChart.AxisBarChartBuilder) shapePRBuilder);
										AxisBarChart.AxisBarChartBuilder cBuilderS = ((AxisBarChart.AxisBarChartBuilder) shapePRBuilder);
										if (chartSpace.chart.plotArea.axisBarCharts.size() == 1) {
											this.writeBarChart(cBuilderT,
													chartSpace.chart.plotArea.axisBarCharts.get(0),
													contentConv, excelName);
											cBuilder.setPrimary(cBuilderT
													.createChart(this.context));
											// createChart is called again on the builder whose
											// primary has just been set, and that second result is
											// the shape that gets added.
											builder.addShape(cBuilder.createChart(this.context));
										} else {
											// Only the first two bar charts are converted. Any
											// beyond index 1 are ignored.
											this.writeBarChart(cBuilderT,
													chartSpace.chart.plotArea.axisBarCharts.get(0),
													contentConv, excelName);
											cBuilder.setPrimary(cBuilderT
													.createChart(this.context));

											this.writeBarChart(cBuilderS,
													chartSpace.chart.plotArea.axisBarCharts.get(1),
													contentConv, excelName);
											cBuilder.setSecondary(cBuilderS
													.createChart(this.context));
											// In the two-chart case, the shape is built from
											// cBuilderS after the secondary has been set.
											builder.addShape(cBuilderS.createChart(this.context));

										}
									}
									if (chartSpace.chart.plotArea.bar3DCharts.size() != 0) {
										Bar3DChart.Bar3DChartBuilder cBuilder = (Bar3DChart.Bar3DChartBuilder) shapePRBuilder;
										this.writeBar3DChart(
												cBuilder,
												chartSpace.chart.plotArea.bar3DCharts,
												contentConv, excelName);
										builder.addShape(cBuilder.createChart(this.context));
									}
									if (chartSpace.chart.plotArea.chartGroups.size() != 0) {
										ChartGroup.ChartGroupBuilder cBuilder = ((ChartGroup.ChartGroupBuilder) shapePRBuilder);
										ChartGroup.ChartGroupBuilder cBuilderT = ((ChartGroup.ChartGroupBuilder) shapePRBuilder);
										ChartGroup.ChartGroupBuilder cBuilderS = ((ChartGroup.ChartGroupBuilder) shapePRBuilder);
										if (chartSpace.chart.plotArea.chartGroups.size() == 1) {
											this.writeChartGroup(cBuilderT,
													chartSpace.chart.plotArea.chartGroups.get(0),
													contentConv, excelName);
											cBuilder.setPrimary(cBuilderT
													.createChart(this.context));
											builder.addShape(cBuilder.createChart(this.context));
										} else {
											this.writeChartGroup(cBuilderT,
													chartSpace.chart.plotArea.chartGroups.get(0),
													contentConv, excelName);
											cBuilder.setPrimary(cBuilderT
													.createChart(this.context));

											// As with bar charts, only the first two chart groups
											// are used.
											this.writeChartGroup(cBuilderS,
													chartSpace.chart.plotArea.chartGroups.get(1),
													contentConv, excelName);
											cBuilder.setSecondary(cBuilderS.createChart(this.context));
											builder.addShape(cBuilder.createChart(this.context));
										}
									}
									if (chartSpace.chart.plotArea.typedCharts.size() != 0) {
										TypedChartElement.Builder cBuilder = (TypedChartElement.Builder) shapePRBuilder;
										// For typed, cycle-label and pie charts, only the first
										// entry of the list is converted.
										this.writeTypedChart(cBuilder,
												chartSpace.chart.plotArea.typedCharts.get(0),
												contentConv, excelName);
										builder.addShape(cBuilder.createShape(this.context));
									}
									if (chartSpace.chart.plotArea.cycleLabels.size() != 0) {
										CycleLabelNode.CycleLabelFactory cBuilder = (CycleLabelNode.CycleLabelFactory) shapePRBuilder;
										this.writeCycleLabel(cBuilder,
												chartSpace.chart.plotArea.cycleLabels.get(0),
												contentConv, excelName);
										builder.addShape(cBuilder.createShape(this.context));
									}
									if (chartSpace.chart.plotArea.pieCharts.size() != 0) {
										PieChart.PieChartBuilder cBuilder = (PieChart.PieChartBuilder) shapePRBuilder;
										this.writePieChart(cBuilder,
												chartSpace.chart.plotArea.pieCharts.get(0),
												contentConv, excelName);
										builder.addShape(cBuilder.createShape(this.context));
									}
								}
							}
						}

					}
				}

			} else if (node instanceof Connector) {
				Connector connector = (Connector) node;
				GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
				if (this.context.getSequenceRegistry().getGenerator(k1) == null) {
					this.context.getSequenceRegistry().register(k1, new SequenceGenerator(0L));
				}
				SequenceKey oKey = this.context.getSequenceRegistry().getGenerator(k1)
						.keyFor(String.valueOf(connector.nonVisualProperties.drawingProperties.id));
				this.context.getSequenceRegistry().getGenerator(k1).setKey(oKey);
				ConnectorShape.ConnectorShapeBuilder shapePRBuilder = new ConnectorShape.ConnectorShapeBuilder(oKey,
						connector.nonVisualProperties.drawingProperties.name);
				if (connector.nonVisualProperties.connectorDrawingProperties.locks != null) {
					shapePRBuilder.setNoGroup(connector.nonVisualProperties.connectorDrawingProperties.locks.noGroup);
					shapePRBuilder.setNoSelect(connector.nonVisualProperties.connectorDrawingProperties.locks.noSelect);
					shapePRBuilder.setNoRotate(connector.nonVisualProperties.connectorDrawingProperties.locks.noRotate);
					shapePRBuilder.setNoChangeAspect(connector.nonVisualProperties.connectorDrawingProperties.locks.noChangeAspect);
					shapePRBuilder.setNoMove(connector.nonVisualProperties.connectorDrawingProperties.locks.noMove);
					shapePRBuilder.setNoResize(connector.nonVisualProperties.connectorDrawingProperties.locks.noResize);
					shapePRBuilder.setNoEditPoints(connector.nonVisualProperties.connectorDrawingProperties.locks.noEditPoints);
					shapePRBuilder.setNoAdjustHandles(connector.nonVisualProperties.connectorDrawingProperties.locks.noAdjustHandles);
					shapePRBuilder.setNoChangeArrowheads(connector.nonVisualProperties.connectorDrawingProperties.locks.noChangeArrowheads);
					shapePRBuilder.setNoChangeShapeType(connector.nonVisualProperties.connectorDrawingProperties.locks.noChangeShapeType);
				}

				if (connector.nonVisualProperties.connectorDrawingProperties.startConnection != null) {
					// Connection targets are looked up in the same "Shape" generator, so a
					// connection resolves to the key of the shape with that drawing id. This holds
					// whether the shape comes before or after the connector.
					GeneratorKey shapeKey = GeneratorKey.of(
							this.ownerClass, this.ownerName + "Shape");
					if (this.context.getSequenceRegistry().getGenerator(shapeKey) == null) {
						this.context.getSequenceRegistry()
								.register(shapeKey,
										new SequenceGenerator(0L));
					}
					shapePRBuilder.addConnection(
							this.context
									.getSequenceRegistry()
									.getGenerator(shapeKey)
									.keyFor(String.valueOf(
											connector.nonVisualProperties.connectorDrawingProperties.startConnection.id)),
							(int) connector.nonVisualProperties.connectorDrawingProperties.startConnection.index);
				}

				if (connector.nonVisualProperties.connectorDrawingProperties.endConnection != null) {
					GeneratorKey shapeKey = GeneratorKey.of(this.ownerClass,
							this.ownerName + "Shape");
					if (this.context.getSequenceRegistry().getGenerator(shapeKey) == null) {
						this.context.getSequenceRegistry()
								.register(shapeKey,
										new SequenceGenerator(0L));
					}
					shapePRBuilder.addConnection(
							this.context
									.getSequenceRegistry()
									.getGenerator(shapeKey)
									.keyFor(String.valueOf(
											connector.nonVisualProperties.connectorDrawingProperties.endConnection.id)),
							(int) connector.nonVisualProperties.connectorDrawingProperties.endConnection.index);
				}

				if (connector.nonVisualProperties.applicationProperties.groupSettings != null) {
					GroupRegistry groupReg = new GroupRegistry();
					this.writeLineProperties(groupReg, connector.nonVisualProperties.applicationProperties.groupSettings);
					// Connectors use applyGroupProperties, not the setGroupProperties that the
					// other shape builders use.
					shapePRBuilder.applyGroupProperties(groupReg);
				}
				this.writeShapeProperties(shapePRBuilder, connector.shapeProperties);

				if (connector.style != null) {
					this.writeShapeStyle(shapePRBuilder, connector.style);
				}
				builder.addShape(shapePRBuilder.build(this.context));
			} else if (node instanceof Picture) {
				Picture picture = (Picture) node;
				// A picture with no blipFill is skipped entirely, and it does not draw a key from
				// the shape generator.
				if (picture.blipFill != null) {
					GeneratorKey k1 = GeneratorKey.of(this.ownerClass, this.ownerName + "Shape");
					if (this.context.getSequenceRegistry().getGenerator(k1) == null) {
						this.context.getSequenceRegistry().register(k1, new SequenceGenerator(0L));
					}
					SequenceKey oKey = this.context.getSequenceRegistry().getGenerator(k1)
							.keyFor(String.valueOf(picture.nonVisualProperties.drawingProperties.id));
					this.context.getSequenceRegistry().getGenerator(k1).setKey(oKey);
					BlipShape.BlipShapeBuilder shapePRBuilder = new BlipShape.BlipShapeBuilder(oKey,
							picture.nonVisualProperties.drawingProperties.name);
					// Description is set even when it is null, unlike the shape and frame
					// branches, which skip a null description.
					shapePRBuilder.setDescription(picture.nonVisualProperties.drawingProperties.description);
					shapePRBuilder.setHidden(picture.nonVisualProperties.drawingProperties.hidden);
					shapePRBuilder.setPreferRelativeResize(
							picture.nonVisualProperties.pictureDrawingProperties.preferRelativeResize);

					if (picture.nonVisualProperties.pictureDrawingProperties.locks != null) {
						shapePRBuilder.setNoGroup(picture.nonVisualProperties.pictureDrawingProperties.locks.noGroup);
						shapePRBuilder.setNoSelect(picture.nonVisualProperties.pictureDrawingProperties.locks.noSelect);
						shapePRBuilder.setNoRotate(picture.nonVisualProperties.pictureDrawingProperties.locks.noRotate);
						shapePRBuilder.setNoChangeAspect(picture.nonVisualProperties.pictureDrawingProperties.locks.noChangeAspect);
						shapePRBuilder.setNoMove(picture.nonVisualProperties.pictureDrawingProperties.locks.noMove);
						shapePRBuilder.setNoResize(picture.nonVisualProperties.pictureDrawingProperties.locks.noResize);
						shapePRBuilder.setNoEditPoints(picture.nonVisualProperties.pictureDrawingProperties.locks.noEditPoints);
						shapePRBuilder.setNoAdjustHandles(picture.nonVisualProperties.pictureDrawingProperties.locks.noAdjustHandles);
						shapePRBuilder.setNoChangeArrowheads(picture.nonVisualProperties.pictureDrawingProperties.locks.noChangeArrowheads);
						shapePRBuilder.setNoChangeShapeType(picture.nonVisualProperties.pictureDrawingProperties.locks.noChangeShapeType);
						shapePRBuilder.setTypeLock(picture.nonVisualProperties.pictureDrawingProperties.locks.noCrop);
					}
					if (picture.nonVisualProperties.applicationProperties.groupSettings != null) {
						GroupRegistry groupReg = new GroupRegistry();
						this.writeLineProperties(groupReg, picture.nonVisualProperties.applicationProperties.groupSettings);
						shapePRBuilder.setGroupProperties(groupReg);
					}
					if (picture.blipFill.blip != null) {
						// media relationship ids are generated under the owner's own key
						GeneratorKey rId = GeneratorKey.of(this.ownerClass, this.ownerName);
						if (this.context.getSequenceRegistry().getGenerator(rId) == null) {
							this.context.getSequenceRegistry().register(rId, new SequenceGenerator(0L, "rId"));
						}
						// A new FillConverter is created for each picture, using this converter's
						// owner, key and cache, rather than the contentConv passed in.
						shapePRBuilder.setBlip(new FillConverter(this.owner, this.key, this.cache)
								.convertFill(picture.blipFill));
					}

					this.writeShapeProperties(shapePRBuilder, picture.shapeProperties);
					if (picture.style != null) {
						this.writeShapeStyle(shapePRBuilder, picture.style);
					}

					builder.addShape(shapePRBuilder.build(this.context));
				}
			}
		}
	}
}
