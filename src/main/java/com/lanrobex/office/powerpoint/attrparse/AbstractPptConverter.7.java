package com.lanrobex.office.powerpoint.attrparse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.PartName;
import com.lanrobex.office.powerpoint.chart.cache.CacheProvider;
import com.lanrobex.office.powerpoint.chart.cache.CacheProviderImpl;
import com.lanrobex.office.powerpoint.chart.cache.NumberCache;
import com.lanrobex.office.powerpoint.chart.cache.NumberData;
import com.lanrobex.office.powerpoint.chart.cache.StringCache;
import com.lanrobex.office.powerpoint.chart.cache.StringData;
import com.lanrobex.office.powerpoint.chart.cache.StringDataCache;
import com.lanrobex.office.powerpoint.chart.cache.StringLiteralCache;
import com.lanrobex.office.powerpoint.chart.data.NumberReference;
import com.lanrobex.office.powerpoint.chart.data.ValueReference;
import com.lanrobex.office.powerpoint.chart.model.BarSeries;
import com.lanrobex.office.powerpoint.chart.model.LineSeries;
import com.lanrobex.office.powerpoint.chart.model.NumData;
import com.lanrobex.office.powerpoint.chart.model.PieSeries;
import com.lanrobex.office.powerpoint.chart.model.SeriesText;

/**
 * Converts the data sources of chart series into cache providers.
 */
public abstract class AbstractPptConverter {

	protected PPTContext context;
	protected EntityStore partStore;

