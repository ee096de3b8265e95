/*
 * Builds the character properties of one text level as a TextRegistry. buildShapeProperties first
 * picks style entries from one of three placeholder records, chosen by the psize code. It then
 * resolves each value by checking the options first and the chosen entries after, falling back to
 * fixed defaults. Colours go through toColor, which can resolve scheme indexes against the
 * ColorSchemeAtom. Several values are numeric indexes looked up in the shared shape map. The two
 * fields are set only in the constructor, so one instance can serve many calls with the same map
 * and scheme.
 */
package com.lanrobex.office.powerpoint.shapebuild;

import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.interactive.PlaceholderEntry;
import com.lanrobex.office.powerpoint.interactive.PlaceholderRecord;
import com.lanrobex.office.powerpoint.interactive.ShapeProperties;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.TextRegistry;
import com.lanrobex.office.powerpoint.slideshow.records.ColorSchemeAtom;

import java.util.Map;

public class ShapeStyleBuilder2 {

    /**
     * Index-to-properties map read by the four index lookups; it must not be null, and an index
     * with no entry becomes a PropertyValue wrapping null.
     */
    private Map<Integer, ShapeProperties3> shapeMap;

    /**
     * May be null, in which case toColor never resolves scheme indexes and uses every value as
     * given.
     */
    private ColorSchemeAtom colorScheme;

    public ShapeStyleBuilder2(Map<Integer, ShapeProperties3> shapeMap, ColorSchemeAtom atom2) {
        this.shapeMap = shapeMap;
        this.colorScheme = atom2;
    }

