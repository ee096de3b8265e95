/*
 * Loads preset shape definitions from an XML stream into a static map keyed by shape id, then
 * turns one shape's definition into path data. loadShapeDefinitions must run after setInputStream.
 * Each instance holds a shape id, a name and adjustment overrides. buildPathData looks up the
 * definition, fills the static adjustValues list, evaluates the guide formulas in order into the
 * static formulaValues list, replaces each @n in the path with its value and normalizes the
 * commas, and getPathEntries hands that string to SvgPathParser. Both value lists are static, so
 * every build rewrites state that all instances share.
 */
package com.lanrobex.office.drawing.geometry;

import com.lanrobex.office.drawing.shape.constants.ChartSeriesElement;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Getting a Path data of Autoshapes from xml defined formula .
 */

public class PresetShapeGeometry implements ShapeGeometryProvider {
	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_A = 0;
	private static final int ZERO_VALUE_B = 0;

	/**
	 * position tag in the AdjustHandle.
	 */
	private static final String POSITION_TAG = "position";
	/**
	 * polar tag in the AdjustHandle.
	 */
	private static final String POLAR_TAG = "polar";
	/**
	 * xRange tag in the AdjustHandle.
	 */
	private static final String XRANGE_TAG = "xrange";
	/**
	 * yRange tag in the AdjustHandle.
	 */
	private static final String YRANGE_TAG = "yrange";
	/**
	 * switch tag in the AdjustHandle.
	 */
	private static final String SWITCH_TAG = "switch";

	/**
	 * default size of a autoshape.
	 */
	private static final int DEFAULT_WIDTH = 21600;
	private static final int DEFAULT_HEIGHT = 21600;

	/**
	 * Source read by loadShapeDefinitions; set it with setInputStream before loading, and after
	 * the parse reaches the end of the document it is closed and set back to null.
	 */
	private static InputStream xmlInput; 

	/**
	 * attribute count of a shape tag that carries all optional attributes.
	 */
	private static final int PARSE_DEPTH = 5;

	/**
	 * tag name @param SHAPE_TAG : shape @param PATH_TAG: path @param
	 * GUIDE_FORMULAS_TAG : guideFormulas @param ADJUSTMENT_VALUES_TAG:
	 * adjustmentValues @param CONNECTOR_LOCATIONS_TAG: connectorLocations
	 * @param CONNECTOR_ANGLES_TAG : connectorAngles @param TEXT_BOX_RECTANGLE_TAG:
	 * textBoxRectangle @param HANDLE_TAG: handle @param LIMO_TAG : limo
	 */
	private static final String SHAPE_TAG = "shape";
	private static final String PATH_TAG = "path";
	private static final String GUIDE_FORMULAS_TAG = "guideFormulas";
	private static final String ADJUSTMENT_VALUES_TAG = "adjustmentValues";
	private static final String CONNECTOR_LOCATIONS_TAG = "connectorLocations";
	private static final String CONNECTOR_ANGLES_TAG = "connectorAngles";
	private static final String TEXT_BOX_RECTANGLE_TAG = "textBoxRectangle";
	private static final String HANDLE_TAG = "handle";
	private static final String LIMO_TAG = "limo";

	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_L = 0;

	/**
	 * attribute name @param ID_ATTR: id ,int @param ONE_VALUE : 1 @param
	 * NAME_ATTR: name @param TWO_VALUE : 2 @param CONCENTRIC_FILL_ATTR:
	 * shapedConcentricFill @param THREE_VALUE : 3,@param JOINS_ATTR: joins
	 * ,@param FOUR_VALUE: 4,@param ENDCAPS_ATTR: endcaps
	 */
	private static final String ID_ATTR = "id";
	/**
	 * The int constants are attribute positions: loadShapeDefinitions reads a shape tag's
	 * attributes by index, with id at 0, name at 1 and, when there are exactly PARSE_DEPTH
	 * attributes, concentric fill, joins and endcaps at 2, 3 and 4.
	 */
	private static final int ONE_VALUE = 1;
	private static final String NAME_ATTR = "name";
	private static final int TWO_VALUE = 2;
	private static final String CONCENTRIC_FILL_ATTR = "shapedConcentricFill";
	private static final int THREE_VALUE = 3;
	private static final String JOINS_ATTR = "joins";
	private static final int FOUR_VALUE = 4;
	private static final String ENDCAPS_ATTR = "endcaps";

	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_V = 0;

	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_W = 0;

	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_X = 0;

	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_Y = 0;

