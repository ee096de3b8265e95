/*
 * Holds a presentation theme's color scheme, its major and minor font tables, and its font, fill,
 * background-fill and effect style lists, and answers lookups against them. Instances come only
 * from Builder, which collects entries and hands its collections over in build. getMajorFont and
 * getMinorFont turn a Locale and ScriptType into a typeface through resolveTypeface.
 * resolveTypeface first maps the locale to a script code with the static localeScripts table, then
 * falls back to the "latin", "ea" or "cs" entries. The style getters use 1-based indexes, and
 * getFillStyle also takes indexes above 1000 for background fills.
 */
package com.lanrobex.office.powerpoint.drawing2.document;

import com.lanrobex.office.powerpoint.document.ContextualPart;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.MutableColorScheme;
import com.lanrobex.office.powerpoint.fonttype.ScriptType;
import com.lanrobex.office.powerpoint.property.DefaultProperties2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.ShapeProperties3;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextProperties2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements ColorSchemeProvider by exposing the MutableColorScheme that Builder filled in, so
 * theme colors and fonts are served by the same object.
 */
public class FontScheme extends ContextualPart implements ColorScheme.ColorSchemeProvider {

    /**
     * Set only by Builder.build, which passes the builder's own MutableColorScheme, so calls to
     * setColor after build still change this scheme.
     */
    private ColorScheme colorScheme;

    /**
     * Keyed by either a script code from localeScripts, such as "Jpan", or one of the fallback
     * keys "latin", "ea" and "cs" that resolveTypeface checks; values are typeface names.
     */
    private Map<String, String> majorFonts;
    private Map<String, String> minorFonts;

    /**
     * Shared with the Builder that created this object, not copied, so getFont and the other style
     * getters see anything added to the builder after build.
     */
    private List<TextProperties2> fonts;
    private List<PropertyValue2> fillStyles;
    private List<PropertyValue2> bgFillStyles;
    private List<DefaultProperties2> effectStyles;

    /**
     * Maps a "language_COUNTRY" key, in the form resolveTypeface builds from a Locale, to a
     * four-letter script code that resolveTypeface then looks up in the font maps. Every key has a
     * country part, so a Locale without a country never matches and always takes the fallback
     * path.
     */
    private final static Map<String, String> localeScripts = new HashMap<String, String>();

