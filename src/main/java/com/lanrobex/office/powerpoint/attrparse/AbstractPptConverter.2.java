package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.math.AccentHandler;
import com.lanrobex.office.powerpoint.math.BarElement;
import com.lanrobex.office.powerpoint.math.BorderBoxElement;
import com.lanrobex.office.powerpoint.math.BoxElement;
import com.lanrobex.office.powerpoint.math.Delimiter;
import com.lanrobex.office.powerpoint.math.EquationArray;
import com.lanrobex.office.powerpoint.math.Fraction;
import com.lanrobex.office.powerpoint.math.Function;
import com.lanrobex.office.powerpoint.math.GroupCharacter;
import com.lanrobex.office.powerpoint.drawingml.base.math.MathAccentElement;
import com.lanrobex.office.powerpoint.math.MathArg;
import com.lanrobex.office.powerpoint.drawingml.base.math.MathFractionElement;
import com.lanrobex.office.powerpoint.drawingml.base.math.MatrixColumnElement;
import com.lanrobex.office.powerpoint.drawingml.base.math.MatrixElement;
import com.lanrobex.office.powerpoint.drawingml.base.math.MatrixRowElement;
import com.lanrobex.office.powerpoint.drawingml.base.math.NaryElement;
import com.lanrobex.office.powerpoint.math.Phantom;
import com.lanrobex.office.powerpoint.math.PreScriptHandler;
import com.lanrobex.office.powerpoint.math.RadicalHandler;
import com.lanrobex.office.powerpoint.math.RunHandler;
import com.lanrobex.office.powerpoint.math.SubScriptHandler;
import com.lanrobex.office.powerpoint.math.SubSupScriptHandler;
import com.lanrobex.office.powerpoint.math.SuperScriptHandler;
import com.lanrobex.office.powerpoint.math.TextElement;
import com.lanrobex.office.powerpoint.animation.AttributeSet2;
import com.lanrobex.office.powerpoint.animation.ItemRow;
import com.lanrobex.office.powerpoint.animation.Segment;
import com.lanrobex.office.powerpoint.animation.TextRunList;
import com.lanrobex.office.powerpoint.math2.AccentProperties;
import com.lanrobex.office.powerpoint.layout.math.BarPercentProperties;
import com.lanrobex.office.powerpoint.math2.BorderBoxProperties;
import com.lanrobex.office.powerpoint.math2.DelimiterProperties;
import com.lanrobex.office.powerpoint.math2.EqArrayProperties;
import com.lanrobex.office.powerpoint.math2.FractionProperties;
import com.lanrobex.office.powerpoint.math2.GroupCharProperties;
import com.lanrobex.office.powerpoint.math2.MathAccent;
import com.lanrobex.office.powerpoint.math2.MathFraction;
import com.lanrobex.office.powerpoint.math2.MathMatrix;
import com.lanrobex.office.powerpoint.math2.MathNary;
import com.lanrobex.office.powerpoint.math2.MathOMathWrapper;
import com.lanrobex.office.powerpoint.math2.MathPhantom;
import com.lanrobex.office.powerpoint.layout.math.MathPreScript;
import com.lanrobex.office.powerpoint.math2.MathRadical;
import com.lanrobex.office.powerpoint.math2.MathScriptAlign;
import com.lanrobex.office.powerpoint.math2.MathSubscript;
import com.lanrobex.office.powerpoint.math2.MathSuperscript;
import com.lanrobex.office.powerpoint.math2.MatrixColumn;
import com.lanrobex.office.powerpoint.math2.MatrixRow;
import com.lanrobex.office.powerpoint.math2.OperatorProperties;
import com.lanrobex.office.powerpoint.layout.math.OperatorProperties2;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.LongValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for converters that turn parsed math element nodes into layout property objects; subclasses
 * supply context and writeCharacterProperties, which is called but not declared in this class.
 */
public abstract class AbstractPptConverter {

	/**
	 * Left unset here; any assignment happens outside this class.
	 */
	protected PPTContext context;