	/**
	 * zero value.
	 */
	private static final int ZERO_VALUE_Z = 0;

	/**
	 * names of the formula operators, indexed as in applyOperator.
	 */
	private static final String[] FORMULA_OPERATORS = { "sum", "prod", "mid",
			"abs", "min", "max", "if", "sqrt", "mod", "sin", "cos", "tan",
			"atan2", "sinatan2", "cosatan2", "sumangle", "ellipse", "val" };

	/**
	 * a list to store the value of the formula .
	 */
	private static ArrayList<Double> formulaValues = new ArrayList<Double>();
	/**
	 * a list to store the adjustment values of the current shape.
	 */
	private static ArrayList<Integer> adjustValues = new ArrayList<Integer>();
	/**
	 * a map from each path command to its operand count.
	 */
	public static final HashMap<String, Integer> OPERAND_COUNTS = new HashMap<String, Integer>();
	static {
		// Each entry is the number of numeric operands after that command, e.g. "c" takes three
		// x,y pairs (6) and "at" takes four pairs (8).
		OPERAND_COUNTS.put("m", 2);
		OPERAND_COUNTS.put("l", 2);
		OPERAND_COUNTS.put("c", 6);
		OPERAND_COUNTS.put("x", 0);
		OPERAND_COUNTS.put("e", 0);
		OPERAND_COUNTS.put("t", 2);
		OPERAND_COUNTS.put("r", 2);
		OPERAND_COUNTS.put("v", 6);
		OPERAND_COUNTS.put("nf", 0);
		OPERAND_COUNTS.put("ns", 0);
		OPERAND_COUNTS.put("ae", 6);
		OPERAND_COUNTS.put("al", 6);
		OPERAND_COUNTS.put("at", 8);
		OPERAND_COUNTS.put("ar", 8);
		OPERAND_COUNTS.put("wa", 8);
		OPERAND_COUNTS.put("wr", 8);
		OPERAND_COUNTS.put("qx", 2);
		OPERAND_COUNTS.put("qy", 2);
		OPERAND_COUNTS.put("qb", 4);
	}

	/**
	 * Filled by loadShapeDefinitions or replaced wholesale by setShapeDefinitions; buildPathData
	 * returns null for any shape id that has no entry here.
	 */
	private static HashMap<Short, ShapeDefinition> shapeDefinitions = new HashMap<Short, ShapeDefinition>();

	private String shapeName;
	private short shapeId;
	/**
	 * Maps an adjust-value index to the value that replaces the definition's default; keys must be
	 * below the padded list size (at least 10), or buildPathData returns null.
	 */
	private HashMap<Integer, Integer> adjustments;

	public PresetShapeGeometry() {

	}

	/**
	 * The name is derived from the id through ChartSeriesElement, so both fields describe the same
	 * shape.
	 */
	public PresetShapeGeometry(short shapeId,
			HashMap<Integer, Integer> adjustments) {
		this();
		this.shapeId = shapeId;
		this.shapeName = ChartSeriesElement.getShapeName(shapeId);
		this.adjustments = adjustments;
	}

	/**
	 * The name is normalized first, and the id is then looked up from that normalized name.
	 */
	public PresetShapeGeometry(String shapeName,
			HashMap<Integer, Integer> adjustments) {
		this();
		this.shapeName = normalizeName(shapeName);
		this.shapeId = ChartSeriesElement.getShapeId(this.shapeName);
		this.adjustments = adjustments;
	}

	@Override
	public List<ShapeGeometryProvider.PathEntry> getPathEntries() {
		String pathString = buildPathData();
		SvgPathParser pathParser = new SvgPathParser();
		List<ShapeGeometryProvider.PathEntry> paths = pathParser
				.parse(pathString);
		return paths;
	}

	/**
	 * buildPathData checks this first and returns null when the id is negative, the name is null
	 * or the adjustments map is null.
	 */
	public boolean isValid() {
		return shapeId >= 0 && shapeName != null
				&& shapeName.trim().length() >= 0 && adjustments != null;
	}

