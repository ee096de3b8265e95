/*
 * Gives names to the numeric code page identifiers that CodePageNames.codePageName switches on to
 * choose a Java charset name; each constant is a compile-time int, so it can serve as a case
 * label.
 */
package com.lanrobex.office.powerpoint.codepage;

public class CodePageIds {
    public static final int US_ASCII_20127 = 20127;
    /**
     * The literal 37 is decimal, not octal, even though the name carries a three-digit form.
     */
    public static final int EBCDIC_037 = 37;
    public static final int UTF8_65001 = 65001;
    /**
     * Two ASCII identifiers exist, 65000 here and 20127 above, and both resolve to the same
     * US-ASCII name.
     */
    public static final int US_ASCII_65000 = 65000;
    /**
     * UTF16_ALIAS_1200 and UTF16_1200 hold the same value 1200, so a single switch can use only
     * one of them as a case label; CodePageNames uses the alias.
     */
    public static final int UTF16_ALIAS_1200 = 1200;
    public static final int SHIFT_JIS_932 = 932;
    public static final int GBK_936 = 936;
    public static final int MS949_949 = 949;
    public static final int UTF16_1200 = 1200;
    public static final int UTF16BE_1201 = 1201;
    public static final int WINDOWS_1250 = 1250;
    public static final int WINDOWS_1251 = 1251;
    public static final int WINDOWS_1252 = 1252;
    public static final int WINDOWS_1253 = 1253;
    public static final int WINDOWS_1254 = 1254;
    public static final int WINDOWS_1255 = 1255;
    public static final int WINDOWS_1256 = 1256;
    public static final int WINDOWS_1257 = 1257;
    public static final int WINDOWS_1258 = 1258;
    public static final int JOHAB_1361 = 1361;
    public static final int MAC_ROMAN_10000 = 10000;
    /**
     * 10001 shares the SJIS charset name with 932.
     */
    public static final int SJIS_10001 = 10001;
    public static final int BIG5_10002 = 10002;
    /**
     * EUC-KR is reached through two identifiers, 10003 here and 51949 below, and both map to one
     * charset name.
     */
    public static final int EUC_KR_10003 = 10003;
    public static final int MAC_ARABIC_10004 = 10004;
    public static final int MAC_HEBREW_10005 = 10005;
    public static final int MAC_GREEK_10006 = 10006;
    public static final int MAC_CYRILLIC_10007 = 10007;
    public static final int EUC_CN_10008 = 10008;
    public static final int MAC_ROMANIA_10010 = 10010;
    public static final int MAC_UKRAINE_10017 = 10017;
    public static final int MAC_THAI_10021 = 10021;
    public static final int MAC_CENTRAL_EUROPE_10029 = 10029;
    public static final int MAC_ICELAND_10079 = 10079;
    public static final int MAC_TURKISH_10081 = 10081;
    public static final int MAC_CROATIAN_10082 = 10082;
    public static final int KOI8_R_20866 = 20866;
    public static final int ISO_8859_1_28591 = 28591;
    public static final int ISO_8859_2_28592 = 28592;
    public static final int ISO_8859_3_28593 = 28593;
    public static final int ISO_8859_4_28594 = 28594;
    public static final int ISO_8859_5_28595 = 28595;
    public static final int ISO_8859_6_28596 = 28596;
    public static final int ISO_8859_7_28597 = 28597;
    public static final int ISO_8859_8_28598 = 28598;
    public static final int ISO_8859_9_28599 = 28599;
    /**
     * The three ISO-2022-JP identifiers 50220, 50221 and 50222 all resolve to one charset name.
     */
    public static final int ISO_2022_JP_50220 = 50220;
    public static final int ISO_2022_KR_50225 = 50225;
    public static final int GB2312_52936 = 52936;
    public static final int EUC_JP_51932 = 51932;
    public static final int EUC_KR_51949 = 51949;
    public static final int ISO_2022_JP_50221 = 50221;
    public static final int ISO_2022_JP_50222 = 50222;
    public static final int GB18030_54936 = 54936;

}