	/**
	 * Converts parsed math elements into a row of math layout properties.
	 */
	public ItemRow convertElements(List<ElementNode> pptElements) {
		// One ItemRow per call. Nested arguments recurse into this method and yield their own
		// rows, so the result mirrors the element tree's depth.
		ItemRow itemRow = new ItemRow();
		// Output order matches input order, one property per recognised element. Elements of an
		// unlisted type are skipped without a trace. A null list throws here, so callers and the
		// recursive calls below pass only non-null children lists.
		for (ElementNode pptElement : pptElements) {
			// Each branch builds an AttributeSet2 for the element's own properties and one Segment
			// per argument, then wraps them. A property absent from the source is simply not put,
			// so readers of the set must supply their own defaults.
			if (pptElement instanceof AccentHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();

				AccentHandler accentHandler = (AccentHandler) pptElement;

				// Every link of the property chain is null-checked because the parsed tree keeps
				// unspecified XML pieces as null; an absent link drops only that attribute.
				if (accentHandler.accentProps != null) {
					if (accentHandler.accentProps.chr != null) {
						if (accentHandler.accentProps.chr.value != null) {
							attributeSet.putAttribute("chr", new StringValue(accentHandler.accentProps.chr.value));
						}
					}

					if (accentHandler.accentProps.ctrlPr != null) {
						if (accentHandler.accentProps.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(accentHandler.accentProps.ctrlPr.runProperties, tr);
							// Control-run character properties become the category of the
							// attribute set, not of the segment; the same split repeats in every
							// branch.
							attributeSet.setCategory(tr);
						}
					}
				}

				// From here on the pattern repeats for each argument: children recurse into a
				// nested row, argSize becomes the segment rule, and ctrlProps runs become the
				// segment category. A missing argument still yields an empty Segment, so the
				// wrapper always receives a non-null segment.
				if (accentHandler.accentBase != null) {
					if (accentHandler.accentBase != null) {
						if (accentHandler.accentBase.children != null) {
							segment.setRow(convertElements(accentHandler.accentBase.children));
						}

						if (accentHandler.accentBase.argPr != null) {
							if (accentHandler.accentBase.argPr.argSize != null) {
								if (accentHandler.accentBase.argPr.argSize.value != null) {
									// intValue() narrows whatever numeric type argSize holds to
									// int.
									segment.setRule(IntValue2.of(accentHandler.accentBase.argPr.argSize.value.intValue()));
								}
							}
						}

						if (accentHandler.accentBase.ctrlProps != null) {
							if (accentHandler.accentBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(accentHandler.accentBase.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// Accent properties and base segment are packed together; construction happens
				// even when every input was absent.
				AccentProperties accProp = new AccentProperties(attributeSet, segment);
				itemRow.addProperty(accProp);
			} else if (pptElement instanceof BarElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				BarElement barElement = (BarElement) pptElement;

				if (barElement.barProperties != null) {
					if (barElement.barProperties.pos != null) {
						if (barElement.barProperties.pos.value != null) {
							// The raw pos string goes through AttributeParser.parseTopBottom and
							// is stored as an enum value; GroupCharacter below reuses the same
							// parser for pos and vertJc.
							attributeSet.putAttribute("pos",
									EnumValue.of(AttributeParser.parseTopBottom(barElement.barProperties.pos.value)));
						}
					}

					if (barElement.barProperties.ctrlPr != null) {
						if (barElement.barProperties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(barElement.barProperties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (barElement.element != null) {
					if (barElement.element != null) {
						if (barElement.element.children != null) {
							segment.setRow(convertElements(barElement.element.children));
						}

						if (barElement.element.argPr != null) {
							if (barElement.element.argPr.argSize != null) {
								if (barElement.element.argPr.argSize.value != null) {
									segment.setRule(IntValue2.of(barElement.element.argPr.argSize.value.intValue()));
								}
							}
						}

						if (barElement.element.ctrlProps != null) {
							if (barElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(barElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// A bar element ends up as BarPercentProperties.
				BarPercentProperties barProp = new BarPercentProperties(attributeSet, segment);
				itemRow.addProperty(barProp);
			} else if (pptElement instanceof BoxElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				BoxElement boxElement = (BoxElement) pptElement;

				// The box flags below are on/off strings turned into booleans by
				// AttributeParser.parseOnOff.
				if (boxElement.boxProperties != null) {
					if (boxElement.boxProperties.opEmu != null) {
						if (boxElement.boxProperties.opEmu.value != null) {
							attributeSet.putAttribute("opEmu",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.opEmu.value)));
						}
					}

					if (boxElement.boxProperties.noBreak != null) {
						if (boxElement.boxProperties.noBreak.value != null) {
							attributeSet.putAttribute("noBreak",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.noBreak.value)));
						}
					}

					if (boxElement.boxProperties.diff != null) {
						if (boxElement.boxProperties.diff.value != null) {
							attributeSet.putAttribute("diff",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.diff.value)));
						}
					}

					// brk is the only attribute in this file that gets a default: present with no
					// value stores IntValue2.ZERO, absent stores nothing. A break element without
					// a value therefore still differs from no break element.
					if (boxElement.boxProperties.brk != null) {
						if (boxElement.boxProperties.brk.value != null) {
							attributeSet.putAttribute("brk", IntValue2.of(boxElement.boxProperties.brk.value.intValue()));
						} else {
							attributeSet.putAttribute("brk", IntValue2.ZERO);
						}
					}

					if (boxElement.boxProperties.aln != null) {
						if (boxElement.boxProperties.aln.value != null) {
							attributeSet.putAttribute("aln",
									BooleanValue.valueOf(AttributeParser.parseOnOff(boxElement.boxProperties.aln.value)));
						}
					}

					if (boxElement.boxProperties.ctrlPr != null) {
						if (boxElement.boxProperties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(boxElement.boxProperties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (boxElement.element != null) {
					if (boxElement.element != null) {
						if (boxElement.element.children != null) {
							segment.setRow(convertElements(boxElement.element.children));
						}

						if (boxElement.element.argPr != null) {
							if (boxElement.element.argPr.argSize != null) {
								if (boxElement.element.argPr.argSize.value != null) {
									segment.setRule(IntValue2.of(boxElement.element.argPr.argSize.value.intValue()));
								}
							}
						}

						if (boxElement.element.ctrlProps != null) {
							if (boxElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(boxElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// Box elements are wrapped as OperatorProperties, not as a box-specific type.
				OperatorProperties barProp = new OperatorProperties(attributeSet, segment);
				itemRow.addProperty(barProp);
			} else if (pptElement instanceof BorderBoxElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				BorderBoxElement mpElement = (BorderBoxElement) pptElement;

				// Eight separate on/off flags, each stored under its own source name only when
				// present.
				if (mpElement.borderBoxProperties != null) {
					if (mpElement.borderBoxProperties.hideTop != null) {
						if (mpElement.borderBoxProperties.hideTop.value != null) {
							attributeSet.putAttribute("hideTop", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideTop.value)));
						}
					}

					if (mpElement.borderBoxProperties.hideBot != null) {
						if (mpElement.borderBoxProperties.hideBot.value != null) {
							attributeSet.putAttribute("hideBot", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideBot.value)));
						}
					}

					if (mpElement.borderBoxProperties.hideLeft != null) {
						if (mpElement.borderBoxProperties.hideLeft.value != null) {
							attributeSet.putAttribute("hideLeft", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideLeft.value)));
						}
					}

					if (mpElement.borderBoxProperties.hideRight != null) {
						if (mpElement.borderBoxProperties.hideRight.value != null) {
							attributeSet.putAttribute("hideRight", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.hideRight.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeH != null) {
						if (mpElement.borderBoxProperties.strikeH.value != null) {
							attributeSet.putAttribute("strikeH", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeH.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeV != null) {
						if (mpElement.borderBoxProperties.strikeV.value != null) {
							attributeSet.putAttribute("strikeV", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeV.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeBLTR != null) {
						if (mpElement.borderBoxProperties.strikeBLTR.value != null) {
							attributeSet.putAttribute("strikeBLTR", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeBLTR.value)));
						}
					}

					if (mpElement.borderBoxProperties.strikeTLBR != null) {
						if (mpElement.borderBoxProperties.strikeTLBR.value != null) {
							attributeSet.putAttribute("strikeTLBR", BooleanValue.valueOf(AttributeParser
									.parseOnOff(mpElement.borderBoxProperties.strikeTLBR.value)));
						}
					}

					if (mpElement.borderBoxProperties.ctrlPr != null) {
						if (mpElement.borderBoxProperties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.borderBoxProperties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.element != null) {
					if (mpElement.element != null) {
						if (mpElement.element.children != null) {
							segment.setRow(convertElements(mpElement.element.children));
						}

						if (mpElement.element.argPr != null) {
							if (mpElement.element.argPr.argSize != null) {
								if (mpElement.element.argPr.argSize.value != null) {
									segment.setRule(IntValue2.of(mpElement.element.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.element.ctrlProps != null) {
							if (mpElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				// The border box keeps one content segment.
				BorderBoxProperties mpProp = new BorderBoxProperties(attributeSet, segment);
				itemRow.addProperty(mpProp);

			} else if (pptElement instanceof Delimiter) {
				AttributeSet2 attributeSet = new AttributeSet2();
				List<Segment> segments = new ArrayList<Segment>();
				Delimiter delimiterElement = (Delimiter) pptElement;
				// The variable s is reused for begChr, sepChr and endChr in turn.
				String s;

				// begChr and endChr are always written, falling back to "(" and ")" when absent.
				// An explicit value, including an empty string, is passed through unchanged.
				if (delimiterElement.properties != null && delimiterElement.properties.begChr != null
						&& delimiterElement.properties.begChr.value != null) {
					s = delimiterElement.properties.begChr.value;
				} else {
					s = "(";
				}
				attributeSet.putAttribute("begChr", new StringValue(s));

				// sepChr has no default and is stored only when given.
				if (delimiterElement.properties != null && delimiterElement.properties.sepChr != null
						&& delimiterElement.properties.sepChr.value != null) {
					s = delimiterElement.properties.sepChr.value;
					attributeSet.putAttribute("sepChr", new StringValue(s));
				}

				if (delimiterElement.properties != null && delimiterElement.properties.grow != null) {
					if (delimiterElement.properties.grow.value != null) {
						attributeSet.putAttribute("grow",
								BooleanValue.valueOf(AttributeParser.parseOnOff(delimiterElement.properties.grow.value)));
					}
				}

				if (delimiterElement.properties != null && delimiterElement.properties.shp != null) {
					if (delimiterElement.properties.shp.value != null) {
						attributeSet.putAttribute("shp",
								EnumValue.of(AttributeParser.parseShapeDelimiters(delimiterElement.properties.shp.value)));
					}
				}

				if (delimiterElement.properties != null && delimiterElement.properties.ctrlPr != null) {
					if (delimiterElement.properties.ctrlPr.runProperties != null) {
						TextRegistry tr = new TextRegistry();
						writeCharacterProperties(delimiterElement.properties.ctrlPr.runProperties, tr);
						attributeSet.setCategory(tr);
					}
				}

				// Each MathArg becomes one segment, in source order. Separators are not inserted
				// among the segments; only the sepChr attribute carries them.
				if (delimiterElement.elements != null) {
					Segment segment;
					for (MathArg mpElement : delimiterElement.elements) {
						segment = new Segment();
						if (mpElement.children != null) {
								segment.setRow(convertElements(mpElement.children));
						}

						if (mpElement.argPr != null) {
							if (mpElement.argPr.argSize != null) {
								if (mpElement.argPr.argSize.value != null) {
									segment.setRule(IntValue2.of(mpElement.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.ctrlProps != null) {
							if (mpElement.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}

						segments.add(segment);

						// This check runs once per argument and currently has no effect on the
						// output.
						if (delimiterElement.properties != null && delimiterElement.properties.sepChr != null
								&& delimiterElement.properties.sepChr.value != null) {

						}
					}
				}

				if (delimiterElement.properties != null && delimiterElement.properties.endChr != null
						&& delimiterElement.properties.endChr.value != null) {
					s = delimiterElement.properties.endChr.value;
				} else {
					s = ")";
				}
				attributeSet.putAttribute("endChr", new StringValue(s));

				// Segment count equals the number of arguments, so it is zero when elements is
				// null.
				DelimiterProperties delProp = new DelimiterProperties(attributeSet, segments);
				itemRow.addProperty(delProp);
			} else if (pptElement instanceof EquationArray) {
				AttributeSet2 attributeSet = new AttributeSet2();
				List<Segment> segments = new ArrayList<Segment>();
				EquationArray eqArray = (EquationArray) pptElement;

				if (eqArray.properties != null) {
					if (eqArray.properties.baseJc != null) {
						if (eqArray.properties.baseJc.value != null) {
							attributeSet.putAttribute("baseJc",
									EnumValue.of(AttributeParser.parseVerticalAlignment(eqArray.properties.baseJc.value)));
						}
					}

					if (eqArray.properties.maxDist != null) {
						if (eqArray.properties.maxDist.value != null) {
							attributeSet.putAttribute("maxDist",
									BooleanValue.valueOf(AttributeParser.parseOnOff(eqArray.properties.maxDist.value)));
						}
					}

					if (eqArray.properties.objDist != null) {
						if (eqArray.properties.objDist.value != null) {
							attributeSet.putAttribute("objDist",
									BooleanValue.valueOf(AttributeParser.parseOnOff(eqArray.properties.objDist.value)));
						}
					}

					// The rSpRule number is always stored when present. rSp is copied only for
					// rules 3 and 4; other rule numbers ignore any rSp in the source.
					if (eqArray.properties.rSpRule != null) {
						if (eqArray.properties.rSpRule.value != null) {
							attributeSet.putAttribute("rSpRule", IntValue2.of(eqArray.properties.rSpRule.value.intValue()));
							switch (eqArray.properties.rSpRule.value.intValue()) {

							case 3:
							case 4:
								if (eqArray.properties.rSp != null) {
									if (eqArray.properties.rSp != null) {
										// Only rSp itself is null-checked. Its value is handed to
										// LongValue.of unchecked, so a null value is left to that
										// factory.
										attributeSet.putAttribute("rSp", LongValue.of(eqArray.properties.rSp.value));
									}
								}
								break;
							}
						}
					}

					if (eqArray.properties.ctrlPr != null) {
						if (eqArray.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(eqArray.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				// One segment per equation line, in order.
				if (eqArray.elements != null) {
					Segment segment;
					for (MathArg mpElement : eqArray.elements) {
						segment = new Segment();
						if (mpElement.children != null) {
							segment.setRow(convertElements(mpElement.children));
						}

						if (mpElement.argPr != null) {
							if (mpElement.argPr.argSize != null) {
								if (mpElement.argPr.argSize.value != null) {
									segment.setRule(IntValue2.of(mpElement.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.ctrlProps != null) {
							if (mpElement.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}

						segments.add(segment);
					}
				}

				// An equation array with no elements still produces an EqArrayProperties with an
				// empty list.
				EqArrayProperties eqProp = new EqArrayProperties(attributeSet, segments);
				itemRow.addProperty(eqProp);
			} else if (pptElement instanceof Fraction) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the numerator and segment2 the denominator; the constructor takes
				// them in that order.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Fraction mpElement = (Fraction) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.type != null) {
						if (mpElement.properties.type.value != null) {
							// The fraction type string is parsed by
							// AttributeParser.parseFractionType into an enum.
							attributeSet.putAttribute("type",
									EnumValue.of(AttributeParser.parseFractionType(mpElement.properties.type.value)));
						}
					}

					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.numerator != null) {
					if (mpElement.numerator != null) {
						if (mpElement.numerator.children != null) {
							segment1.setRow(convertElements(mpElement.numerator.children));
						}

						if (mpElement.numerator.argPr != null) {
							if (mpElement.numerator.argPr.argSize != null) {
								if (mpElement.numerator.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.numerator.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.numerator.ctrlProps != null) {
							if (mpElement.numerator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.numerator.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.denominator != null) {
					if (mpElement.denominator != null) {
						if (mpElement.denominator.children != null) {
							segment2.setRow(convertElements(mpElement.denominator.children));
						}

						if (mpElement.denominator.argPr != null) {
							if (mpElement.denominator.argPr.argSize != null) {
								if (mpElement.denominator.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.denominator.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.denominator.ctrlProps != null) {
							if (mpElement.denominator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.denominator.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				FractionProperties fracProp = new FractionProperties(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof Function) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 holds the function name and segment2 its argument.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Function mpElement = (Function) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.name != null) {
					if (mpElement.name != null) {
						if (mpElement.name.children != null) {
							segment1.setRow(convertElements(mpElement.name.children));
						}

						if (mpElement.name.argPr != null) {
							if (mpElement.name.argPr.argSize != null) {
								if (mpElement.name.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.name.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.name.ctrlProps != null) {
							if (mpElement.name.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.name.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.argument != null) {
					if (mpElement.argument != null) {
						if (mpElement.argument.children != null) {
							segment2.setRow(convertElements(mpElement.argument.children));
						}

						if (mpElement.argument.argPr != null) {
							if (mpElement.argument.argPr.argSize != null) {
								if (mpElement.argument.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.argument.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.argument.ctrlProps != null) {
							if (mpElement.argument.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.argument.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				// Function elements map to OperatorProperties2, with name first and argument
				// second.
				OperatorProperties2 fracProp = new OperatorProperties2(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof GroupCharacter) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment = new Segment();
				GroupCharacter mpElement = (GroupCharacter) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.chr != null) {
						if (mpElement.properties.chr.value != null) {
							attributeSet.putAttribute("chr", new StringValue(mpElement.properties.chr.value));
						}
					}

					if (mpElement.properties.pos != null) {
						if (mpElement.properties.pos.value != null) {
							attributeSet.putAttribute("pos",
									EnumValue.of(AttributeParser.parseTopBottom(mpElement.properties.pos.value)));
						}
					}

					if (mpElement.properties.vertJc != null) {
						if (mpElement.properties.vertJc.value != null) {
							attributeSet.putAttribute("vertJc",
									EnumValue.of(AttributeParser.parseTopBottom(mpElement.properties.vertJc.value)));
						}
					}

					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.element != null) {
					if (mpElement.element != null) {
						if (mpElement.element.children != null) {
							segment.setRow(convertElements(mpElement.element.children));
						}

						if (mpElement.element.argPr != null) {
							if (mpElement.element.argPr.argSize != null) {
								if (mpElement.element.argPr.argSize.value != null) {
									segment.setRule(IntValue2.of(mpElement.element.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.element.ctrlProps != null) {
							if (mpElement.element.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.element.ctrlProps.runProperties, tr);
								segment.setCategory(tr);
							}
						}
					}
				}

				GroupCharProperties mpProp = new GroupCharProperties(attributeSet, segment);
				itemRow.addProperty(mpProp);

			} else if (pptElement instanceof MathFractionElement) {
				// This branch mirrors Fraction but carries no type attribute; only control-run
				// properties are read.
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				MathFractionElement mpElement = (MathFractionElement) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.numerator != null) {
					if (mpElement.numerator != null) {
						if (mpElement.numerator.children != null) {
							segment1.setRow(convertElements(mpElement.numerator.children));
						}

						if (mpElement.numerator.argPr != null) {
							if (mpElement.numerator.argPr.argSize != null) {
								if (mpElement.numerator.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.numerator.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.numerator.ctrlProps != null) {
							if (mpElement.numerator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.numerator.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.denominator != null) {
					if (mpElement.denominator != null) {
						if (mpElement.denominator.children != null) {
							segment2.setRow(convertElements(mpElement.denominator.children));
						}

						if (mpElement.denominator.argPr != null) {
							if (mpElement.denominator.argPr.argSize != null) {
								if (mpElement.denominator.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.denominator.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.denominator.ctrlProps != null) {
							if (mpElement.denominator.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.denominator.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathFraction mathFrac = new MathFraction(attributeSet, segment1, segment2);
				itemRow.addProperty(mathFrac);
			} else if (pptElement instanceof MathAccentElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the base and segment2 the accent; the order differs from the
				// single-segment AccentHandler branch above.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				MathAccentElement mpElement = (MathAccentElement) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.base != null) {
					if (mpElement.base != null) {
						if (mpElement.base.children != null) {
							segment1.setRow(convertElements(mpElement.base.children));
						}

						if (mpElement.base.argPr != null) {
							if (mpElement.base.argPr.argSize != null) {
								if (mpElement.base.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.base.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.base.ctrlProps != null) {
							if (mpElement.base.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.base.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.accent != null) {
					if (mpElement.accent != null) {
						if (mpElement.accent.children != null) {
							segment2.setRow(convertElements(mpElement.accent.children));
						}

						if (mpElement.accent.argPr != null) {
							if (mpElement.accent.argPr.argSize != null) {
								if (mpElement.accent.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.accent.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.accent.ctrlProps != null) {
							if (mpElement.accent.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.accent.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathAccent mathAcc = new MathAccent(attributeSet, segment1, segment2);
				itemRow.addProperty(mathAcc);

			} else if (pptElement instanceof MatrixElement) {
				// Column definitions and rows are gathered separately; nothing here checks that
				// per-row cell counts match the column definitions.
				AttributeSet2 attributeSet = new AttributeSet2();
				List<MatrixColumn> columns = new ArrayList<MatrixColumn>();
				List<MatrixRow> rows = new ArrayList<MatrixRow>();
				MatrixElement matrixElement = (MatrixElement) pptElement;

				if (matrixElement.properties != null) {
					if (matrixElement.properties.baseJc != null) {
						if (matrixElement.properties.baseJc.value != null) {
							attributeSet.putAttribute("baseJc",
									EnumValue.of(AttributeParser.parseVerticalAlignment(matrixElement.properties.baseJc.value)));
						}
					}

					if (matrixElement.properties.plcHide != null) {
						if (matrixElement.properties.plcHide.value != null) {
							attributeSet.putAttribute("plcHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(matrixElement.properties.plcHide.value)));
						}
					}

					// Same rule as in the equation array: rSp is kept only for rSpRule 3 or 4.
					if (matrixElement.properties.rSpRule != null) {
						if (matrixElement.properties.rSpRule.value != null) {
							attributeSet.putAttribute("rSpRule", IntValue2.of(matrixElement.properties.rSpRule.value.intValue()));
							switch (matrixElement.properties.rSpRule.value.intValue()) {
							case 3:
							case 4:
								if (matrixElement.properties.rSp != null) {
									if (matrixElement.properties.rSp != null) {
										attributeSet.putAttribute("rSp", LongValue.of(matrixElement.properties.rSp.value));
									}
								}
								break;
							}
						}
					}

					// cSp is copied whenever its holder is present, without a rule check and
					// without a value null check.
					if (matrixElement.properties.cSp != null) {
						attributeSet.putAttribute("cSp", LongValue.of(matrixElement.properties.cSp.value));
					}

					// The column gap follows the rSp pattern: cGp is kept only for cGpRule 3 or 4.
					if (matrixElement.properties.cGpRule != null) {
						if (matrixElement.properties.cGpRule.value != null) {
							attributeSet.putAttribute("cGpRule", IntValue2.of(matrixElement.properties.cGpRule.value.intValue()));
							switch (matrixElement.properties.cGpRule.value.intValue()) {
							case 3:
							case 4:
								if (matrixElement.properties.cGp != null) {
									if (matrixElement.properties.cGp != null) {
										attributeSet.putAttribute("cGp", LongValue.of(matrixElement.properties.cGp.value));
									}
								}
								break;
							}
						}
					}

					if (matrixElement.properties.mcs != null) {
						if (matrixElement.properties.mcs.columns != null) {
							// Each column-definition element adds one MatrixColumn with optional
							// count and mcJc. A count above 1 is stored as given and not expanded
							// into several columns.
							for (MatrixColumnElement col : matrixElement.properties.mcs.columns) {
								MatrixColumn matrixCol = new MatrixColumn();

								if (col.properties != null) {
									if (col.properties.count != null) {
										if (col.properties.count.value != null) {
											matrixCol.putAttribute("count", IntValue2.of(col.properties.count.value.intValue()));
										}
									}

									if (col.properties.mcJc != null) {
										if (col.properties.mcJc.value != null) {
											matrixCol.putAttribute("mcJc",
													EnumValue.of(AttributeParser.parseHorizontalAlignment(col.properties.mcJc.value)));
										}
									}
								}

								columns.add(matrixCol);
							}

						}
					}

					if (matrixElement.properties.ctrlPr != null) {
						if (matrixElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(matrixElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (matrixElement.rows != null) {
					MatrixRow matrixRow;
					for (MatrixRowElement row : matrixElement.rows) {
						matrixRow = new MatrixRow();
						AttributeSet2 atSet = new AttributeSet2();

						// Every row gets a fresh TextRegistry built from the matrix-level control
						// run, the same source used for the matrix's own category. The row's
						// setProperties is called only when those run properties exist.
						if (matrixElement.properties != null && matrixElement.properties.ctrlPr != null) {
							if (matrixElement.properties.ctrlPr.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(matrixElement.properties.ctrlPr.runProperties, tr);
								atSet.setCategory(tr);
								matrixRow.setProperties(atSet);
							}
						}

						// row.cells is iterated without a null check, unlike the other argument
						// lists, so each parsed row must carry a non-null cells list.
						for (MathArg mpElement : row.cells) {
							Segment segment = new Segment();
							if (mpElement.children != null) {
								segment.setRow(convertElements(mpElement.children));
							}

							if (mpElement.argPr != null) {
								if (mpElement.argPr.argSize != null) {
									if (mpElement.argPr.argSize.value != null) {
										segment.setRule(IntValue2.of(mpElement.argPr.argSize.value.intValue()));
									}
								}
							}

							if (mpElement.ctrlProps != null) {
								if (mpElement.ctrlProps.runProperties != null) {
									TextRegistry tr = new TextRegistry();
									writeCharacterProperties(mpElement.ctrlProps.runProperties, tr);
									segment.setCategory(tr);
								}
							}

							matrixRow.addCell(segment);
						}

						rows.add(matrixRow);
					}
				}

				// The matrix gets its attribute set plus the column and row lists, both possibly
				// empty.
				MathMatrix matrix = new MathMatrix(attributeSet, columns, rows);
				itemRow.addProperty(matrix);
			} else if (pptElement instanceof NaryElement) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the operand base, segment2 the lower limit and segment3 the upper
				// limit; MathNary receives them in that order.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Segment segment3 = new Segment();
				NaryElement mpElement = (NaryElement) pptElement;

				if (mpElement.properties != null) {
					if (mpElement.properties.chr != null) {
						if (mpElement.properties.chr.value != null) {
							attributeSet.putAttribute("chr", new StringValue(mpElement.properties.chr.value));
						}
					}

					// limLoc is parsed into an enum by AttributeParser.parseLimitLocation.
					if (mpElement.properties.limLoc != null) {
						if (mpElement.properties.limLoc.value != null) {
							attributeSet.putAttribute("limLoc",
									EnumValue.of(AttributeParser.parseLimitLocation(mpElement.properties.limLoc.value)));
						}
					}

					if (mpElement.properties.grow != null) {
						if (mpElement.properties.grow.value != null) {
							attributeSet.putAttribute("grow",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.properties.grow.value)));
						}
					}

					// Hidden limits are only flagged; their segments are still built and passed
					// on.
					if (mpElement.properties.subHide != null) {
						if (mpElement.properties.subHide.value != null) {
							attributeSet.putAttribute("subHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.properties.subHide.value)));
						}
					}

					if (mpElement.properties.supHide != null) {
						if (mpElement.properties.supHide.value != null) {
							attributeSet.putAttribute("supHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.properties.supHide.value)));
						}
					}

					if (mpElement.properties.ctrlPr != null) {
						if (mpElement.properties.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.properties.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.base != null) {
					if (mpElement.base != null) {
						if (mpElement.base.children != null) {
							segment1.setRow(convertElements(mpElement.base.children));
						}

						if (mpElement.base.argPr != null) {
							if (mpElement.base.argPr.argSize != null) {
								if (mpElement.base.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.base.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.base.ctrlProps != null) {
							if (mpElement.base.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.base.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subExpression != null) {
					if (mpElement.subExpression != null) {
						if (mpElement.subExpression.children != null) {
							segment2.setRow(convertElements(mpElement.subExpression.children));
						}

						if (mpElement.subExpression.argPr != null) {
							if (mpElement.subExpression.argPr.argSize != null) {
								if (mpElement.subExpression.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.subExpression.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.subExpression.ctrlProps != null) {
							if (mpElement.subExpression.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subExpression.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.supExpression != null) {
					if (mpElement.supExpression != null) {
						if (mpElement.supExpression.children != null) {
							segment3.setRow(convertElements(mpElement.supExpression.children));
						}

						if (mpElement.supExpression.argPr != null) {
							if (mpElement.supExpression.argPr.argSize != null) {
								if (mpElement.supExpression.argPr.argSize.value != null) {
									segment3.setRule(IntValue2.of(mpElement.supExpression.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.supExpression.ctrlProps != null) {
							if (mpElement.supExpression.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.supExpression.ctrlProps.runProperties, tr);
								segment3.setCategory(tr);
							}
						}
					}
				}

				MathNary nSet = new MathNary(attributeSet, segment1, segment2, segment3);
				itemRow.addProperty(nSet);
			} else if (pptElement instanceof Phantom) {
				AttributeSet2 attributeSet = new AttributeSet2();
				Segment segment1 = new Segment();
				Phantom mpElement = (Phantom) pptElement;

				// All five phantom flags are independent on/off values stored only when present.
				if (mpElement.phantPr != null) {
					if (mpElement.phantPr.show != null) {
						if (mpElement.phantPr.show.value != null) {
							attributeSet.putAttribute("show",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.show.value)));
						}
					}

					if (mpElement.phantPr.zeroWid != null) {
						if (mpElement.phantPr.zeroWid.value != null) {
							attributeSet.putAttribute("zeroWid",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.zeroWid.value)));
						}
					}

					if (mpElement.phantPr.zeroAsc != null) {
						if (mpElement.phantPr.zeroAsc.value != null) {
							attributeSet.putAttribute("zeroAsc",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.zeroAsc.value)));
						}
					}

					if (mpElement.phantPr.zeroDesc != null) {
						if (mpElement.phantPr.zeroDesc.value != null) {
							attributeSet.putAttribute("zeroDesc",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.zeroDesc.value)));
						}
					}

					if (mpElement.phantPr.transp != null) {
						if (mpElement.phantPr.transp.value != null) {
							attributeSet.putAttribute("transp",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.phantPr.transp.value)));
						}
					}

					if (mpElement.phantPr.ctrlPr != null) {
						if (mpElement.phantPr.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.phantPr.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.base != null) {
					if (mpElement.base != null) {
						if (mpElement.base.children != null) {
							segment1.setRow(convertElements(mpElement.base.children));
						}

						if (mpElement.base.argPr != null) {
							if (mpElement.base.argPr.argSize != null) {
								if (mpElement.base.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.base.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.base.ctrlProps != null) {
							if (mpElement.base.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.base.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}

					}
				}

				// A phantom keeps one segment for its hidden or shown base.
				MathPhantom phantom = new MathPhantom(attributeSet, segment1);
				itemRow.addProperty(phantom);
			} else if (pptElement instanceof RadicalHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the degree and segment2 the radicand; degHide does not stop the
				// degree segment from being built.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				RadicalHandler mpElement = (RadicalHandler) pptElement;

				if (mpElement.radicalProps != null) {
					if (mpElement.radicalProps.degHide != null) {
						if (mpElement.radicalProps.degHide.value != null) {
							attributeSet.putAttribute("degHide",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.radicalProps.degHide.value)));
						}
					}

					if (mpElement.radicalProps.ctrlPr != null) {
						if (mpElement.radicalProps.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.radicalProps.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.degree != null) {
					if (mpElement.degree != null) {
						if (mpElement.degree.children != null) {
							segment1.setRow(convertElements(mpElement.degree.children));
						}

						if (mpElement.degree.argPr != null) {
							if (mpElement.degree.argPr.argSize != null) {
								if (mpElement.degree.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.degree.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.degree.ctrlProps != null) {
							if (mpElement.degree.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.degree.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.radicand != null) {
					if (mpElement.radicand != null) {
						if (mpElement.radicand.children != null) {
							segment2.setRow(convertElements(mpElement.radicand.children));
						}

						if (mpElement.radicand.argPr != null) {
							if (mpElement.radicand.argPr.argSize != null) {
								if (mpElement.radicand.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.radicand.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.radicand.ctrlProps != null) {
							if (mpElement.radicand.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.radicand.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathRadical fracProp = new MathRadical(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof PreScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the pre-subscript, segment2 the pre-superscript and segment3 the
				// base, and MathPreScript receives them in that order. The base comes last here
				// but first in the sub/superscript branches.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Segment segment3 = new Segment();
				PreScriptHandler mpElement = (PreScriptHandler) pptElement;

				if (mpElement.preScriptProps != null) {
					if (mpElement.preScriptProps.ctrlPr != null) {
						if (mpElement.preScriptProps.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.preScriptProps.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.preSubScript != null) {
					if (mpElement.preSubScript != null) {
						if (mpElement.preSubScript.children != null) {
							segment1.setRow(convertElements(mpElement.preSubScript.children));
						}

						if (mpElement.preSubScript.argPr != null) {
							if (mpElement.preSubScript.argPr.argSize != null) {
								if (mpElement.preSubScript.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.preSubScript.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.preSubScript.ctrlProps != null) {
							if (mpElement.preSubScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.preSubScript.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.preSuperScript != null) {
					if (mpElement.preSuperScript != null) {
						if (mpElement.preSuperScript.children != null) {
							segment2.setRow(convertElements(mpElement.preSuperScript.children));
						}

						if (mpElement.preSuperScript.argPr != null) {
							if (mpElement.preSuperScript.argPr.argSize != null) {
								if (mpElement.preSuperScript.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.preSuperScript.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.preSuperScript.ctrlProps != null) {
							if (mpElement.preSuperScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.preSuperScript.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.preBase != null) {
					if (mpElement.preBase != null) {
						if (mpElement.preBase.children != null) {
							segment3.setRow(convertElements(mpElement.preBase.children));
						}

						if (mpElement.preBase.argPr != null) {
							if (mpElement.preBase.argPr.argSize != null) {
								if (mpElement.preBase.argPr.argSize.value != null) {
									segment3.setRule(IntValue2.of(mpElement.preBase.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.preBase.ctrlProps != null) {
							if (mpElement.preBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.preBase.ctrlProps.runProperties, tr);
								segment3.setCategory(tr);
							}
						}
					}
				}

				MathPreScript fracProp = new MathPreScript(attributeSet, segment1, segment2, segment3);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof SubScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the base and segment2 the subscript.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				SubScriptHandler mpElement = (SubScriptHandler) pptElement;

				if (mpElement.subScriptProps != null) {
					if (mpElement.subScriptProps.ctrlPr != null) {
						if (mpElement.subScriptProps.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.subScriptProps.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.subBase != null) {
					if (mpElement.subBase != null) {
						if (mpElement.subBase.children != null) {
							segment1.setRow(convertElements(mpElement.subBase.children));
						}

						if (mpElement.subBase.argPr != null) {
							if (mpElement.subBase.argPr.argSize != null) {
								if (mpElement.subBase.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.subBase.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.subBase.ctrlProps != null) {
							if (mpElement.subBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subBase.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subScriptValue != null) {
					if (mpElement.subScriptValue != null) {
						if (mpElement.subScriptValue.children != null) {
							segment2.setRow(convertElements(mpElement.subScriptValue.children));
						}

						if (mpElement.subScriptValue.argPr != null) {
							if (mpElement.subScriptValue.argPr.argSize != null) {
								if (mpElement.subScriptValue.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.subScriptValue.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.subScriptValue.ctrlProps != null) {
							if (mpElement.subScriptValue.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subScriptValue.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathSubscript fracProp = new MathSubscript(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof SubSupScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the base, segment2 the subscript and segment3 the superscript.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				Segment segment3 = new Segment();
				SubSupScriptHandler mpElement = (SubSupScriptHandler) pptElement;

				if (mpElement.subSupProps != null) {
					if (mpElement.subSupProps.alnScr != null) {
						if (mpElement.subSupProps.alnScr.value != null) {
							attributeSet.putAttribute("alnScr",
									BooleanValue.valueOf(AttributeParser.parseOnOff(mpElement.subSupProps.alnScr.value)));
						}
					}

					if (mpElement.subSupProps.ctrlPr != null) {
						if (mpElement.subSupProps.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.subSupProps.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.subSupBase != null) {
					if (mpElement.subSupBase != null) {
						if (mpElement.subSupBase.children != null) {
							segment1.setRow(convertElements(mpElement.subSupBase.children));
						}

						if (mpElement.subSupBase.argPr != null) {
							if (mpElement.subSupBase.argPr.argSize != null) {
								if (mpElement.subSupBase.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.subSupBase.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.subSupBase.ctrlProps != null) {
							if (mpElement.subSupBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subSupBase.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subSupSubScript != null) {
					if (mpElement.subSupSubScript != null) {
						if (mpElement.subSupSubScript.children != null) {
							segment2.setRow(convertElements(mpElement.subSupSubScript.children));
						}

						if (mpElement.subSupSubScript.argPr != null) {
							if (mpElement.subSupSubScript.argPr.argSize != null) {
								if (mpElement.subSupSubScript.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.subSupSubScript.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.subSupSubScript.ctrlProps != null) {
							if (mpElement.subSupSubScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subSupSubScript.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.subSupSuperScript != null) {
					if (mpElement.subSupSuperScript != null) {
						if (mpElement.subSupSuperScript.children != null) {
							segment3.setRow(convertElements(mpElement.subSupSuperScript.children));
						}

						if (mpElement.subSupSuperScript.argPr != null) {
							if (mpElement.subSupSuperScript.argPr.argSize != null) {
								if (mpElement.subSupSuperScript.argPr.argSize.value != null) {
									segment3.setRule(IntValue2.of(mpElement.subSupSuperScript.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.subSupSuperScript.ctrlProps != null) {
							if (mpElement.subSupSuperScript.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.subSupSuperScript.ctrlProps.runProperties, tr);
								segment3.setCategory(tr);
							}
						}
					}
				}

				// Combined sub/superscripts are wrapped as MathScriptAlign, which is the only
				// wrapper here that also takes alnScr.
				MathScriptAlign fracProp = new MathScriptAlign(attributeSet, segment1, segment2, segment3);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof SuperScriptHandler) {
				AttributeSet2 attributeSet = new AttributeSet2();
				// segment1 is the base and segment2 the superscript.
				Segment segment1 = new Segment();
				Segment segment2 = new Segment();
				SuperScriptHandler mpElement = (SuperScriptHandler) pptElement;

				if (mpElement.superScriptProps != null) {
					if (mpElement.superScriptProps.ctrlPr != null) {
						if (mpElement.superScriptProps.ctrlPr.runProperties != null) {
							TextRegistry tr = new TextRegistry();
							writeCharacterProperties(mpElement.superScriptProps.ctrlPr.runProperties, tr);
							attributeSet.setCategory(tr);
						}
					}
				}

				if (mpElement.superBase != null) {
					if (mpElement.superBase != null) {
						if (mpElement.superBase.children != null) {
							segment1.setRow(convertElements(mpElement.superBase.children));
						}

						if (mpElement.superBase.argPr != null) {
							if (mpElement.superBase.argPr.argSize != null) {
								if (mpElement.superBase.argPr.argSize.value != null) {
									segment1.setRule(IntValue2.of(mpElement.superBase.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.superBase.ctrlProps != null) {
							if (mpElement.superBase.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.superBase.ctrlProps.runProperties, tr);
								segment1.setCategory(tr);
							}
						}
					}
				}

				if (mpElement.superScriptValue != null) {
					if (mpElement.superScriptValue != null) {
						if (mpElement.superScriptValue.children != null) {
							segment2.setRow(convertElements(mpElement.superScriptValue.children));
						}

						if (mpElement.superScriptValue.argPr != null) {
							if (mpElement.superScriptValue.argPr.argSize != null) {
								if (mpElement.superScriptValue.argPr.argSize.value != null) {
									segment2.setRule(IntValue2.of(mpElement.superScriptValue.argPr.argSize.value.intValue()));
								}
							}
						}

						if (mpElement.superScriptValue.ctrlProps != null) {
							if (mpElement.superScriptValue.ctrlProps.runProperties != null) {
								TextRegistry tr = new TextRegistry();
								writeCharacterProperties(mpElement.superScriptValue.ctrlProps.runProperties, tr);
								segment2.setCategory(tr);
							}
						}
					}
				}

				MathSuperscript fracProp = new MathSuperscript(attributeSet, segment1, segment2);
				itemRow.addProperty(fracProp);
			} else if (pptElement instanceof RunHandler) {
				// A run becomes plain text and is not a nested structure, so it ends the
				// recursion.
				TextRunList tRunList = new TextRunList();
				RunHandler pptNode = (RunHandler) pptElement;

				// Run formatting comes from drawingRunProps, not from a ctrlPr as in the
				// structured elements.
				if (pptNode.drawingRunProps != null) {
					TextRegistry tr = new TextRegistry();
					writeCharacterProperties(pptNode.drawingRunProps, tr);
					tRunList.setCategory(tr);
				}

				if (pptNode.mathTexts != null) {
					for (TextElement mathText : pptNode.mathTexts) {
						// Each non-null text piece is added as its own character entry, in order;
						// null pieces are skipped and empty strings are kept.
						if (mathText.text != null) {
							tRunList.addChar(new StringValue(mathText.text));
						}
					}
				}

				// The text run list is wrapped so it can sit in the same ItemRow as the structured
				// properties.
				MathOMathWrapper oMath = new MathOMathWrapper(tRunList);
				itemRow.addProperty(oMath);
			}
		}
		// An empty input list gives an empty row, not null.
		return itemRow;
	}
}