	/**
	 * Maps three short names to longer ones, then upper-cases the first character, e.g.
	 * "roundRect" becomes "RoundRectangle" and "star5" becomes "Star5"; an empty string throws
	 * StringIndexOutOfBoundsException.
	 */
	private String normalizeName(String n) {
		if ("rect".equals(n)) {
			n = "rectangle";
		} else if ("roundRect".equals(n)) {
			n = "roundRectangle";
		} else if ("rightArrow".equals(n)) {
			n = "arrow";
		}
		return n.substring(0, 1).toUpperCase() + n.substring(1);
	}

	public String getPathData() {
		return this.buildPathData();
	}

	/**
	 * Returns null when the instance is invalid, when the id has no definition, when the
	 * definition's path is empty, or when the adjustment values can't be built; a bad guide
	 * formula throws out of this method instead.
	 */
	public String buildPathData() {
		ShapeDefinition shapeDef = null;
		String pathString = null;
		String guideString = null;
		String[] adjustStrings = null;
		String pathData = null;
		StringBuilder normalPathData = null;

		// When invalid, control falls through to the final return, and pathData is still null
		// there.
		if (isValid()) {
			Short key = new Short(shapeId);
			shapeDef = shapeDefinitions.get(key);
			if (shapeDef == null) {
				return null;
			} else {
				if (!"".equals(shapeDef.getPath())) {
					pathString = shapeDef.getPath();
					guideString = shapeDef.getGuideFormulas();

					// Empty tokens become 0, so "5400,,10800" gives [5400, 0, 10800]; String.split
					// drops trailing empty tokens, and an empty string gives a single 0.
					adjustStrings = shapeDef.getAdjustmentValues().split(",");
					adjustValues = new ArrayList<Integer>();
					try {
						for (String str : adjustStrings) {
							adjustValues.add("".equals(str) ? ZERO_VALUE_A
									: Integer.parseInt(str));
						}
						// Pads the list to ten entries so that #0..#9 in formulas and override
						// keys up to 9 resolve, e.g. three defaults get seven zeros appended.
						int n = adjustValues.size();
						for (int i = ZERO_VALUE_B; i < 10 - n; i++) {
							adjustValues.add(ZERO_VALUE_B);
						}
						// An override key at or beyond the list size throws
						// IndexOutOfBoundsException; that exception, like a non-numeric default,
						// is caught below and yields null.
						for (Integer key1 : this.adjustments.keySet()) {
							adjustValues.set(key1, this.adjustments.get(key1));
						}
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}

					// Must run before substitution, because the @n references in the path index
					// into formulaValues.
					parseFormulas(guideString);
					// Each match is one or two lowercase command letters followed by a run of
					// digits, commas, '@', '/' and '-'; characters outside any match, such as
					// spaces, are left out of the result.
					Pattern pathRegex = Pattern
							.compile("[a-z][a-z]?[///-]?[///,@0-9///-]*");
					Pattern formulaRegex = Pattern.compile("@[0-9]+");
					Matcher pathMatcher = pathRegex.matcher(pathString);
					normalPathData = new StringBuilder();
					String segment = null;
					while (pathMatcher.find()) {
						segment = pathMatcher.group();
						Matcher formulaMatcher = formulaRegex.matcher(segment);
						while (formulaMatcher.find()) {
							String formulaName = formulaMatcher.group();
							int formulaNumber = Integer.parseInt(formulaName
									.substring(1));
							// An @n directly after a command letter is replaced by its value
							// alone, e.g. "m@2" with value 5400.0 becomes "m5400.0"; anywhere else
							// the value is put in with a leading comma.
							if (segment
									.charAt(formulaMatcher.start() - 1) >= 'a'
									&& segment
											.charAt(formulaMatcher.start()
													- 1) <= 'z') {
								segment = segment.replaceFirst(formulaName,
										Double.toString(formulaValues
												.get(formulaNumber)));
							} else if (segment
									.charAt(formulaMatcher.start() - 1) >= 'A'
									&& segment
											.charAt(formulaMatcher.start()
													- 1) <= 'Z') {
								segment = segment.replaceFirst(formulaName,
										Double.toString(formulaValues
												.get(formulaNumber)));
							} else {

								segment = segment.replaceFirst(formulaName,
										",".concat(Double
												.toString(formulaValues
														.get(formulaNumber))));
							}
						}

						normalPathData.append(segment);
						segment = null;
					}
					// Command letters still need commas around them before SvgPathParser gets the
					// string.
					return normalizePathData(normalPathData.toString());
				} else {
					return null;
				}
			}
		}
		return pathData;
	}