    static {
        // When a key is put more than once, HashMap keeps the value from the last put.
        localeScripts.put("aa_ET", "Latn");
        localeScripts.put("ab_GE", "Cyrl");
        localeScripts.put("ady_RU", "Cyrl");
        localeScripts.put("af_ZA", "Latn");
        localeScripts.put("ak_GH", "Latn");
        localeScripts.put("am_ET", "Ethi");
        localeScripts.put("ar_EG", "Arab");
        localeScripts.put("as_IN", "Beng");
        localeScripts.put("ast_ES", "Latn");
        localeScripts.put("av_RU", "Cyrl");
        localeScripts.put("ay_BO", "Latn");
        localeScripts.put("az_AZ", "Latn");
        // The same language can map to different scripts by country, as az_AZ to "Latn" and az_IR
        // to "Arab", so the country in the Locale can change which font entry resolveTypeface
        // picks.
        localeScripts.put("az_IR", "Arab");
        localeScripts.put("az_IR", "Arab");
        localeScripts.put("ba_RU", "Cyrl");
        localeScripts.put("be_BY", "Cyrl");
        localeScripts.put("bg_BG", "Cyrl");
        localeScripts.put("bi_VU", "Latn");
        localeScripts.put("bn_BD", "Beng");
        localeScripts.put("bo_CN", "Tibt");
        localeScripts.put("bs_BA", "Latn");
        localeScripts.put("ca_ES", "Latn");
        localeScripts.put("ce_RU", "Cyrl");
        localeScripts.put("ceb_PH", "Latn");
        localeScripts.put("ch_GU", "Latn");
        localeScripts.put("chk_FM", "Latn");
        localeScripts.put("crk_CA", "Cans");
        localeScripts.put("cs_CZ", "Latn");
        localeScripts.put("cwd_CA", "Cans");
        localeScripts.put("cy_GB", "Latn");
        localeScripts.put("da_DK", "Latn");
        localeScripts.put("de_DE", "Latn");
        localeScripts.put("dv_MV", "Thaa");
        localeScripts.put("dz_BT", "Tibt");
        localeScripts.put("ee_GH", "Latn");
        localeScripts.put("efi_NG", "Latn");
        localeScripts.put("el_GR", "Grek");
        localeScripts.put("en_US", "Latn");
        localeScripts.put("es_ES", "Latn");
        localeScripts.put("et_EE", "Latn");
        localeScripts.put("eu_ES", "Latn");
        localeScripts.put("fa_IR", "Arab");
        localeScripts.put("fi_FI", "Latn");
        localeScripts.put("fil_PH", "Latn");
        localeScripts.put("fj_FJ", "Latn");
        localeScripts.put("fo_FO", "Latn");
        localeScripts.put("fr_FR", "Latn");
        localeScripts.put("fur_IT", "Latn");
        localeScripts.put("fy_NL", "Latn");
        localeScripts.put("ga_IE", "Latn");
        localeScripts.put("gaa_GH", "Latn");
        localeScripts.put("gag_MD", "Latn");
        localeScripts.put("gd_GB", "Latn");
        localeScripts.put("gil_KI", "Latn");
        localeScripts.put("gl_ES", "Latn");
        localeScripts.put("gn_PY", "Latn");
        localeScripts.put("gsw_CH", "Latn");
        localeScripts.put("gu_IN", "Gujr");
        localeScripts.put("ha_NG", "Latn");
        localeScripts.put("ha_SD", "Arab");
        localeScripts.put("ha_SD", "Arab");
        localeScripts.put("haw_US", "Latn");
        localeScripts.put("he_IL", "Hebr");
        localeScripts.put("hi_IN", "Deva");
        localeScripts.put("hil_PH", "Latn");
        localeScripts.put("ho_PG", "Latn");
        localeScripts.put("hr_HR", "Latn");
        localeScripts.put("ht_HT", "Latn");
        localeScripts.put("hu_HU", "Latn");
        localeScripts.put("hy_AM", "Armn");
        localeScripts.put("id_ID", "Latn");
        localeScripts.put("ig_NG", "Latn");
        localeScripts.put("ii_CN", "Yiii");
        localeScripts.put("ilo_PH", "Latn");
        localeScripts.put("inh_RU", "Cyrl");
        localeScripts.put("is_IS", "Latn");
        localeScripts.put("it_IT", "Latn");
        localeScripts.put("iu_CA", "Cans");
        localeScripts.put("ja_JP", "Jpan");
        localeScripts.put("jv_ID", "Latn");
        localeScripts.put("ka_GE", "Geor");
        localeScripts.put("kaj_NG", "Latn");
        localeScripts.put("kam_KE", "Latn");
        localeScripts.put("kbd_RU", "Cyrl");
        localeScripts.put("kha_IN", "Latn");
        localeScripts.put("kk_KZ", "Cyrl");
        localeScripts.put("kl_GL", "Latn");
        localeScripts.put("km_KH", "Khmr");
        localeScripts.put("kn_IN", "Knda");
        localeScripts.put("ko_KR", "Kore");
        localeScripts.put("koi_RU", "Cyrl");
        localeScripts.put("kok_IN", "Deva");
        localeScripts.put("kos_FM", "Latn");
        localeScripts.put("kpe_LR", "Latn");
        localeScripts.put("kpv_RU", "Cyrl");
        localeScripts.put("krc_RU", "Cyrl");
        localeScripts.put("ks_IN", "Arab");
        localeScripts.put("ku_IQ", "Arab");
        localeScripts.put("ku_TR", "Latn");
        localeScripts.put("ku_TR", "Latn");
        localeScripts.put("kum_RU", "Cyrl");
        localeScripts.put("ky_KG", "Cyrl");
        localeScripts.put("la_VA", "Latn");
        localeScripts.put("lah_PK", "Arab");
        localeScripts.put("lb_LU", "Latn");
        localeScripts.put("lbe_RU", "Cyrl");
        localeScripts.put("lez_RU", "Cyrl");
        localeScripts.put("ln_CD", "Latn");
        localeScripts.put("lo_LA", "Laoo");
        localeScripts.put("lt_LT", "Latn");
        localeScripts.put("lv_LV", "Latn");
        localeScripts.put("mai_IN", "Deva");
        localeScripts.put("mdf_RU", "Cyrl");
        localeScripts.put("mdh_PH", "Latn");
        localeScripts.put("mg_MG", "Latn");
        localeScripts.put("mh_MH", "Latn");
        localeScripts.put("mi_NZ", "Latn");
        localeScripts.put("mk_MK", "Cyrl");
        localeScripts.put("ml_IN", "Mlym");
        localeScripts.put("mn_MN", "Cyrl");
        localeScripts.put("mn_CN", "Mong");
        localeScripts.put("mn_CN", "Mong");
        localeScripts.put("mr_IN", "Deva");
        localeScripts.put("ms_MY", "Latn");
        localeScripts.put("mt_MT", "Latn");
        localeScripts.put("my_MM", "Mymr");
        localeScripts.put("myv_RU", "Cyrl");
        localeScripts.put("na_NR", "Latn");
        localeScripts.put("nb_NO", "Latn");
        localeScripts.put("ne_NP", "Deva");
        localeScripts.put("niu_NU", "Latn");
        localeScripts.put("nl_NL", "Latn");
        localeScripts.put("nn_NO", "Latn");
        localeScripts.put("nr_ZA", "Latn");
        localeScripts.put("nso_ZA", "Latn");
        localeScripts.put("ny_MW", "Latn");
        localeScripts.put("oc_FR", "Latn");
        localeScripts.put("om_ET", "Latn");
        localeScripts.put("or_IN", "Orya");
        localeScripts.put("os_GE", "Cyrl");
        localeScripts.put("pa_IN", "Guru");
        localeScripts.put("pa_PK", "Arab");
        localeScripts.put("pa_PK", "Arab");
        localeScripts.put("pag_PH", "Latn");
        localeScripts.put("pap_AN", "Latn");
        localeScripts.put("pau_PW", "Latn");
        localeScripts.put("pl_PL", "Latn");
        localeScripts.put("pon_FM", "Latn");
        localeScripts.put("ps_AF", "Arab");
        localeScripts.put("pt_BR", "Latn");
        localeScripts.put("qu_PE", "Latn");
        localeScripts.put("rm_CH", "Latn");
        localeScripts.put("rn_BI", "Latn");
        localeScripts.put("ro_RO", "Latn");
        localeScripts.put("ru_RU", "Cyrl");
        localeScripts.put("rw_RW", "Latn");
        localeScripts.put("sa_IN", "Deva");
        localeScripts.put("sah_RU", "Cyrl");
        localeScripts.put("sat_IN", "Latn");
        localeScripts.put("sd_IN", "Arab");
        localeScripts.put("se_NO", "Latn");
        localeScripts.put("sg_CF", "Latn");
        localeScripts.put("si_LK", "Sinh");
        localeScripts.put("sid_ET", "Latn");
        localeScripts.put("sk_SK", "Latn");
        localeScripts.put("sl_SI", "Latn");
        localeScripts.put("sm_WS", "Latn");
        localeScripts.put("so_SO", "Latn");
        localeScripts.put("sq_AL", "Latn");
        // sr_RS gives "Cyrl" while sr_ME gives "Latn", so a font table with both script keys gives
        // Serbian text a different typeface depending on the Locale's country.
        localeScripts.put("sr_RS", "Cyrl");
        localeScripts.put("sr_ME", "Latn");
        localeScripts.put("ss_ZA", "Latn");
        localeScripts.put("st_ZA", "Latn");
        localeScripts.put("su_ID", "Latn");
        localeScripts.put("sv_SE", "Latn");
        localeScripts.put("sw_TZ", "Latn");
        localeScripts.put("swb_KM", "Arab");
        localeScripts.put("ta_IN", "Taml");
        localeScripts.put("te_IN", "Telu");
        localeScripts.put("tet_TL", "Latn");
        localeScripts.put("tg_TJ", "Cyrl");
        localeScripts.put("th_TH", "Thai");
        localeScripts.put("ti_ET", "Ethi");
        localeScripts.put("tig_ER", "Ethi");
        localeScripts.put("tk_TM", "Latn");
        localeScripts.put("tkl_TK", "Latn");
        localeScripts.put("tl_PH", "Latn");
        localeScripts.put("tn_ZA", "Latn");
        localeScripts.put("to_TO", "Latn");
        localeScripts.put("tpi_PG", "Latn");
        localeScripts.put("tr_TR", "Latn");
        localeScripts.put("trv_TW", "Latn");
        localeScripts.put("ts_ZA", "Latn");
        localeScripts.put("tsg_PH", "Latn");
        localeScripts.put("tt_RU", "Cyrl");
        localeScripts.put("tts_TH", "Thai");
        localeScripts.put("tvl_TV", "Latn");
        localeScripts.put("tw_GH", "Latn");
        localeScripts.put("ty_PF", "Latn");
        localeScripts.put("tyv_RU", "Cyrl");
        localeScripts.put("udm_RU", "Cyrl");
        localeScripts.put("ug_CN", "Arab");
        localeScripts.put("uk_UA", "Cyrl");
        localeScripts.put("uli_FM", "Latn");
        localeScripts.put("en_US", "Latn");
        localeScripts.put("ca_AD", "Latn");
        localeScripts.put("ar_AE", "Arab");
        localeScripts.put("fa_AF", "Arab");
        localeScripts.put("sq_AL", "Latn");
        localeScripts.put("hy_AM", "Armn");
        localeScripts.put("pap_AN", "Latn");
        localeScripts.put("pt_AO", "Latn");
        localeScripts.put("es_AR", "Latn");
        localeScripts.put("sm_AS", "Latn");
        localeScripts.put("de_AT", "Latn");
        localeScripts.put("nl_AW", "Latn");
        localeScripts.put("sv_AX", "Latn");
        localeScripts.put("az_AZ", "Latn");
        localeScripts.put("ar_EG", "Arab");
        localeScripts.put("ug_CN", "Arab");
        localeScripts.put("ar_DJ", "Arab");
        localeScripts.put("ar_ER", "Arab");
        localeScripts.put("ar_IL", "Arab");
        localeScripts.put("ur_IN", "Arab");
        localeScripts.put("ur_PK", "Arab");
        localeScripts.put("hy_AM", "Armn");
        localeScripts.put("bs_BA", "Latn");
        localeScripts.put("bn_BD", "Beng");
        localeScripts.put("nl_BE", "Latn");
        localeScripts.put("fr_BF", "Latn");
        localeScripts.put("bg_BG", "Cyrl");
        localeScripts.put("ar_BH", "Arab");
        localeScripts.put("rn_BI", "Latn");
        localeScripts.put("fr_BJ", "Latn");
        localeScripts.put("fr_BL", "Latn");
        localeScripts.put("ms_BN", "Latn");
        localeScripts.put("es_BO", "Latn");
        localeScripts.put("pt_BR", "Latn");
        localeScripts.put("dz_BT", "Tibt");
        localeScripts.put("be_BY", "Cyrl");
        localeScripts.put("bn_BD", "Beng");
        localeScripts.put("sw_CD", "Latn");
        localeScripts.put("fr_CF", "Latn");
        localeScripts.put("fr_CG", "Latn");
        localeScripts.put("de_CH", "Latn");
        localeScripts.put("fr_CI", "Latn");
        localeScripts.put("es_CL", "Latn");
        localeScripts.put("fr_CM", "Latn");
        // Chinese keys split by region: zh_CN gives "Hans", while zh_TW, zh_HK and zh_MO give
        // "Hant", so one font table can hold separate typefaces for the two Chinese scripts.
        localeScripts.put("zh_CN", "Hans");
        localeScripts.put("es_CO", "Latn");
        localeScripts.put("es_CR", "Latn");
        localeScripts.put("es_CU", "Latn");
        localeScripts.put("pt_CV", "Latn");
        localeScripts.put("el_CY", "Grek");
        localeScripts.put("cs_CZ", "Latn");
        localeScripts.put("crk_CA", "Cans");
        localeScripts.put("ru_RU", "Cyrl");
        localeScripts.put("sr_BA", "Cyrl");
        localeScripts.put("ab_GE", "Cyrl");
        localeScripts.put("de_DE", "Latn");
        localeScripts.put("aa_DJ", "Latn");
        localeScripts.put("da_DK", "Latn");
        localeScripts.put("es_DO", "Latn");
        localeScripts.put("ar_DZ", "Arab");
        localeScripts.put("hi_IN", "Deva");
        localeScripts.put("es_EC", "Latn");
        localeScripts.put("et_EE", "Latn");
        localeScripts.put("ar_EG", "Arab");
        localeScripts.put("ar_EH", "Arab");
        localeScripts.put("ti_ER", "Ethi");
        localeScripts.put("es_ES", "Latn");
        localeScripts.put("am_ET", "Ethi");
        localeScripts.put("fi_FI", "Latn");
        localeScripts.put("fj_FJ", "Latn");
        localeScripts.put("chk_FM", "Latn");
        localeScripts.put("fo_FO", "Latn");
        localeScripts.put("fr_FR", "Latn");
        localeScripts.put("fr_GA", "Latn");
        localeScripts.put("ka_GE", "Geor");
        localeScripts.put("fr_GF", "Latn");
        localeScripts.put("ak_GH", "Latn");
        localeScripts.put("kl_GL", "Latn");
        localeScripts.put("fr_GN", "Latn");
        localeScripts.put("fr_GP", "Latn");
        localeScripts.put("fr_GQ", "Latn");
        localeScripts.put("el_GR", "Grek");
        localeScripts.put("es_GT", "Latn");
        localeScripts.put("pt_GW", "Latn");
        localeScripts.put("ka_GE", "Geor");
        localeScripts.put("el_GR", "Grek");
        localeScripts.put("gu_IN", "Gujr");
        localeScripts.put("pa_IN", "Guru");
        localeScripts.put("zh_HK", "Hant");
        localeScripts.put("es_HN", "Latn");
        localeScripts.put("hr_HR", "Latn");
        localeScripts.put("ht_HT", "Latn");
        localeScripts.put("hu_HU", "Latn");
        localeScripts.put("zh_CN", "Hans");
        localeScripts.put("zh_CN", "Hans");
        localeScripts.put("zh_TW", "Hant");
        localeScripts.put("he_IL", "Hebr");
        localeScripts.put("id_ID", "Latn");
        localeScripts.put("he_IL", "Hebr");
        localeScripts.put("hi_IN", "Deva");
        localeScripts.put("ar_IQ", "Arab");
        localeScripts.put("fa_IR", "Arab");
        localeScripts.put("is_IS", "Latn");
        localeScripts.put("it_IT", "Latn");
        localeScripts.put("ar_JO", "Arab");
        localeScripts.put("ja_JP", "Jpan");
        localeScripts.put("ja_JP", "Jpan");
        localeScripts.put("ky_KG", "Cyrl");
        localeScripts.put("km_KH", "Khmr");
        localeScripts.put("ar_KM", "Arab");
        localeScripts.put("ko_KP", "Kore");
        localeScripts.put("ko_KR", "Kore");
        localeScripts.put("ar_KW", "Arab");
        localeScripts.put("ru_KZ", "Cyrl");
        localeScripts.put("km_KH", "Khmr");
        localeScripts.put("kn_IN", "Knda");
        localeScripts.put("ko_KR", "Kore");
        localeScripts.put("lo_LA", "Laoo");
        localeScripts.put("ar_LB", "Arab");
        localeScripts.put("de_LI", "Latn");
        localeScripts.put("si_LK", "Sinh");
        localeScripts.put("st_LS", "Latn");
        localeScripts.put("lt_LT", "Latn");
        localeScripts.put("fr_LU", "Latn");
        localeScripts.put("lv_LV", "Latn");
        localeScripts.put("ar_LY", "Arab");
        localeScripts.put("lo_LA", "Laoo");
        localeScripts.put("za_CN", "Latn");
        localeScripts.put("tr_CY", "Latn");
        localeScripts.put("fr_DZ", "Latn");
        localeScripts.put("aa_ER", "Latn");
        localeScripts.put("fr_KM", "Latn");
        localeScripts.put("fr_MA", "Latn");
        localeScripts.put("sq_MK", "Latn");
        localeScripts.put("fr_SY", "Latn");
        localeScripts.put("fr_TN", "Latn");
        localeScripts.put("ar_MA", "Arab");
        localeScripts.put("fr_MC", "Latn");
        localeScripts.put("ro_MD", "Latn");
        localeScripts.put("sr_ME", "Latn");
        localeScripts.put("fr_MF", "Latn");
        localeScripts.put("mg_MG", "Latn");
        localeScripts.put("mh_MH", "Latn");
        localeScripts.put("mk_MK", "Cyrl");
        localeScripts.put("fr_ML", "Latn");
        localeScripts.put("my_MM", "Mymr");
        localeScripts.put("mn_MN", "Cyrl");
        localeScripts.put("zh_MO", "Hant");
        localeScripts.put("fr_MQ", "Latn");
        localeScripts.put("ar_MR", "Arab");
        localeScripts.put("mt_MT", "Latn");
        localeScripts.put("dv_MV", "Thaa");
        localeScripts.put("ny_MW", "Latn");
        localeScripts.put("es_MX", "Latn");
        localeScripts.put("ms_MY", "Latn");
        localeScripts.put("pt_MZ", "Latn");
        localeScripts.put("ml_IN", "Mlym");
        localeScripts.put("mn_CN", "Mong");
        localeScripts.put("my_MM", "Mymr");
        localeScripts.put("fr_NC", "Latn");
        localeScripts.put("ha_NE", "Latn");
        localeScripts.put("es_NI", "Latn");
        localeScripts.put("nl_NL", "Latn");
        localeScripts.put("nb_NO", "Latn");
        localeScripts.put("ne_NP", "Deva");
        localeScripts.put("niu_NU", "Latn");
        localeScripts.put("ar_OM", "Arab");
        localeScripts.put("or_IN", "Orya");
        localeScripts.put("es_PA", "Latn");
        localeScripts.put("es_PE", "Latn");
        localeScripts.put("fr_PF", "Latn");
        localeScripts.put("tpi_PG", "Latn");
        localeScripts.put("fil_PH", "Latn");
        localeScripts.put("ur_PK", "Arab");
        localeScripts.put("pl_PL", "Latn");
        localeScripts.put("fr_PM", "Latn");
        localeScripts.put("es_PR", "Latn");
        localeScripts.put("ar_PS", "Arab");
        localeScripts.put("pt_PT", "Latn");
        localeScripts.put("pau_PW", "Latn");
        localeScripts.put("gn_PY", "Latn");
        localeScripts.put("ar_QA", "Arab");
        localeScripts.put("fr_RE", "Latn");
        localeScripts.put("ro_RO", "Latn");
        localeScripts.put("sr_RS", "Cyrl");
        localeScripts.put("ru_RU", "Cyrl");
        localeScripts.put("rw_RW", "Latn");
        localeScripts.put("ar_SA", "Arab");
        localeScripts.put("ar_SD", "Arab");
        localeScripts.put("sv_SE", "Latn");
        localeScripts.put("sl_SI", "Latn");
        localeScripts.put("nb_SJ", "Latn");
        localeScripts.put("sk_SK", "Latn");
        localeScripts.put("it_SM", "Latn");
        localeScripts.put("fr_SN", "Latn");
        localeScripts.put("so_SO", "Latn");
        localeScripts.put("nl_SR", "Latn");
        localeScripts.put("pt_ST", "Latn");
        localeScripts.put("es_SV", "Latn");
        localeScripts.put("ar_SY", "Arab");
        localeScripts.put("si_LK", "Sinh");
        localeScripts.put("fr_TD", "Latn");
        localeScripts.put("fr_TG", "Latn");
        localeScripts.put("th_TH", "Thai");
        localeScripts.put("tg_TJ", "Cyrl");
        localeScripts.put("pt_TL", "Latn");
        localeScripts.put("tk_TM", "Latn");
        localeScripts.put("ar_TN", "Arab");
        localeScripts.put("to_TO", "Latn");
        localeScripts.put("tr_TR", "Latn");
        localeScripts.put("tvl_TV", "Latn");
        localeScripts.put("zh_TW", "Hant");
        localeScripts.put("sw_TZ", "Latn");
        localeScripts.put("ta_IN", "Taml");
        localeScripts.put("te_IN", "Telu");
        localeScripts.put("dv_MV", "Thaa");
        localeScripts.put("th_TH", "Thai");
        localeScripts.put("bo_CN", "Tibt");
        localeScripts.put("uk_UA", "Cyrl");
        localeScripts.put("sw_UG", "Latn");
        localeScripts.put("es_UY", "Latn");
        localeScripts.put("uz_UZ", "Cyrl");
        localeScripts.put("la_VA", "Latn");
        localeScripts.put("es_VE", "Latn");
        localeScripts.put("vi_VN", "Latn");
        localeScripts.put("bi_VU", "Latn");
        localeScripts.put("fr_WF", "Latn");
        localeScripts.put("sm_WS", "Latn");
        localeScripts.put("ar_YE", "Arab");
        localeScripts.put("fr_YT", "Latn");
        localeScripts.put("ii_CN", "Yiii");
        localeScripts.put("ur_PK", "Arab");
        localeScripts.put("uz_UZ", "Cyrl");
        localeScripts.put("uz_AF", "Arab");
        localeScripts.put("uz_AF", "Arab");
        localeScripts.put("ve_ZA", "Latn");
        localeScripts.put("vi_VN", "Latn");
        localeScripts.put("wal_ET", "Ethi");
        localeScripts.put("war_PH", "Latn");
        localeScripts.put("wo_SN", "Latn");
        localeScripts.put("xh_ZA", "Latn");
        localeScripts.put("yap_FM", "Latn");
        localeScripts.put("yo_NG", "Latn");
        localeScripts.put("za_CN", "Latn");
        localeScripts.put("zh_CN", "Hans");
        localeScripts.put("zh_HK", "Hant");
        localeScripts.put("zh_CN", "Hans");
        localeScripts.put("zh_TW", "Hant");
        localeScripts.put("zh_MO", "Hant");
        localeScripts.put("zh_TW", "Hant");
        localeScripts.put("zu_ZA", "Latn");
    }

