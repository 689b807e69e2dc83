package com.gx.dfttsdk.sdk.news;

/**
 * Generated resource ids, including the nested classes for strings, layouts and integers.
 */
public final class R {

    public static final class integer {
        public static final int shdsn_config_slide_animtime = 2131361883;
        public static final int shdsn_config_translate_animtime = 2131361884;

        private integer() {
        }
    }

    public static final class layout {
        public static final int gx_framework_toast_pic = 2131427542;
        public static final int gx_framework_toast_rectangle = 2131427543;
        public static final int gx_framework_toast_title = 2131427544;
        public static final int gx_framework_toast_with_title_pic = 2131427545;
        public static final int shdsn_activity_channel_manage = 2131427636;
        public static final int shdsn_activity_city = 2131427637;
        public static final int shdsn_activity_news_detail_h5 = 2131427638;
        public static final int shdsn_activity_news_image_preview = 2131427639;
        public static final int shdsn_activity_news_without_channel = 2131427640;
        public static final int shdsn_activity_search_result = 2131427641;
        public static final int shdsn_dialog_comment = 2131427642;
        public static final int shdsn_dialog_play_video = 2131427643;
        public static final int shdsn_dialog_text_size = 2131427644;
        public static final int shdsn_dialog_wifi_prom = 2131427645;
        public static final int shdsn_driverline = 2131427646;
        public static final int shdsn_fragment_gallery = 2131427647;
        public static final int shdsn_fragment_news = 2131427648;
        public static final int shdsn_fragment_news_detail_h5 = 2131427649;
        public static final int shdsn_fragment_news_gallery = 2131427650;
        public static final int shdsn_fragment_news_search = 2131427651;
        public static final int shdsn_fragment_news_video = 2131427652;
        public static final int shdsn_fragment_search = 2131427653;
        public static final int shdsn_fragment_videos = 2131427654;
        public static final int shdsn_header_city = 2131427655;
        public static final int shdsn_item_channel_down = 2131427656;
        public static final int shdsn_item_channel_up = 2131427657;
        public static final int shdsn_item_city = 2131427658;
        public static final int shdsn_item_city_header = 2131427659;
        public static final int shdsn_item_display_gallery_news = 2131427660;
        public static final int shdsn_item_display_news_full_upchannel = 2131427661;
        public static final int shdsn_item_display_news_gallery = 2131427662;
        public static final int shdsn_item_display_news_img_big = 2131427663;
        public static final int shdsn_item_display_news_img_no = 2131427664;
        public static final int shdsn_item_display_news_img_one = 2131427665;
        public static final int shdsn_item_display_news_img_three = 2131427666;
        public static final int shdsn_item_display_news_video_big = 2131427667;
        public static final int shdsn_item_display_news_video_small = 2131427668;
        public static final int shdsn_item_display_search_key_word_tips = 2131427669;
        public static final int shdsn_item_display_tips = 2131427670;
        public static final int shdsn_item_full_up_channel = 2131427671;
        public static final int shdsn_item_full_upchannel = 2131427672;
        public static final int shdsn_item_gallery_news = 2131427673;
        public static final int shdsn_item_layout_news_tag_time_source = 2131427674;
        public static final int shdsn_item_layout_news_tag_time_source_forone = 2131427675;
        public static final int shdsn_item_layout_video_small_source = 2131427676;
        public static final int shdsn_item_news_bigimg = 2131427677;
        public static final int shdsn_item_news_gallery = 2131427678;
        public static final int shdsn_item_news_img_no = 2131427679;
        public static final int shdsn_item_news_img_one = 2131427680;
        public static final int shdsn_item_news_img_three = 2131427681;
        public static final int shdsn_item_news_search_keyword_tips = 2131427682;
        public static final int shdsn_item_news_tips = 2131427683;
        public static final int shdsn_item_news_video_big = 2131427684;
        public static final int shdsn_item_news_video_small_new = 2131427685;
        public static final int shdsn_item_search_history = 2131427686;
        public static final int shdsn_item_search_hot_keywords = 2131427687;
        public static final int shdsn_item_video_big = 2131427688;
        public static final int shdsn_item_video_news = 2131427689;
        public static final int shdsn_item_video_small = 2131427690;
        public static final int shdsn_item_video_small_news = 2131427691;
        public static final int shdsn_layout_comment_bottom_menu = 2131427692;
        public static final int shdsn_layout_comment_pop = 2131427693;
        public static final int shdsn_layout_custom_tab_txt_gallery = 2131427694;
        public static final int shdsn_layout_custom_tab_txt_news = 2131427695;
        public static final int shdsn_layout_custom_tab_txt_news_gallery = 2131427696;
        public static final int shdsn_layout_custom_tab_txt_news_video = 2131427697;
        public static final int shdsn_layout_custom_tab_txt_video = 2131427698;
        public static final int shdsn_layout_cvp_tab_gallery = 2131427699;
        public static final int shdsn_layout_cvp_tab_news = 2131427700;
        public static final int shdsn_layout_cvp_tab_news_gallery = 2131427701;
        public static final int shdsn_layout_cvp_tab_news_video = 2131427702;
        public static final int shdsn_layout_cvp_tab_videos = 2131427703;
        public static final int shdsn_layout_details_nodata = 2131427704;
        public static final int shdsn_layout_empty = 2131427705;
        public static final int shdsn_layout_guide_view = 2131427706;
        public static final int shdsn_layout_item_comment_h5 = 2131427707;
        public static final int shdsn_layout_item_comment_one = 2131427708;
        public static final int shdsn_layout_item_gallery_preview = 2131427709;
        public static final int shdsn_layout_news_view_header_city = 2131427710;
        public static final int shdsn_layout_pic_mode = 2131427711;
        public static final int shdsn_layout_search_history = 2131427712;
        public static final int shdsn_layout_srl_footer = 2131427713;
        public static final int shdsn_layout_srl_header = 2131427714;
        public static final int shdsn_layout_title_search = 2131427715;
        public static final int shdsn_layout_widget_comment = 2131427716;
        public static final int shdsn_loadhint_layout_nodata = 2131427717;
        public static final int shdsn_loadhint_layout_place_holder = 2131427718;
        public static final int shdsn_loadhint_layout_progress = 2131427719;
        public static final int shdsn_news_fragment_comment = 2131427720;
        public static final int shdsn_news_info_title_more_pop = 2131427721;
        public static final int shdsn_title_layout_black_transparent = 2131427722;
        public static final int shdsn_title_layout_right_prom = 2131427723;
        public static final int shdsn_toast_title_bottom = 2131427724;
        public static final int shdsn_view_gallery = 2131427725;
        public static final int shdsn_view_news = 2131427726;
        public static final int shdsn_view_show_bottom = 2131427727;
        public static final int shdsn_view_show_top = 2131427728;
        public static final int shdsn_view_video_news = 2131427729;
        public static final int shdsn_vw_water_header = 2131427730;
        public static final int shdsn_webview_loading_video = 2131427731;
        public static final int shdsn_webview_long_click_pop = 2131427732;
        public static final int shdsnw_dialog_popup_base = 2131427733;
        public static final int shdsnw_jc_dialog_brightness = 2131427734;
        public static final int shdsnw_jc_dialog_progress = 2131427735;
        public static final int shdsnw_jc_dialog_volume = 2131427736;
        public static final int shdsnw_jc_layout_standard = 2131427737;
        public static final int shdsnw_jc_layout_standard_cs = 2131427738;
        public static final int shdsnw_swipeback_layout = 2131427739;
        public static final int shdsnw_vw_footer = 2131427740;
        public static final int shdsnw_vw_header = 2131427741;