	private void parseFormulas(String s) {
		String[] lines = s.split(";");
		formulaValues = new ArrayList<Double>();
		for (String line : lines) {
			formulaValues.add(evaluateFormula(line));
		}
	}

	/**
	 * A formula is "operator a b c" split on single spaces; an operand that is absent keeps -1.0,
	 * as do all operands after it, and an unknown operator gives -1.0. Example: "sum #0 0 10" with
	 * #0 = 5400 gives 5400 + 0 - 10 = 5390.
	 */
	private double evaluateFormula(String implStr) {
		String[] tmp = implStr.split(" ");
		double a = -1.0, b = -1.0, c = -1.0;
		try {
			a = resolveOperand(tmp[1]);
			b = resolveOperand(tmp[2]);
			c = resolveOperand(tmp[3]);
		} catch (ArrayIndexOutOfBoundsException e) {
			// missing operands keep -1.0
		}

		// find operator
		double ret = -1.0;
		for (int i = 0; i < FORMULA_OPERATORS.length; i++) {
			if (FORMULA_OPERATORS[i].equals(tmp[0])) {
				ret = applyOperator(i, a, b, c);
				break;
			}
		}
		return ret;
	}

	private double resolveOperand(String op) {
		double ret = DEFAULT_WIDTH;
		if (op.startsWith("@")) {
			int idx = Integer.parseInt(op.substring(1));
			ret = formulaValues.get(idx);
		} else if (op.startsWith("#")) {
			int adjIdx = Integer.parseInt(op.substring(1));
			ret = adjustValues.get(adjIdx);
		} else if ("width".equals(op) || "height".equals(op)) {
			// do nothing
		} else {
			ret = Double.parseDouble(op);
		}
		return ret;
	}

	/**
	 * opIdx is the position of the operator name in FORMULA_OPERATORS, so the case numbers must
	 * stay in step with that array.
	 */
	private double applyOperator(int opIdx, double a, double b, double c) {
		double ret = -1.0;
		switch (opIdx) {
		case 0:
			ret = a + b - c;
			break;
		case 1:
			// prod: a * b / c, e.g. 21600 * 1 / 2 = 10800; a c of 0 gives an infinite or NaN
			// double, with no exception.
			ret = a * b / c;
			break;
		case 2:
			ret = (a + b) / 2;
			break;
		case 3:
			ret = Math.abs(a);
			break;
		case 4:
			ret = Math.min(a, b);
			break;
		case 5:
			ret = Math.max(a, b);
			break;
		case 6:
			// if: b when a is strictly positive, else c, so a = 0 selects c.
			ret = (a > 0.0) ? b : c;
			break;
		case 7:
			ret = Math.sqrt(a);
			break;
		case 8:
			// mod: the length of the vector (a, b, c), e.g. 3, 4, 0 gives 5.
			ret = Math.sqrt(a * a + b * b + c * c);
			break;
		case 9:
			// sin, cos and tan take b in radians, scaled by a.
			ret = a * Math.sin(b);
			break;
		case 10:
			ret = a * Math.cos(b);
			break;
		case 11:
			ret = a * Math.tan(b);
			break;
		case 12:
			// atan2 takes y from b and x from a, the reverse of the operand order.
			ret = Math.atan2(b, a);
			break;
		case 13:
			ret = a * Math.sin(Math.atan2(c, b));
			break;
		case 14:
			ret = a * Math.cos(Math.atan2(c, b));
			break;
		case 15:
			// degrees to radians
			double baseValue = b * 0.017453292519943295;
			// sumangle: a + (b - c) degrees converted to radians, e.g. a = 0, b = 90, c = 0 gives
			// about 1.5708.
			ret = baseValue - 0.017453292519943295 * c + a;
			break;
		case 16:
			// ellipse: c * sqrt(1 - (a/b)^2), e.g. a = 3, b = 5, c = 10 gives 10 * 0.8 = 8.
			ret = c * (Math.sqrt(1 - (a / b) * (a / b)));
			break;
		case 17:
			ret = a;
			break;
		default:
			ret = -1;
		}
		return ret;
	}