    /**
     * Private, so the only way to get an instance is through Builder.build, which sets every field
     * right after this call.
     */
    private FontScheme(PPTContext context) {
        super(context);
    }

    /**
     * Collects colors, font tables and style lists through chained calls that each return the
     * builder. Every collection starts empty rather than null, so a scheme built without any adds
     * still answers lookups without a NullPointerException from the maps or from size().
     */
    public static class Builder {

        /**
         * Passed as is to the built FontScheme as its colorScheme, so later setColor calls change
         * a scheme that has already been built.
         */
        private MutableColorScheme scheme = new MutableColorScheme();
        private Map<String, String> majorFonts = new HashMap<String, String>();
        private Map<String, String> minorFonts = new HashMap<String, String>();
        private List<TextProperties2> fonts = new ArrayList<TextProperties2>();
        private List<PropertyValue2> fillStyles = new ArrayList<PropertyValue2>();
        private List<PropertyValue2> bgFillStyles = new ArrayList<PropertyValue2>();
        private List<DefaultProperties2> effectStyles = new ArrayList<DefaultProperties2>();

        /**
         * Routes the color to the MutableColorScheme setter for the given slot. Any SchemeColor
         * value not named in the switch is ignored, and the builder is still returned. Setting the
         * same slot twice keeps the last color.
         */
        public Builder setColor(ColorScheme.SchemeColor schemeColor, com.lanrobex.office.powerpoint.property.Color2 color) {
            switch (schemeColor) {
            case Accent1:
                scheme.setAccent1(color);
                break;
            case Accent2:
                scheme.setAccent2(color);
                break;
            case Accent3:
                scheme.setAccent3(color);
                break;
            case Accent4:
                scheme.setAccent4(color);
                break;
            case Accent5:
                scheme.setAccent5(color);
                break;
            case Accent6:
                scheme.setAccent6(color);
                break;
            case Light1:
                scheme.setLight1(color);
                break;
            case Light2:
                scheme.setLight2(color);
                break;
            case Dark1:
                scheme.setDark1(color);
                break;
            case Dark2:
                scheme.setDark2(color);
                break;
            case HyperlinkFollowed:
                scheme.setHyperlinkFollowed(color);
                break;
            case Hyperlink:
                scheme.setHyperlink(color);
                break;
            default:
                break;
            }
            return this;
        }