    /**
     * psize selects the fallback source: 6 or 0 uses endRecord, 5, 7, 8 or 1 uses isNotesMaster,
     * and 4 uses master. Any other code, or a null record, leaves only options and the defaults.
     * recd is the entry index to read, and options must not be null.
     */
    public TextRegistry buildShapeProperties(int recd, int psize, ShapeProperties options,
                                             PlaceholderRecord endRecord, PlaceholderRecord isNotesMaster, PlaceholderRecord master) {
        PlaceholderEntry[] items;
        ShapeProperties endProp = null;
        PlaceholderEntry[] items2;
        ShapeProperties noteProp = null, noteEndProp = null;
        PlaceholderEntry[] items3;
        ShapeProperties masterProp = null, masterEndProp = null;
        // Only the entry at index recd is taken here; no first-entry fallback is kept for this
        // group, and an index at or past getCount leaves endProp null.
        if ((6 == psize || psize == 0) && endRecord != null) {
            items = endRecord.getEntries();
            for (int i = 0; i != endRecord.getCount(); i++) {
                if (recd == i) {
                    endProp = items[i].getRunStyle();
                    break;
                }
            }
        }
        // Entry 0 is remembered as a second fallback before the loop reaches recd. Example: with
        // recd 2 and five entries, noteEndProp is entry 0 and noteProp is entry 2; with recd 0
        // both are entry 0; with recd 9, only noteEndProp is set.
        if ((5 == psize || 7 == psize || 8 == psize || 1 == psize) && isNotesMaster != null) {
            items2 = isNotesMaster.getEntries();
            for (int i = 0; i != isNotesMaster.getCount(); i++) {
                // Checked before the recd test so that entry 0 is captured even when recd is 0 and
                // the loop breaks on its first pass.
                if (i == 0) {
                    noteEndProp = items2[i].getRunStyle();
                }
                if (recd == i) {
                    noteProp = items2[i].getRunStyle();
                    break;
                }
            }
        }
        // Same selection as the notes group, filling masterProp and masterEndProp from the master
        // record.
        if (4 == psize && master != null) {
            items3 = master.getEntries();
            for (int i = 0; i != master.getCount(); i++) {
                if (i == 0) {
                    masterEndProp = items3[i].getRunStyle();
                }
                if (recd == i) {
                    masterProp = items3[i].getRunStyle();
                    break;
                }
            }
        }

        // Each value is taken from the options first, then from the style level chosen by the text type.
        int fontSize = 18;
        // One registry per call; each block below sets exactly one key, so every key is present in
        // the result even when no source supplies a value.
        TextRegistry d = new TextRegistry();
        {
            // Stays false when neither options nor the chosen entries report hasBit128.
            boolean auto = false;

            // A flag on options wins outright over any entry; for the notes and master groups,
            // entry recd is tried before entry 0.
            if (options.hasBit128()) {
                auto = options.hasShortBit128();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit128()) {
                    auto = endProp.hasShortBit128();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit128()) {
                    auto = noteProp.hasShortBit128();
                } else if (noteEndProp != null && noteEndProp.hasBit128()) {
                    auto = noteEndProp.hasShortBit128();
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit128()) {
                    auto = masterProp.hasShortBit128();
                } else if (masterEndProp != null && masterEndProp.hasBit128()) {
                    auto = masterEndProp.hasShortBit128();
                }
            }
            d.setProperty(101, BooleanValue.valueOf(auto));

            // This value falls back only to the entry at recd: unlike the other values, entry 0 of
            // the notes or master record is not consulted.
            if (options.hasBit131072()) {
                fontSize = options.getValue6();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit131072()) {
                    fontSize = endProp.getValue6();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit131072()) {
                    fontSize = noteProp.getValue6();
                }
            } else if (4 == psize && masterProp != null
                    && masterProp.hasBit131072()) {
                fontSize = masterProp.getValue6();
            }
            // A stored zero is treated as absent, so both give 18. The result is scaled by 100, so
            // 24 is stored as 2400 and a missing size as 1800.
            if (fontSize == 0) {
                fontSize = 18;
            }
            d.setProperty(104, Measure.create(3, (fontSize * 100)));
        }
        {
            final boolean bold;

            // Declared final so every branch must assign it exactly once; each path ends in false
            // when no source has the flag, including a psize outside the known groups.
            if (options.hasBit1()) {
                bold = options.hasShortBit1();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit1()) {
                    bold = endProp.hasShortBit1();
                } else {
                    bold = false;
                }

            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit1()) {
                    bold = noteProp.hasShortBit1();
                } else if (noteEndProp != null && noteEndProp.hasBit1()) {
                    bold = noteEndProp.hasShortBit1();
                } else {
                    bold = false;
                }

            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit1()) {
                    bold = masterProp.hasShortBit1();
                } else if (masterEndProp != null && masterEndProp.hasBit1()) {
                    bold =  masterEndProp.hasShortBit1();
                } else {
                    bold = false;
                }
            } else {
                bold = false;
            }
            d.setProperty(105, BooleanValue.valueOf(bold));
        }
        {
            // Resolved like the value above, through hasBit2 and hasShortBit2, with false as the
            // default.
            final boolean italic ;

            if (options.hasBit2()) {
                italic =  options.hasShortBit2();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit2()) {
                    italic =  endProp.hasShortBit2();
                } else {
                    italic = false;
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit2()) {
                    italic = noteProp.hasShortBit2();
                } else if (noteEndProp != null && noteEndProp.hasBit2()) {
                    italic = noteEndProp.hasShortBit2();
                } else {
                    italic = false;
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit2()) {
                    italic = masterProp.hasShortBit2();
                } else if (masterEndProp != null && masterEndProp.hasBit2()) {
                    italic = masterEndProp.hasShortBit2();
                } else {
                    italic = false;
                }
            } else {
                italic = false;
            }
            d.setProperty(106, BooleanValue.valueOf(italic));
        }

        {
            // Starts as black and stays black when no source has the flag or toColor returns null
            // for the stored value.
            Color2 c = Color2.BLACK;
            if (options.hasBit262144()) {
                // toColor returns null for -1; such a color leaves the default in place.
                com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(options.getChild().getValue());
                if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(endProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(noteProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                } else if (noteEndProp != null && noteEndProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(noteEndProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(masterProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                } else if (masterEndProp != null && masterEndProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(masterEndProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                }
            }
            d.setProperty(107, new PropertyValue2.ColorReference(c));
        }
        {
            // A set flag maps to a single underline and anything else to none; the source order
            // matches the two values above.
            boolean underline;
            if (options.hasBit4()) {
                underline = options.hasShortBit4();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit4()) {
                    underline = endProp.hasShortBit4();
                } else {
                    underline = false;
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit4()) {
                    underline = noteProp.hasShortBit4();
                } else if (noteEndProp != null && noteEndProp.hasBit4()) {
                    underline = noteEndProp.hasShortBit4();
                } else {
                    underline = false;
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit4()) {
                    underline = masterProp.hasShortBit4();
                } else if (masterEndProp != null && masterEndProp.hasBit4()) {
                    underline = masterEndProp.hasShortBit4();
                } else {
                    underline = false;
                }
            } else {
                underline = false;
            }

            d.setProperty(110, EnumValue
                    .of((underline) ? FontEffects.UnderlineStyle.SINGLE : FontEffects.UnderlineStyle.NONE));
        }
        {
            // Resolved from the same sources in the same order as the colour stored under 107, so
            // both properties get their colour from the same stored value.
            Color2 c = Color2.BLACK;
            if (options.hasBit262144()) {
                com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(options.getChild().getValue());
                if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(endProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(noteProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                } else if (noteEndProp != null && noteEndProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(noteEndProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(masterProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                } else if (masterEndProp != null && masterEndProp.hasBit262144()) {
                    com.lanrobex.office.powerpoint.bytes.Color2 rgb = toColor(masterEndProp.getChild().getValue());
                    if (rgb != null) c = Color2.fromRgb(rgb.getPacked());
                }
            }
            d.setProperty(112, new PropertyValue2.ColorReference(c));
        }
        {
            // Strike mode is fixed to None whatever the inputs.
            d.setProperty(113, EnumValue.of(FontEffects.StrikeMode.None));
        }
        {
            // Defaults to 0 and is scaled by 1000 when stored, so a value of 5 becomes 5000.
            short i = 0;
            if (options.hasBit524288()) {
                i = options.getValue7();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit524288()) {
                    i = endProp.getValue7();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit524288()) {
                    i = noteProp.getValue7();
                } else if (noteEndProp != null && noteEndProp.hasBit524288()) {
                    i = noteEndProp.getValue7();
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit524288()) {
                    i = masterProp.getValue7();
                } else if (masterEndProp != null && masterEndProp.hasBit524288()) {
                    i = masterEndProp.getValue7();
                }
            }
            d.setProperty(119, Measure.create(1, (i * 1000)));
        }

        {
            // The resolved value is used as a key into shapeMap, and key 0 is looked up when no
            // source sets it. The next three blocks repeat this with their own flags and getters.
            short i = 0;
            if (options.hasBit65536()) {
                i = options.getValue2();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit65536()) {
                    i = endProp.getValue2();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit65536()) {
                    i = noteProp.getValue2();
                } else if (noteEndProp != null && noteEndProp.hasBit65536()) {
                    i = noteEndProp.getValue2();
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit65536()) {
                    i = masterProp.getValue2();
                } else if (masterEndProp != null && masterEndProp.hasBit65536()) {
                    i = masterEndProp.getValue2();
                }
            }
            // new Integer(i) boxes the short as an Integer key; an autoboxed Short would never
            // equal an Integer key in the map.
            d.setProperty(126, new PropertyValue(this.shapeMap.get(new Integer(i))));
        }
        {
            // Same resolution as the previous index, using hasBit2097152 and getValue3.
            short i = 0;
            if (options.hasBit2097152()) {
                i = options.getValue3();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit2097152()) {
                    i = endProp.getValue3();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit2097152()) {
                    i = noteProp.getValue3();
                } else if (noteEndProp != null && noteEndProp.hasBit2097152()) {
                    i = noteEndProp.getValue3();
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit2097152()) {
                    i = masterProp.getValue3();
                } else if (masterEndProp != null && masterEndProp.hasBit2097152()) {
                    i = masterEndProp.getValue3();
                }
            }
            d.setProperty(127, new PropertyValue(this.shapeMap.get(new Integer(i))));
        }
        {
            // This value has no lookup for text type 4.
            short i = 0;
            if (options.hasBit4194304()) {
                i = options.getValue4();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit4194304()) {
                    i = endProp.getValue4();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit4194304()) {
                    i = noteProp.getValue4();
                } else if (noteEndProp != null && noteEndProp.hasBit4194304()) {
                    i = noteEndProp.getValue4();
                }
            }
            // For psize 4, or any code outside the listed groups, the key comes only from options
            // or stays 0.
            d.setProperty(128, new PropertyValue(this.shapeMap.get(new Integer(i))));
        }
        {
            // Same resolution as the earlier indexes, using hasBit8388608 and getValue5.
            short i = 0;
            if (options.hasBit8388608()) {
                i = options.getValue5();
            } else if (6 == psize || psize == 0) {
                if (endProp != null && endProp.hasBit8388608()) {
                    i = endProp.getValue5();
                }
            } else if (5 == psize || 7 == psize || 8 == psize || 1 == psize) {
                if (noteProp != null && noteProp.hasBit8388608()) {
                    i = noteProp.getValue5();
                } else if (noteEndProp != null && noteEndProp.hasBit8388608()) {
                    i = noteEndProp.getValue5();
                }
            } else if (4 == psize) {
                if (masterProp != null && masterProp.hasBit8388608()) {
                    i = masterProp.getValue5();
                } else if (masterEndProp != null && masterEndProp.hasBit8388608()) {
                    i = masterEndProp.getValue5();
                }
            }
            d.setProperty(129, new PropertyValue(this.shapeMap.get(new Integer(i))));
        }
        // The last two keys always receive a PropertyValue wrapping null.
        d.setProperty(130, new PropertyValue(null));
        d.setProperty(131, new PropertyValue(null));
        return d;
    }

    private com.lanrobex.office.powerpoint.bytes.Color2 toColor(int rgba) {
        com.lanrobex.office.powerpoint.bytes.Color2 rgb;
        // -1 is the only input that yields null, and callers then keep black.
        if (rgba == -1) {
            rgb = null;
        } else {
            // The arithmetic shift keeps the sign, so a negative input gives a negative accent and
            // skips the scheme. Example: 0x03000000 has zero low bits and accent 3, so
            // colorScheme.getColor(3) is used; 0x0300FF00 has non-zero low bits and is used as
            // given; 0 itself resolves to scheme entry 0 when a scheme is present.
            int accent = rgba >> 24;
            // A value with only the high byte set refers to an entry of the color scheme.
            int value = rgba % (1 << 24) == 0 && accent >= 0 && accent <= 0x7 && this.colorScheme != null
                    ? colorScheme.getColor(accent) : rgba;
            com.lanrobex.office.powerpoint.bytes.Color2 origin = new com.lanrobex.office.powerpoint.bytes.Color2(value, true);

            // Copy the channels into a new, fully opaque color.
            rgb = new com.lanrobex.office.powerpoint.bytes.Color2(origin.getRed(), origin.getGreen(), origin.getBlue(), 255);
        }
        return rgb;
    }
}