	// Puts a comma after each command and before a command that follows a
	// number, and a zero where a command is followed directly by a comma.
	public String normalizePathData(String pathData) {
		String ret = pathData;
		ret = ret.replaceAll(" ", "");
		// Turns full-width commas into ASCII commas, so both kinds act as separators in the steps
		// below.
		ret = ret.replaceAll("，", ",");
		StringBuilder sb = new StringBuilder();
		for (int i = ZERO_VALUE_W; i < ret.length(); i++) {
			char c = ret.charAt(i);
			switch (c) {
			// Single-letter commands get a comma before them when a digit precedes them, and one
			// after them always, e.g. "m0,0l5,5" becomes "m,0,0,l,5,5".
			case 'm':
			case 'l':
			case 'c':
			case 'x':
			case 'e':
			case 't':
			case 'r':
			case 'v':
				if (i > ZERO_VALUE_X && ret.charAt(i - 1) >= '0'
						&& ret.charAt(i - 1) <= '9') {
					sb.append(',');
				}
				sb.append(c);
				sb.append(',');
				if (i < ret.length() - 1
						&& (ret.charAt(i + 1) >= '0' && ret.charAt(i + 1) <= '9' || ret
								.charAt(i + 1) == '-')) {
					// do nothing
				} else if (i < ret.length() - 1 && ret.charAt(i + 1) == ',') {
					// A command followed directly by a comma gets a 0 operand, so "l,5" becomes
					// "l,0,5".
					sb.append(ZERO_VALUE_Y);
				} else {
					// do nothing
				}
				break;
			// Two-letter commands copy both letters and then a comma, and i++ skips the second
			// letter; a command letter at the very end of the string throws
			// StringIndexOutOfBoundsException.
			case 'q':
			case 'w':
			case 'a':
			case 'n':
				if (i > ZERO_VALUE_Z && ret.charAt(i - 1) >= '0'
						&& ret.charAt(i - 1) <= '9') {
					sb.append(',');
				}
				sb.append(c);
				sb.append(ret.charAt(i + 1));
				sb.append(',');
				// Same rule as for single-letter commands, but the character checked is two places
				// ahead.
				if (i < ret.length() - 2
						&& (ret.charAt(i + 2) >= '0' && ret.charAt(i + 2) <= '9' || ret
								.charAt(i + 2) == '-')) {
					// do nothing
				} else if (i < ret.length() - 2 && ret.charAt(i + 2) == ',') {
					sb.append(ZERO_VALUE_A);
				} else {
					// do nothing
				}
				i++;
				break;
			default:
				sb.append(c);
				break;
			}
		}
		ret = sb.toString();
		return ret;
	}

	public short getId() {
		return shapeId;
	}

	public void setId(short id) {
		this.shapeId = id;
	}

	public String getName() {
		return shapeName;
	}

	public void setName(String name) {
		this.shapeName = name;
	}

	public HashMap<Integer, Integer> getAdjustments() {
		return adjustments;
	}

	public void setAdjustments(HashMap<Integer, Integer> adjustments) {
		this.adjustments = adjustments;
	}

	public static InputStream getInputStream() {
		return xmlInput;
	}

	/**
	 * Must be called before loadShapeDefinitions; the stream is read as UTF-8.
	 */
	public static void setInputStream(InputStream is) {
		xmlInput = is;
	}

	public static HashMap<Short, ShapeDefinition> getShapeDefinitions() {
		return shapeDefinitions;
	}

	/**
	 * Replaces the map used by every instance at once.
	 */
	public static void setShapeDefinitions(
			HashMap<Short, ShapeDefinition> shapeDefinitions) {
		PresetShapeGeometry.shapeDefinitions = shapeDefinitions;
	}