        /**
         * Effect styles are stored in call order, and getEffectStyle reads them 1-based, so the
         * first style added answers index 1.
         */
        public Builder addEffectStyle(DefaultProperties2 effectStyle) {
            effectStyles.add(effectStyle);
            return this;
        }

        /**
         * Background fills are stored in call order; getFillStyle reaches the first one with index
         * 1001, the second with 1002, and so on.
         */
        public Builder addBgFillStyle(PropertyValue2 fillStyle) {
            bgFillStyles.add(fillStyle);
            return this;
        }

        /**
         * Fills are stored in call order and getFillStyle reads them 1-based: the first fill added
         * answers index 1 and the third answers index 3.
         */
        public Builder addFillStyle(PropertyValue2 fillStyle) {
            fillStyles.add(fillStyle);
            return this;
        }

        /**
         * Fonts are stored in call order, and getFont reads them 1-based, so the first font added
         * is index 1.
         */
        public Builder addFont(TextProperties2 font) {
            fonts.add(font);
            return this;
        }

        /**
         * Script may be a code such as "Arab", matched through localeScripts, or "latin", "ea" or
         * "cs" for the ScriptType fallback. Adding the same script again replaces the earlier
         * typeface.
         */
        public Builder addMinorFont(String script, String typeface) {
            minorFonts.put(script, typeface);
            return this;
        }

