/*
 * Turns a numeric code page identifier into a charset name string that Java charset lookup can
 * take. One switch over the CodePageIds constants returns a fixed name for each known id, and any
 * other value falls back to "cp" followed by the number, so the method never returns null and
 * never throws. Several ids share one name, and the result is not checked against the charsets the
 * running JVM supports, so a caller that looks it up can still get an unsupported-encoding error.
 */
package com.lanrobex.office.powerpoint.codepage;

import java.io.UnsupportedEncodingException;

public class CodePageNames {

    /**
     * Holds no state, so the same input always gives the same name from any thread.
     */
    public static String codePageName(int codePage) {

        String charsetName;

        // A zero or negative id is only reported: the exception is built, caught at once and
        // printed, and execution goes on to the switch, whose default then yields a name such as
        // "cp0" for 0 or "cp-5" for -5.
        if (codePage <= 0) {
            try {
                throw new UnsupportedEncodingException("The new codePage number is " + codePage
                );
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        // Case labels must be distinct constant values, which is why only one of the two 1200
        // constants appears below.
        switch (codePage) {
            case CodePageIds.SHIFT_JIS_932:
                charsetName = "SJIS";
                break;
            case CodePageIds.GBK_936:
                charsetName = "GBK";
                break;
            case CodePageIds.MS949_949:
                charsetName = "ms949";
                break;
            case CodePageIds.WINDOWS_1250:
                charsetName = "windows-1250";
                break;
            case CodePageIds.WINDOWS_1251:
                charsetName = "windows-1251";
                break;
            case CodePageIds.WINDOWS_1252:
                charsetName = "windows-1252";
                break;
            case CodePageIds.WINDOWS_1253:
                charsetName = "windows-1253";
                break;
            case CodePageIds.WINDOWS_1254:
                charsetName = "windows-1254";
                break;
            case CodePageIds.WINDOWS_1255:
                charsetName = "windows-1255";
                break;
            case CodePageIds.WINDOWS_1256:
                charsetName = "windows-1256";
                break;
            case CodePageIds.WINDOWS_1257:
                charsetName = "windows-1257";
                break;
            case CodePageIds.WINDOWS_1258:
                charsetName = "windows-1258";
                break;
            case CodePageIds.JOHAB_1361:
                charsetName = "johab";
                break;
            case CodePageIds.MAC_ROMAN_10000:
                charsetName = "MacRoman";
                break;
            // 10001 gives the same "SJIS" name as 932 above.
            case CodePageIds.SJIS_10001:
                charsetName = "SJIS";
                break;
            case CodePageIds.BIG5_10002:
                charsetName = "Big5";
                break;
            case CodePageIds.EUC_KR_10003:
                charsetName = "EUC-KR";
                break;
            case CodePageIds.MAC_ARABIC_10004:
                charsetName = "MacArabic";
                break;
            case CodePageIds.MAC_HEBREW_10005:
                charsetName = "MacHebrew";
                break;
            case CodePageIds.MAC_GREEK_10006:
                charsetName = "MacGreek";
                break;
            case CodePageIds.MAC_CYRILLIC_10007:
                charsetName = "MacCyrillic";
                break;
            case CodePageIds.EUC_CN_10008:
                charsetName = "EUC_CN";
                break;
            case CodePageIds.MAC_ROMANIA_10010:
                charsetName = "MacRomania";
                break;
            case CodePageIds.MAC_UKRAINE_10017:
                charsetName = "MacUkraine";
                break;
            case CodePageIds.MAC_THAI_10021:
                charsetName = "MacThai";
                break;
            case CodePageIds.MAC_CENTRAL_EUROPE_10029:
                charsetName = "MacCentralEurope";
                break;
            case CodePageIds.MAC_ICELAND_10079:
                charsetName = "MacIceland";
                break;
            case CodePageIds.MAC_TURKISH_10081:
                charsetName = "MacTurkish";
                break;
            case CodePageIds.MAC_CROATIAN_10082:
                charsetName = "MacCroatian";
                break;
            case CodePageIds.UTF8_65001:
                charsetName = "UTF-8";
                break;
            // Plain "UTF-16" lets a Java decoder take the byte order from a byte-order mark and
            // assume big-endian without one, while 1201 below forces big-endian.
            case CodePageIds.UTF16_ALIAS_1200:
                charsetName = "UTF-16";
                break;
            case CodePageIds.UTF16BE_1201:
                charsetName = "UTF-16BE";
                break;
            case CodePageIds.GB18030_54936:
                charsetName = "GB18030";
                break;
            case CodePageIds.EBCDIC_037:
                charsetName = "cp037";
                break;
            // Fall-through: both 65000 and 20127 land on "US-ASCII".
            case CodePageIds.US_ASCII_65000:
            case CodePageIds.US_ASCII_20127:
                charsetName = "US-ASCII";
                break;
            case CodePageIds.KOI8_R_20866:
                charsetName = "KOI8-R";
                break;
            case CodePageIds.ISO_8859_1_28591:
                charsetName = "ISO-8859-1";
                break;
            case CodePageIds.ISO_8859_2_28592:
                charsetName = "ISO-8859-2";
                break;
            case CodePageIds.ISO_8859_3_28593:
                charsetName = "ISO-8859-3";
                break;
            case CodePageIds.ISO_8859_4_28594:
                charsetName = "ISO-8859-4";
                break;
            case CodePageIds.ISO_8859_5_28595:
                charsetName = "ISO-8859-5";
                break;
            case CodePageIds.ISO_8859_6_28596:
                charsetName = "ISO-8859-6";
                break;
            case CodePageIds.ISO_8859_7_28597:
                charsetName = "ISO-8859-7";
                break;
            case CodePageIds.ISO_8859_8_28598:
                charsetName = "ISO-8859-8";
                break;
            case CodePageIds.ISO_8859_9_28599:
                charsetName = "ISO-8859-9";
                break;
            // All three ISO-2022-JP ids collapse to one name, so any difference among them is not
            // kept in the result.
            case CodePageIds.ISO_2022_JP_50220:
            case CodePageIds.ISO_2022_JP_50221:
            case CodePageIds.ISO_2022_JP_50222:
                charsetName = "ISO-2022-JP";
                break;
            case CodePageIds.ISO_2022_KR_50225:
                charsetName = "ISO-2022-KR";
                break;
            case CodePageIds.GB2312_52936:
                charsetName = "GB2312";
                break;
            case CodePageIds.EUC_JP_51932:
                charsetName = "EUC-JP";
                break;
            // 51949 repeats the "EUC-KR" name that 10003 gives above.
            case CodePageIds.EUC_KR_51949:
                charsetName = "EUC-KR";
                break;
            // Unlisted ids fall back to the "cp" naming; for example 850 becomes "cp850" and
            // 1200000 becomes "cp1200000", which may name no charset at all.
            default:
                charsetName = "cp" + codePage;
        }
        return charsetName;
    }
}