	/**
	 * Bar series values become either a literal number cache or a formula reference with its
	 * optional cached numbers.
	 */
	public CacheProvider<NumberData> convertFill(BarSeries series, PartName partName) {
		CacheProvider<NumberData> result = null;
		if (series.values != null) {
			// without a reference the values are stored as literals
			if (series.values.numRef == null) {
				StringLiteralCache fc2;
				if (series.values.numLit.formatCode != null) {
					fc2 = new StringLiteralCache(series.values.numLit.formatCode.text);
				} else {
					fc2 = new StringLiteralCache();
				}
				for (int i = 0; i < series.values.numLit.points.size(); i++) {
					NumberData cd = null;
					if (series.values.numLit.points.get(i).formatCode != null) {
						// The value text is parsed with Double.parseDouble, so text that is not a
						// number throws NumberFormatException and stops the whole conversion.
						cd = new NumberData(series.values.numLit.points.get(i).formatCode, Double.parseDouble(series.values.numLit.points.get(i).value.text));
					} else {
						cd = new NumberData(Double.parseDouble(series.values.numLit.points.get(i).value.text));
					}
					// Points are keyed by their own index, not by list position, so gaps stay as
					// gaps and a repeated index leaves whichever entry the cache keeps for a
					// repeated key.
					fc2.put( (int) series.values.numLit.points.get(i).index, cd);
				}
				// Literal values return at once as a NumberCache; only referenced values are
				// wrapped in a NumberReference below.
				return new NumberCache(fc2);
			} else {
				// The part is resolved before the formula is read, so every referenced branch goes
				// through resolveFile even when no cache is present.
				resolveFile(partName);
				String ref = series.values.numRef.formula.text;

				CacheProviderImpl cache2 = null;
				// Without a cached copy the reference is still built, with a null cache, so
				// callers must handle a reference that has no data yet.
				if (series.values.numRef.numCache != null) {
					{
						NumData ch = series.values.numRef.numCache;
						StringLiteralCache fc;
						if (ch.formatCode != null) {
							fc = new StringLiteralCache(ch.formatCode.text);
						} else {
							fc = new StringLiteralCache();
						}
						for (int i = 0; i < ch.points.size(); i++) {
							NumberData cd = null;
							if (ch.points.get(i).formatCode != null) {
								cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.text));
							} else {
								cd = new NumberData(Double.parseDouble(ch.points.get(i).value.text));
							}
							fc.put( (int) ch.points.get(i).index, cd);
						}
						cache2 = new CacheProviderImpl<>(fc);
					}
				}

				// The first argument is always null here; only the formula text and the optional
				// cache are supplied.
				result = new NumberReference(null, ref, cache2);
			}
		}
		// Null when the series has no values at all.
		return result;
	}

	/**
	 * Same conversion as the bar overload, applied to the values of a line series.
	 */
	public CacheProvider<NumberData> convertFill(LineSeries series, PartName partName) {
		CacheProvider<NumberData> result = null;
		if (series.values != null) {
			// without a reference the values are stored as literals
			if (series.values.numRef == null) {
				StringLiteralCache fc2;
				if (series.values.numLit.formatCode != null) {
					fc2 = new StringLiteralCache(series.values.numLit.formatCode.text);
				} else {
					fc2 = new StringLiteralCache();
				}
				for (int i = 0; i < series.values.numLit.points.size(); i++) {
					NumberData cd = null;
					if (series.values.numLit.points.get(i).formatCode != null) {
						cd = new NumberData(series.values.numLit.points.get(i).formatCode, Double.parseDouble(series.values.numLit.points.get(i).value.text));
					} else {
						cd = new NumberData(Double.parseDouble(series.values.numLit.points.get(i).value.text));
					}
					fc2.put( (int) series.values.numLit.points.get(i).index, cd);
				}
				return new NumberCache(fc2);
			} else {
				resolveFile(partName);
				String ref = series.values.numRef.formula.text;

				CacheProviderImpl cache2 = null;
				if (series.values.numRef.numCache != null) {
					{
						NumData ch = series.values.numRef.numCache;
						StringLiteralCache fc;
						if (ch.formatCode != null) {
							fc = new StringLiteralCache(ch.formatCode.text);
						} else {
							fc = new StringLiteralCache();
						}
						for (int i = 0; i < ch.points.size(); i++) {
							NumberData cd = null;
							if (ch.points.get(i).formatCode != null) {
								cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.text));
							} else {
								cd = new NumberData(Double.parseDouble(ch.points.get(i).value.text));
							}
							fc.put( (int) ch.points.get(i).index, cd);
						}
						cache2 = new CacheProviderImpl<>(fc);
					}
				}

				result = new NumberReference(null, ref, cache2);
			}
		}
		return result;
	}

	/**
	 * Same conversion as the bar overload, applied to the values of a pie series.
	 */
	public CacheProvider<NumberData> convertFill(PieSeries series, PartName partName) {
		CacheProvider<NumberData> result = null;
		if (series.values != null) {
			// without a reference the values are stored as literals
			if (series.values.numRef == null) {
				StringLiteralCache fc2;
				if (series.values.numLit.formatCode != null) {
					fc2 = new StringLiteralCache(series.values.numLit.formatCode.text);
				} else {
					fc2 = new StringLiteralCache();
				}
				for (int i = 0; i < series.values.numLit.points.size(); i++) {
					NumberData cd = null;
					if (series.values.numLit.points.get(i).formatCode != null) {
						cd = new NumberData(series.values.numLit.points.get(i).formatCode, Double.parseDouble(series.values.numLit.points.get(i).value.text));
					} else {
						cd = new NumberData(Double.parseDouble(series.values.numLit.points.get(i).value.text));
					}
					fc2.put( (int) series.values.numLit.points.get(i).index, cd);
				}
				return new NumberCache(fc2);
			} else {
				resolveFile(partName);
				String ref = series.values.numRef.formula.text;

				CacheProviderImpl cache2 = null;
				if (series.values.numRef.numCache != null) {
					{
						NumData ch = series.values.numRef.numCache;
						StringLiteralCache fc;
						if (ch.formatCode != null) {
							fc = new StringLiteralCache(ch.formatCode.text);
						} else {
							fc = new StringLiteralCache();
						}
						for (int i = 0; i < ch.points.size(); i++) {
							NumberData cd = null;
							if (ch.points.get(i).formatCode != null) {
								cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.text));
							} else {
								cd = new NumberData(Double.parseDouble(ch.points.get(i).value.text));
							}
							fc.put( (int) ch.points.get(i).index, cd);
						}
						cache2 = new CacheProviderImpl<>(fc);
					}
				}

				result = new NumberReference(null, ref, cache2);
			}
		}
		return result;
	}

	/**
	 * Series text becomes a string reference when strRef is set; otherwise a plain value becomes a
	 * one-entry cache; with neither, the result is null.
	 */
	public CacheProvider convertEffect(SeriesText st, PartName partName) {
		CacheProvider result = null;
		// A reference takes precedence over a plain value when both are present.
		if (st.strRef != null) {
			resolveFile(partName);
			String ref = st.strRef.formula.text;
			if (st.strRef.strCache != null) {
				StringCache fc = new StringCache();
				// String points are keyed by their stored index, the same as number points.
				for (int i = 0; i < st.strRef.strCache.points.size(); i++) {
					StringData cd = new StringData(st.strRef.strCache.points.get(i).value.text);
					fc.put( (int) st.strRef.strCache.points.get(i).index, cd);
				}
				CacheProviderImpl cache = new CacheProviderImpl<>(fc);
				result = new ValueReference(null, ref, cache);
			} else {
				// No cache was stored, so this reference holds only the formula text.
				result = new ValueReference(null, ref);
			}
		} else if (st.value != null) {
			// a plain text value becomes a single cached entry without reference
			StringCache fc = new StringCache();
			// Index 0 is used because a plain text value counts as one point.
			fc.put(0, new StringData(st.value.text));
			CacheProviderImpl cache = new CacheProviderImpl<>(fc);
			// Both the first argument and the formula are null, so readers of this reference must
			// rely on the cache alone.
			result = new ValueReference(null, null, cache);
		}
		return result;
	}



	/**
	 * Line series categories are tried in a fixed order: numRef, numLit, strRef, strLit. The first
	 * one present wins, and if none is present the result is null.
	 */
	public CacheProvider convertLine(LineSeries series, PartName partName) {
		CacheProvider result = null;
		if (series.cat != null) {
			// When a multi-level string reference is present, none of the branches below run and
			// the method returns null.
			if (series.cat.multiLvlStrRef == null) {
				if (series.cat.numRef != null) {
					resolveFile(partName);
					String ref = series.cat.numRef.formula.text;

					CacheProviderImpl cache2 = null;
					if (series.cat.numRef.numCache != null) {
						{
							NumData ch = series.cat.numRef.numCache;
							StringLiteralCache fc;
							if (ch.formatCode != null) {
								fc = new StringLiteralCache(ch.formatCode.text);
							} else {
								fc = new StringLiteralCache();
							}
							for (int i = 0; i < ch.points.size(); i++) {
								NumberData cd = null;
								if (ch.points.get(i).formatCode != null) {
									cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.text));
								} else {
									cd = new NumberData(Double.parseDouble(ch.points.get(i).value.text));
								}
								fc.put( (int) ch.points.get(i).index, cd);
							}
							cache2 = new CacheProviderImpl<>(fc);
						}
					}
					result = new NumberReference(null, ref, cache2);
				} else if (series.cat.numLit != null) {
					StringLiteralCache fc2;
					if (series.cat.numLit.formatCode != null) {
						fc2 = new StringLiteralCache(series.cat.numLit.formatCode.text);
					} else {
						fc2 = new StringLiteralCache();
					}
					for (int i = 0; i < series.cat.numLit.points.size(); i++) {
						NumberData cd = null;
						if (series.cat.numLit.points.get(i).formatCode != null) {
							cd = new NumberData(series.cat.numLit.points.get(i).formatCode, Double.parseDouble(series.cat.numLit.points.get(i).value.text));
						} else {
							cd = new NumberData(Double.parseDouble(series.cat.numLit.points.get(i).value.text));
						}
						fc2.put( (int) series.cat.numLit.points.get(i).index, cd);
					}
					// Numeric literal categories return directly as a NumberCache rather than
					// through result.
					return new NumberCache(fc2);
				} else if (series.cat.strRef != null) {
					resolveFile(partName);
					String ref = series.cat.strRef.formula.text;

					if (series.cat.strRef.strCache != null) {
						StringCache fc = new StringCache();
						for (int i = 0; i < series.cat.strRef.strCache.points.size(); i++) {
							StringData cd = new StringData(series.cat.strRef.strCache.points.get(i).value.text);
							fc.put( (int) series.cat.strRef.strCache.points.get(i).index, cd);
						}
						CacheProviderImpl cache = new CacheProviderImpl<>(fc);

						result = new ValueReference(null, ref, cache);
					} else {
						result = new ValueReference(null, ref);
					}
				} else if (series.cat.strLit != null) {
					StringCache fc = new StringCache();
					for (int i = 0; i < series.cat.strLit.points.size(); i++) {
						StringData cd = new StringData(series.cat.strLit.points.get(i).value.text);
						fc.put( (int) series.cat.strLit.points.get(i).index, cd);
					}
					// String literal categories return as a StringDataCache, with no reference and
					// no part resolution.
					return new StringDataCache(fc);
				}
			}
		}
		return result;
	}

	/**
	 * Same category conversion as the line overload, reading the categories field of a bar series.
	 */
	public CacheProvider convertLine(BarSeries series, PartName partName) {
		CacheProvider result = null;
		if (series.categories != null) {
			// As in the line overload, a multi-level string reference causes null to be returned.
			if (series.categories.multiLvlStrRef == null) {
				if (series.categories.numRef != null) {
					resolveFile(partName);
					String ref = series.categories.numRef.formula.text;

					CacheProviderImpl cache2 = null;

					if (series.categories.numRef.numCache != null) {
						{
							NumData ch = series.categories.numRef.numCache;
							StringLiteralCache fc;
							if (ch.formatCode != null) {
								fc = new StringLiteralCache(ch.formatCode.text);
							} else {
								fc = new StringLiteralCache();
							}
							for (int i = 0; i < ch.points.size(); i++) {
								NumberData cd = null;
								if (ch.points.get(i).formatCode != null) {
									cd = new NumberData(ch.points.get(i).formatCode, Double.parseDouble(ch.points.get(i).value.text));
								} else {
									cd = new NumberData(Double.parseDouble(ch.points.get(i).value.text));
								}
								fc.put( (int) ch.points.get(i).index, cd);
							}
							cache2 = new CacheProviderImpl<>(fc);
						}
					}
					result = new NumberReference(null, ref, cache2);
				} else if (series.categories.numLit != null) {
					StringLiteralCache fc2;
					if (series.categories.numLit.formatCode != null) {
						fc2 = new StringLiteralCache(series.categories.numLit.formatCode.text);
					} else {
						fc2 = new StringLiteralCache();
					}
					for (int i = 0; i < series.categories.numLit.points.size(); i++) {
						NumberData cd = null;
						if (series.categories.numLit.points.get(i).formatCode != null) {
							cd = new NumberData(series.categories.numLit.points.get(i).formatCode, Double.parseDouble(series.categories.numLit.points.get(i).value.text));
						} else {
							cd = new NumberData(Double.parseDouble(series.categories.numLit.points.get(i).value.text));
						}
						fc2.put( (int) series.categories.numLit.points.get(i).index, cd);
					}
					return new NumberCache(fc2);
				} else if (series.categories.strRef != null) {
					resolveFile(partName);
					String ref = series.categories.strRef.formula.text;

					// Without a stored string cache the reference carries only its formula.
					if (series.categories.strRef.strCache != null) {
						StringCache fc = new StringCache();
						for (int i = 0; i < series.categories.strRef.strCache.points.size(); i++) {
							StringData cd = new StringData(series.categories.strRef.strCache.points.get(i).value.text);
							fc.put( (int) series.categories.strRef.strCache.points.get(i).index, cd);
						}
						CacheProviderImpl cache = new CacheProviderImpl<>(fc);

						result = new ValueReference(null, ref, cache);
					} else {
						result = new ValueReference(null, ref);
					}
				} else if (series.categories.strLit != null) {
					StringCache fc = new StringCache();
					for (int i = 0; i < series.categories.strLit.points.size(); i++) {
						StringData cd = new StringData(series.categories.strLit.points.get(i).value.text);
						fc.put( (int) series.categories.strLit.points.get(i).index, cd);
					}
					return new StringDataCache(fc);
				}
			}
		}
		return result;
	}

}