        /**
         * Same keying as addMinorFont, but fills the table that getMajorFont reads; a repeated
         * script replaces the earlier typeface.
         */
        public Builder addMajorFont(String script, String typeface) {
            majorFonts.put(script, typeface);
            return this;
        }

        /**
         * Hands over references to the builder's own scheme, maps and lists without copying. Two
         * calls to build therefore give two FontSchemes that share, and both see, all later
         * changes made through this builder.
         */
        public FontScheme build(PPTContext context) {
            FontScheme block = new FontScheme(context);
            block.colorScheme = scheme;
            block.majorFonts = majorFonts;
            block.minorFonts = minorFonts;
            block.fonts = fonts;
            block.fillStyles = fillStyles;
            block.bgFillStyles = bgFillStyles;
            block.effectStyles = effectStyles;
            return block;
        }

    }

    @Override
    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    /**
     * Always returns a new ShapeProperties3. It gets the typeface property only when
     * resolveTypeface gives a non-null name, and that happens for any recognized script or for
     * LATIN, EAST_ASIAN or COMPLEX_SCRIPT, even when the name is the empty fallback. For any other
     * ScriptType the result comes back with no property set.
     */
    public ShapeProperties3 getMajorFont(Locale locale, ScriptType scriptType) {
        ShapeProperties3 result = new ShapeProperties3();
        String typeface = resolveTypeface(locale, scriptType, majorFonts);
        if (typeface != null) {
            result.setProperty(1701, new StringValue(typeface));
        }
        return result;
    }