	/**
	 * Pull-parses the stream: a shape start tag opens a new definition, child tags fill it in, and
	 * the shape end tag stores it. Parse and I/O errors are printed and swallowed, and definitions
	 * stored before the error stay in the map.
	 */
	public static void loadShapeDefinitions() {
		try {
			XmlPullParserFactory factory = null;
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = null;
			parser = factory.newPullParser();
			parser.setInput(xmlInput, "UTF-8");

			int xmlBlockType = parser.getEventType();
			ShapeDefinition shapeDefinition = null;
			while (xmlBlockType != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName();
				switch (xmlBlockType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (SHAPE_TAG.equals(name)) {
						shapeDefinition = new ShapeDefinition();
						// The first attribute must be id, or the definition gets none of its
						// attributes; each name is checked before its value is used, so a value at
						// an unexpected position is skipped.
						String attributeTitle = parser.getAttributeName(0);
						if (attributeTitle.equals(ID_ATTR)) {
							int attributeCount = parser.getAttributeCount();
							shapeDefinition.setId(Short.parseShort(parser
									.getAttributeValue(0)));
							if (parser.getAttributeName(ONE_VALUE)
									.equals(NAME_ATTR)) {
								shapeDefinition.setName(parser
										.getAttributeValue(ONE_VALUE));
							}
							if (attributeCount == PARSE_DEPTH) {
								if (parser.getAttributeName(TWO_VALUE).equals(
										CONCENTRIC_FILL_ATTR)) {
									shapeDefinition
											.setConcentricFill(parser
													.getAttributeValue(TWO_VALUE));
								}
								if (parser.getAttributeName(THREE_VALUE)
										.equals(JOINS_ATTR)) {
									shapeDefinition.setJoins(parser
											.getAttributeValue(THREE_VALUE));
								}
								if (parser.getAttributeName(FOUR_VALUE).equals(
										ENDCAPS_ATTR)) {
									shapeDefinition.setEndcaps(parser
											.getAttributeValue(FOUR_VALUE));
								}
							}
						}
					} else if (PATH_TAG.equals(name)) {
						// Child tags read only their first attribute and store it on the
						// definition opened by the most recent shape tag.
						shapeDefinition.setPath(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else if (GUIDE_FORMULAS_TAG.equals(name)) {
						shapeDefinition.setGuideFormulas(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else if (ADJUSTMENT_VALUES_TAG.equals(name)) {
						shapeDefinition.setAdjustmentValues(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else if (CONNECTOR_LOCATIONS_TAG.equals(name)) {
						shapeDefinition.setConnectorLocations(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else if (CONNECTOR_ANGLES_TAG.equals(name)) {
						shapeDefinition.setConnectorAngles(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else if (TEXT_BOX_RECTANGLE_TAG.equals(name)) {
						shapeDefinition.setTextBoxRectangle(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else if (HANDLE_TAG.equals(name)) {
						int attributeCount = parser.getAttributeCount();
						// Each attribute is matched against the five handle attribute names;
						// attributes with other names are ignored.
						for (int i = 0; i != attributeCount; i++) {
							AdjustHandle adjustHandle = new AdjustHandle();
							if (POSITION_TAG.equals(parser.getAttributeName(i))) {
								adjustHandle.setPosition(parser
										.getAttributeValue(i));
							} else if (POLAR_TAG.equals(parser
									.getAttributeName(i))) {
								adjustHandle.setPolar(parser
										.getAttributeValue(i));
							} else if (XRANGE_TAG.equals(parser
									.getAttributeName(i))) {
								adjustHandle.setXRange(parser
										.getAttributeValue(i));
							} else if (YRANGE_TAG.equals(parser
									.getAttributeName(i))) {
								adjustHandle.setYRange(parser
										.getAttributeValue(i));
							} else if (SWITCH_TAG.equals(parser
									.getAttributeName(i))) {
								adjustHandle.setSwitch(parser
										.getAttributeValue(i));
							} else {
								// do nothing
							}
							shapeDefinition.addHandle(adjustHandle);
						}
					} else if (LIMO_TAG.equals(name)) {
						shapeDefinition.setLimo(parser
								.getAttributeValue(ZERO_VALUE_L));
					} else {
						// do nothing
					}
					break;
				case XmlPullParser.END_TAG:
					if (SHAPE_TAG.equals(name)) {
						// Keyed by the parsed id; a later shape with the same id replaces the
						// earlier one.
						shapeDefinitions.put(
								new Short(shapeDefinition.getId()),
								shapeDefinition);
						shapeDefinition = null;
					}
					break;
				}
				xmlBlockType = parser.next();
			}
			// Only reached after END_DOCUMENT, so a second load needs a new setInputStream call.
			xmlInput.close();
			xmlInput = null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Fields default to "" rather than null, so buildPathData's empty-path check covers shapes
	 * that have no path tag; id stays -1 when no id attribute is read.
	 */
	public static class ShapeDefinition {
		private short id = -1;
		private String name = "";
		private String concentricFill = "";
		private String joins = "";
		private String endcaps = "";
		private String path = "";
		private String guideFormulas = "";
		private String adjustmentValues = "";
		private String connectorLocations = "";
		private String connectorAngles = "";
		private String textBoxRectangle = "";
		private AdjustHandle[] handles = null;
		private int handleCount = 0;
		private String limo = "";

		/**
		 * Grows the array by one slot per call, copying the old contents over, and handleCount
		 * stays equal to the number of handles added.
		 */
		public void addHandle(AdjustHandle handle) {
			if (this.handles == null && handleCount == 0) {
				this.handles = new AdjustHandle[handleCount + 1];
			} else {
				int newHandleCount = handleCount + 1;
				AdjustHandle[] tmp = this.handles;
				this.handles = new AdjustHandle[newHandleCount];
				System.arraycopy(tmp, 0, this.handles, 0, tmp.length);
			}
			this.handles[handleCount] = handle;
			handleCount++;
		}

		public ShapeDefinition() {
		};

		public void setId(short shapeId) {
			this.id = shapeId;
		}

		public short getId() {
			return this.id;
		}

		public void setName(String shapeName) {
			this.name = shapeName;
		}

		public String getName() {
			return name;
		}

		public void setConcentricFill(String concentricFill) {
			this.concentricFill = concentricFill;
		}

		public String getConcentricFill() {
			return concentricFill;
		}

		public void setJoins(String joins) {
			this.joins = joins;
		}

		public String getJoins() {
			return joins;
		}

		public void setEndcaps(String endcaps) {
			this.endcaps = endcaps;
		}

		public String getEndcaps() {
			return endcaps;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getPath() {
			return path;
		}

		public void setGuideFormulas(String g) {
			this.guideFormulas = g;
		}

		public String getGuideFormulas() {
			return guideFormulas;
		}

		public void setAdjustmentValues(String adjustmentValues) {
			this.adjustmentValues = adjustmentValues;
		}

		public String getAdjustmentValues() {
			return adjustmentValues;
		}

		public void setConnectorLocations(String connectorLocations) {
			this.connectorLocations = connectorLocations;
		}

		public String getConnectorLocations() {
			return connectorLocations;
		}

		public void setConnectorAngles(String connectorAngles) {
			this.connectorAngles = connectorAngles;
		}

		public String getConnectorAngles() {
			return connectorAngles;
		}

		public void setTextBoxRectangle(String tbr) {
			this.textBoxRectangle = tbr;
		}

		public String getTextBoxRectangle() {
			return textBoxRectangle;
		}

		public void setHandles(AdjustHandle[] handles) {
			this.handles = handles;
		}

		public AdjustHandle[] getHandles() {
			return handles;
		}

		public void setHandleCount(int count) {
			this.handleCount = count;
		}

		public int getHandleCount() {
			return handleCount;
		}

		public void setLimo(String limo) {
			this.limo = limo;
		}

		public String getLimo() {
			return limo;
		}
	}

	/** attributes of an adjust handle of a shape. */
	public static class AdjustHandle {
		private String positionValue = "";
		private String polarValue = "";
		private String xRangeValue = "";
		private String yRangeValue = "";
		private String switchValue = "";

		public void setPosition(String position) {
			this.positionValue = position;
		}

		public String getPosition() {
			return positionValue;
		}

		public void setPolar(String polar) {
			this.polarValue = polar;
		}

		public String getPolar() {
			return polarValue;
		}

		public void setXRange(String xrange) {
			this.xRangeValue = xrange;
		}

		public String getXRange() {
			return xRangeValue;
		}

		public void setYRange(String range) {
			this.yRangeValue = range;
		}

		public String getYRange() {
			return yRangeValue;
		}

		public void setSwitch(String s) {
			this.switchValue = s;
		}

		public String getSwitch() {
			return switchValue;
		}
	}
}