        private layout() {
        }
    }

    public static final class string {
        public static final int dftt_gallery_cancle = 2131689628;
        public static final int gx_framework_network_error = 2131690208;
        public static final int net_timestamp_exception = 2131690245;
        public static final int no_url = 2131690250;
        public static final int shdsn_city_current = 2131690306;
        public static final int shdsn_city_tips = 2131690307;
        public static final int shdsn_city_title = 2131690308;
        public static final int shdsn_comment_content_hint = 2131690309;
        public static final int shdsn_comment_fail = 2131690310;
        public static final int shdsn_comment_header_txt = 2131690311;
        public static final int shdsn_comment_hint = 2131690312;
        public static final int shdsn_comment_ing = 2131690313;
        public static final int shdsn_comment_net_fail = 2131690314;
        public static final int shdsn_comment_not_net_msg = 2131690315;
        public static final int shdsn_comment_not_null_hint = 2131690316;
        public static final int shdsn_comment_read_more_comment = 2131690317;
        public static final int shdsn_comment_succ = 2131690318;
        public static final int shdsn_footer_hint_load_error = 2131690319;
        public static final int shdsn_footer_hint_load_normal = 2131690320;
        public static final int shdsn_footer_hint_load_ready = 2131690321;
        public static final int shdsn_gallery_preview_select = 2131690322;
        public static final int shdsn_gallery_save = 2131690323;
        public static final int shdsn_get_news_list_has_net_fail = 2131690324;
        public static final int shdsn_get_news_list_no_net_fail = 2131690325;
        public static final int shdsn_has_zan = 2131690326;
        public static final int shdsn_have_known = 2131690327;
        public static final int shdsn_header_hint_loading = 2131690328;
        public static final int shdsn_header_hint_loading_refreshing = 2131690329;
        public static final int shdsn_header_hint_refresh_loading = 2131690330;
        public static final int shdsn_header_hint_refresh_normal = 2131690331;
        public static final int shdsn_header_hint_refresh_ready = 2131690332;
        public static final int shdsn_header_hint_refresh_time = 2131690333;
        public static final int shdsn_heilongjiang = 2131690334;
        public static final int shdsn_item_news_gallery_info_index_tips = 2131690335;
        public static final int shdsn_item_news_gallery_info_index_tips_simple = 2131690336;
        public static final int shdsn_item_news_refresh_tips_refresh = 2131690337;
        public static final int shdsn_list_request_error = 2131690338;
        public static final int shdsn_load_more_no_data = 2131690339;
        public static final int shdsn_look_more = 2131690340;
        public static final int shdsn_neimenggu = 2131690341;
        public static final int shdsn_net_error = 2131690342;
        public static final int shdsn_net_refresh_error = 2131690343;
        public static final int shdsn_net_timeout_hint = 2131690344;
        public static final int shdsn_news_comment_hint = 2131690345;
        public static final int shdsn_news_details_item_comment = 2131690346;
        public static final int shdsn_news_details_pop_font = 2131690347;
        public static final int shdsn_news_details_pop_pic_mode_no_pic = 2131690348;
        public static final int shdsn_news_details_pop_pic_mode_no_pic_force = 2131690349;
        public static final int shdsn_news_details_pop_pic_mode_no_pic_traffic = 2131690350;
        public static final int shdsn_news_details_pop_pic_mode_pic_mode = 2131690351;
        public static final int shdsn_news_details_pop_refresh = 2131690352;
        public static final int shdsn_news_details_pop_share = 2131690353;
        public static final int shdsn_news_details_pop_style_day = 2131690354;
        public static final int shdsn_news_details_pop_style_night = 2131690355;
        public static final int shdsn_news_item_gallery = 2131690356;
        public static final int shdsn_newsdetail_activity_video = 2131690357;
        public static final int shdsn_no_net_hint = 2131690358;
        public static final int shdsn_no_pic_force = 2131690359;
        public static final int shdsn_no_pic_only_traffic = 2131690360;
        public static final int shdsn_no_update_now = 2131690361;
        public static final int shdsn_pull_up_load_more = 2131690362;
        public static final int shdsn_refresh_no_update_prom = 2131690363;
        public static final int shdsn_refresh_prom = 2131690364;
        public static final int shdsn_request_error = 2131690365;
        public static final int shdsn_select_tips = 2131690366;
        public static final int shdsn_sliding_close = 2131690367;
        public static final int shdsn_subscribe_more_category = 2131690368;
        public static final int shdsn_titlebar_back = 2131690369;
        public static final int shdsn_titlebar_close = 2131690370;
        public static final int shdsn_video_play_cancel = 2131690371;
        public static final int shdsn_video_play_continue = 2131690372;
        public static final int shdsn_video_play_no_net_prom = 2131690373;
        public static final int shdsn_video_play_prom = 2131690374;
        public static final int shdsn_video_traffic_play_prom = 2131690375;
        public static final int shdsn_write_dialog_news_comment_hint = 2131690376;
        public static final int shdsn_write_news_comment_hint = 2131690377;
        public static final int shdsn_xlist_view_load_more = 2131690378;
        public static final int shdsn_xlist_view_load_more_net_error = 2131690379;
        public static final int shdsn_xlist_view_load_more_no_net = 2131690380;
        public static final int shdsn_zan_fail = 2131690381;
        public static final int shdsn_zan_net_fail = 2131690382;
        public static final int shn_srl_component_falsify = 2131690383;
        public static final int shn_srl_content_empty = 2131690384;
        public static final int tips_not_net = 2131690542;
        public static final int tips_not_wifi = 2131690543;
        public static final int tips_not_wifi_cancel = 2131690544;
        public static final int tips_not_wifi_confirm = 2131690545;
        public static final int tips_not_wifi_stop = 2131690546;

        private string() {
        }
    }
}