    /**
     * Works as getMajorFont does but resolves against minorFonts, so a script listed only in the
     * major table falls back here to "latin", "ea" or "cs".
     */
    public ShapeProperties3 getMinorFont(Locale locale, ScriptType scriptType) {
        ShapeProperties3 result = new ShapeProperties3();
        String typeface = resolveTypeface(locale, scriptType, minorFonts);
        if (typeface != null) {
            result.setProperty(1701, new StringValue(typeface));
        }
        return result;
    }

    /**
     * The locale must not be null, because its language and country are read at once. If the
     * locale's script is in localeScripts and the map has that script, its typeface wins and
     * scriptType is not used. Otherwise scriptType picks the "latin", "ea" or "cs" key. For
     * example, Locale("ja","JP") gives "ja_JP" and then "Jpan". A map with "Jpan" returns that
     * typeface; a map without it, asked for EAST_ASIAN, returns map.get("ea") or an empty string.
     */
    private String resolveTypeface(Locale locale, ScriptType scriptType, Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        // For a Locale with an empty country this builds a key ending in "_", and no entry in
        // localeScripts has one, so such locales go to the else branch.
        builder.append(locale.getLanguage()).append("_").append(locale.getCountry());
        String typeface;
        if (localeScripts.containsKey(builder.toString())) {
            String script = localeScripts.get(builder.toString());
            // Checked with containsKey rather than a null test, so a script key present in the map
            // is returned as stored and stops the fallback to the generic keys.
            if (map.containsKey(script)) {
                typeface = map.get(script);
            } else {
                // This fallback runs when the locale is known but its script has no entry in the
                // map. For example, "ar_EG" gives "Arab", and with no "Arab" key a COMPLEX_SCRIPT
                // request returns map.get("cs").
                switch (scriptType) {
                case LATIN:
                    // A missing generic key yields an empty string rather than null, so the caller
                    // still sets the typeface property; only an unlisted ScriptType gives null.
                    typeface = map.containsKey("latin") ? map.get("latin") : "";
                    break;
                case EAST_ASIAN:
                    typeface = map.containsKey("ea") ? map.get("ea") : "";
                    break;
                case COMPLEX_SCRIPT:
                    typeface = map.containsKey("cs") ? map.get("cs") : "";
                    break;
                default:
                    typeface = null;
                    break;
                }
            }
        } else {
            // Applies to locales absent from localeScripts, including any locale without a
            // country. It uses the same key choice and empty-string default as the inner fallback.
            switch (scriptType) {
            case LATIN:
                typeface = map.containsKey("latin") ? map.get("latin") : "";
                break;
            case EAST_ASIAN:
                typeface = map.containsKey("ea") ? map.get("ea") : "";
                break;
            case COMPLEX_SCRIPT:
                typeface = map.containsKey("cs") ? map.get("cs") : "";
                break;
            default:
                typeface = null;
                break;
            }
        }
        return typeface;
    }

