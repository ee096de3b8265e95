/*
 * Holds integer id constants for string entries, grouped in the nested StringIds holder so callers
 * write ResourceIds.StringIds.name. Every constant but one is a compile-time constant, so its
 * value is copied into each class that reads it. image_file_name_format is set in a static
 * initializer instead, so it is read at run time.
 */
package com.teltetix;

/**
 * Declared final, so it cannot be subclassed; its only member is the nested holder.
 */
public final class ResourceIds {
    /**
     * The prefixes abc_, common_, mr_ and wallet_ mark related groups of entries, and values rise
     * in declaration order with gaps between groups.
     */
    public static final class StringIds {
        /**
         * These fields are initialised with literals, so editing a value here leaves stale copies
         * in already compiled callers until those callers are rebuilt too.
         */
        public static final int abc_action_bar_home_description = 2131689473;
        public static final int abc_action_bar_up_description = 2131689474;
        public static final int abc_action_menu_overflow_description = 2131689475;
        public static final int abc_action_mode_done = 2131689476;
        public static final int abc_activity_chooser_view_see_all = 2131689477;
        public static final int abc_activitychooserview_choose_application = 2131689478;
        public static final int abc_searchview_description_clear = 2131689479;
        public static final int abc_searchview_description_query = 2131689480;
        public static final int abc_searchview_description_search = 2131689481;
        public static final int abc_searchview_description_submit = 2131689482;
        public static final int abc_searchview_description_voice = 2131689483;
        public static final int abc_shareactionprovider_share_with = 2131689484;
        public static final int abc_shareactionprovider_share_with_application = 2131689485;
        public static final int accept = 2131689486;
        /**
         * The common_ entries each get their own value, including separate phone and tablet
         * variants of the install text and short and long sign-in button labels.
         */
        public static final int common_android_wear_notification_needs_update_text = 2131689576;
        public static final int common_android_wear_update_text = 2131689577;
        public static final int common_android_wear_update_title = 2131689578;
        public static final int common_google_play_services_enable_button = 2131689579;
        public static final int common_google_play_services_enable_text = 2131689580;
        public static final int common_google_play_services_enable_title = 2131689581;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131689582;
        public static final int common_google_play_services_install_button = 2131689583;
        public static final int common_google_play_services_install_text_phone = 2131689584;
        public static final int common_google_play_services_install_text_tablet = 2131689585;
        public static final int common_google_play_services_install_title = 2131689586;
        public static final int common_google_play_services_invalid_account_text = 2131689587;
        public static final int common_google_play_services_invalid_account_title = 2131689588;
        public static final int common_google_play_services_needs_enabling_title = 2131689589;
        public static final int common_google_play_services_network_error_text = 2131689590;
        public static final int common_google_play_services_network_error_title = 2131689591;
        public static final int common_google_play_services_notification_needs_installation_title = 2131689592;
        public static final int common_google_play_services_notification_needs_update_title = 2131689593;
        public static final int common_google_play_services_notification_ticker = 2131689594;
        public static final int common_google_play_services_unknown_issue = 2131689595;
        public static final int common_google_play_services_unsupported_text = 2131689596;
        public static final int common_google_play_services_unsupported_title = 2131689597;
        public static final int common_google_play_services_update_button = 2131689598;
        public static final int common_google_play_services_update_text = 2131689599;
        public static final int common_google_play_services_update_title = 2131689600;
        public static final int common_open_on_phone = 2131689601;
        public static final int common_signin_button_text = 2131689602;
        public static final int common_signin_button_text_long = 2131689603;
        /**
         * The calendar and picture entries come in message and title pairs, and each pair takes
         * consecutive values.
         */
        public static final int create_calendar_message = 2131689622;
        public static final int create_calendar_title = 2131689623;
        public static final int decline = 2131689642;
        /**
         * The six mr_ entries take consecutive values, from the route button description through
         * the user route category name.
         */
        public static final int mr_media_route_button_content_description = 2131689814;
        public static final int mr_media_route_chooser_searching = 2131689815;
        public static final int mr_media_route_chooser_title = 2131689816;
        public static final int mr_media_route_controller_disconnect = 2131689817;
        public static final int mr_system_route_name = 2131689818;
        public static final int mr_user_route_category_name = 2131689819;
        public static final int store_picture_message = 2131689931;
        public static final int store_picture_title = 2131689932;
        /**
         * This last literal entry carries the highest value in the holder.
         */
        public static final int wallet_buy_button_place_holder = 2131690040;
        /**
         * Declared without an initializer, this blank final must be assigned exactly once in the
         * static block below, or the class does not compile.
         */
        public static final int image_file_name_format;

        static {
            // Assigning here rather than at the declaration keeps the field out of constant
            // inlining, so it cannot serve as a switch case label.
            image_file_name_format = 2131689764;
        }
    }

}