    /**
     * Indexes are 1-based. Zero, negatives, or values past the list size return null and never
     * throw. With three fonts, index 3 returns fonts.get(2), and index 4 fails the test 4 - 1 < 3
     * and returns null.
     */
    public TextProperties2 getFont(int index) {
        return index > 0 && index - 1 < fonts.size() ? fonts.get(index - 1) : null;
    }

    /**
     * One integer covers two lists. 1 to 999 is a 1-based index into fillStyles, and above 1000 is
     * a 1-based index into bgFillStyles, offset by 1000. Zero, 1000 and negatives return null, as
     * does any index past the end of its list.
     */
    public PropertyValue2 getFillStyle(int index) {
        PropertyValue2 result = null;
        // Zero and 1000 are excluded up front. Each would otherwise fall one slot before the first
        // element of its list, giving index -1 in the ordinary case and bgIndex -1 in the
        // background case.
        if (index != 0 && index != 1000) {
            if (index > 0 && index < 1000) {
                // The size check keeps an index such as 5 with three fills from calling get. So a
                // fill index past the end returns null instead of throwing.
                if (index <= fillStyles.size()) {
                    result = fillStyles.get(index - 1);
                }
            } else if (index > 1000) {
                // indices above 1000 address the background fill styles
                int bgIndex = index - 1001;
                // With two background fills, index 1002 gives bgIndex 1 and returns the second
                // one. Index 1003 gives bgIndex 2, fails the size check and returns null.
                if (bgIndex < bgFillStyles.size()) {
                    result = bgFillStyles.get(bgIndex);
                }
            }
        }
        return result;
    }

    /**
     * Unlike getFont and getFillStyle, this does no range check. The index must be from 1 to the
     * number of effect styles added, or ArrayList.get throws IndexOutOfBoundsException: index 0
     * asks for element -1.
     */
    public DefaultProperties2 getEffectStyle(int index) {
        return effectStyles.get(index - 1);
    }

}
