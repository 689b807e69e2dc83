package com.gx.dfttsdk.sdk.news;

public final class R {
    public static final class styleable {
        public static final int CustomViewPager_bottomlayoutId = 0;

        public static final int CustomViewPager_titlelayoutId = 1;
		public static final int CustomViewPager_toplayoutId = 2;
		public static final int DragScrollDetailsLayout_dsdl_default_panel = 0;

		public static final int DragScrollDetailsLayout_dsdl_duration = 1;
		public static final int DragScrollDetailsLayout_dsdl_percent = 2;
		public static final int GXFLoadingIndicatorView_gxf_indicator = 0;

		public static final int GXFLoadingIndicatorView_gxf_indicator_color = 1;
		public static final int NumberProgressBar_progress_current = 0;

		public static final int NumberProgressBar_progress_gradient_drawable = 1;
		public static final int NumberProgressBar_progress_max = 2;
		public static final int NumberProgressBar_progress_reached_bar_height = 3;
		public static final int NumberProgressBar_progress_reached_color = 4;
		public static final int NumberProgressBar_progress_text_color = 5;
		public static final int NumberProgressBar_progress_text_offset = 6;
		public static final int NumberProgressBar_progress_text_size = 7;
		public static final int NumberProgressBar_progress_text_visibility = 8;
		public static final int NumberProgressBar_progress_unreached_bar_height = 9;
		public static final int NumberProgressBar_progress_unreached_color = 10;
		public static final int RefreshView_rv_circle_raduis = 0;

		public static final int RefreshView_rv_circle_width_stroke = 1;
		public static final int RefreshView_rv_force_wrap_square = 2;
		public static final int RefreshView_rv_stroke_color = 3;
		public static final int SHDSN_CircleImageView_shdsn_border_color = 0;

		public static final int SHDSN_CircleImageView_shdsn_border_width = 1;
		public static final int SHN_ShimmerFrameLayout_sfl_angle = 0;

		public static final int SHN_ShimmerFrameLayout_sfl_auto_start = 1;
		public static final int SHN_ShimmerFrameLayout_sfl_base_alpha = 2;
		public static final int SHN_ShimmerFrameLayout_sfl_dropoff = 3;
		public static final int SHN_ShimmerFrameLayout_sfl_duration = 4;
		public static final int SHN_ShimmerFrameLayout_sfl_fixed_height = 5;
		public static final int SHN_ShimmerFrameLayout_sfl_fixed_width = 6;
		public static final int SHN_ShimmerFrameLayout_sfl_intensity = 7;
		public static final int SHN_ShimmerFrameLayout_sfl_relative_height = 8;
		public static final int SHN_ShimmerFrameLayout_sfl_relative_width = 9;
		public static final int SHN_ShimmerFrameLayout_sfl_repeat_count = 10;
		public static final int SHN_ShimmerFrameLayout_sfl_repeat_delay = 11;
		public static final int SHN_ShimmerFrameLayout_sfl_repeat_mode = 12;
		public static final int SHN_ShimmerFrameLayout_sfl_shape = 13;
		public static final int SHN_ShimmerFrameLayout_sfl_tilt = 14;
		public static final int SHN_SmartRefreshLayout_shn_srlAccentColor = 0;

		public static final int SHN_SmartRefreshLayout_shn_srlDisableContentWhenLoading = 1;
		public static final int SHN_SmartRefreshLayout_shn_srlDisableContentWhenRefresh = 2;
		public static final int SHN_SmartRefreshLayout_shn_srlDragRate = 3;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableAutoLoadMore = 4;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableClipFooterWhenFixedBehind = 5;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableClipHeaderWhenFixedBehind = 6;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableFooterFollowWhenLoadFinished = 7;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableFooterLocked = 8;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableFooterTranslationContent = 9;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableHeaderTranslationContent = 10;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableLoadMore = 11;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableLoadMoreWhenContentNotFull = 12;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableNestedScrolling = 13;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableOverScrollBounce = 14;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableOverScrollDrag = 15;
		public static final int SHN_SmartRefreshLayout_shn_srlEnablePreviewInEditMode = 16;
		public static final int SHN_SmartRefreshLayout_shn_srlEnablePureScrollMode = 17;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableRefresh = 18;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableScrollContentWhenLoaded = 19;
		public static final int SHN_SmartRefreshLayout_shn_srlEnableScrollContentWhenRefreshed = 20;
		public static final int SHN_SmartRefreshLayout_Layout_shn_layout_srlBackgroundColor = 0;

		public static final int SHN_SmartRefreshLayout_Layout_shn_layout_srlSpinnerStyle = 1;
		public static final int SideBar_sidebar_background = 0;

		static {
			SHN_SmartRefreshLayout_shn_srlFixedFooterViewId = 21;
			SHN_SmartRefreshLayout_shn_srlFixedHeaderViewId = 22;
			SHN_SmartRefreshLayout_shn_srlFooterHeight = 23;
			SHN_SmartRefreshLayout_shn_srlFooterInsetStart = 24;
			SHN_SmartRefreshLayout_shn_srlFooterMaxDragRate = 25;
			SHN_SmartRefreshLayout_shn_srlFooterTriggerRate = 26;
			SHN_SmartRefreshLayout_shn_srlHeaderHeight = 27;
			SHN_SmartRefreshLayout_shn_srlHeaderInsetStart = 28;
			SHN_SmartRefreshLayout_shn_srlHeaderMaxDragRate = 29;
			SHN_SmartRefreshLayout_shn_srlHeaderTriggerRate = 30;
			SHN_SmartRefreshLayout_shn_srlPrimaryColor = 31;
			SHN_SmartRefreshLayout_shn_srlReboundDuration = 32;
			SHN_SmartTabLayout_stl_TabBigTextSize = 0;
			SHN_SmartTabLayout_stl_TabNormalTextSize = 1;
			SHN_SmartTabLayout_stl_clickable = 2;
			SHN_SmartTabLayout_stl_customTabPaddingViewId = 3;
			SHN_SmartTabLayout_stl_customTabTextLayoutId = 4;
			SHN_SmartTabLayout_stl_customTabTextViewId = 5;
			SHN_SmartTabLayout_stl_customTabTextViewPromId = 6;
			SHN_SmartTabLayout_stl_defaultTabBackground = 7;
			SHN_SmartTabLayout_stl_defaultTabTextAllCaps = 8;
			SHN_SmartTabLayout_stl_defaultTabTextColor = 9;
			SHN_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 10;
			SHN_SmartTabLayout_stl_defaultTabTextMinWidth = 11;
			SHN_SmartTabLayout_stl_defaultTabTextSize = 12;
			SHN_SmartTabLayout_stl_distributeEvenly = 13;
			SHN_SmartTabLayout_stl_dividerColor = 14;
			SHN_SmartTabLayout_stl_dividerColors = 15;
			SHN_SmartTabLayout_stl_dividerThickness = 16;
			SHN_SmartTabLayout_stl_drawDecorationAfterTab = 17;
			SHN_SmartTabLayout_stl_indicatorAlwaysInCenter = 18;
			SHN_SmartTabLayout_stl_indicatorColor = 19;
			SHN_SmartTabLayout_stl_indicatorColors = 20;
			SHN_SmartTabLayout_stl_indicatorCornerRadius = 21;
			SHN_SmartTabLayout_stl_indicatorGravity = 22;
			SHN_SmartTabLayout_stl_indicatorInFront = 23;
			SHN_SmartTabLayout_stl_indicatorInterpolation = 24;
			SHN_SmartTabLayout_stl_indicatorThickness = 25;
			SHN_SmartTabLayout_stl_indicatorWidth = 26;
			SHN_SmartTabLayout_stl_indicatorWithoutPadding = 27;
			SHN_SmartTabLayout_stl_overlineColor = 28;
			SHN_SmartTabLayout_stl_overlineThickness = 29;
			SHN_SmartTabLayout_stl_titleOffset = 30;
			SHN_SmartTabLayout_stl_underlineColor = 31;
			SHN_SmartTabLayout_stl_underlineThickness = 32;
			SideBar_sidebar_normal_color = 1;
			SideBar_sidebar_selected_color = 2;
			SideBar_sidebar_text_size = 3;
			StickyListHeadersListView_android_cacheColorHint = 14;
			StickyListHeadersListView_android_choiceMode = 17;
			StickyListHeadersListView_android_clipToPadding = 8;
			StickyListHeadersListView_android_divider = 15;
			StickyListHeadersListView_android_dividerHeight = 16;
			StickyListHeadersListView_android_drawSelectorOnTop = 10;
			StickyListHeadersListView_android_fadingEdgeLength = 7;
			StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
			StickyListHeadersListView_android_fastScrollEnabled = 18;
			StickyListHeadersListView_android_listSelector = 9;
			StickyListHeadersListView_android_overScrollMode = 19;
			StickyListHeadersListView_android_padding = 1;
			StickyListHeadersListView_android_paddingBottom = 5;
			StickyListHeadersListView_android_paddingLeft = 2;
			StickyListHeadersListView_android_paddingRight = 4;
			StickyListHeadersListView_android_paddingTop = 3;
			StickyListHeadersListView_android_requiresFadingEdge = 21;
			StickyListHeadersListView_android_scrollbarStyle = 0;
			StickyListHeadersListView_android_scrollbars = 6;
			StickyListHeadersListView_android_scrollingCache = 12;
			StickyListHeadersListView_android_stackFromBottom = 11;
			StickyListHeadersListView_android_transcriptMode = 13;
			StickyListHeadersListView_slhlv_hasStickyHeaders = 22;
			StickyListHeadersListView_slhlv_isDrawingListUnderStickyHeader = 23;
			SwipeBackLayout_edge_flag = 0;
			SwipeBackLayout_edge_size = 1;
			SwipeBackLayout_shadow_bottom = 2;
			SwipeBackLayout_shadow_left = 3;
			SwipeBackLayout_shadow_right = 4;
			CustomViewPager = new int[]{2130968657, 2130969550, 2130969558};
			DragScrollDetailsLayout = new int[]{2130969007, 2130969008, 2130969009};
			GXFLoadingIndicatorView = new int[]{2130969068, 2130969069};
			NumberProgressBar = new int[]{2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969253,
					2130969254, 2130969255, 2130969256, 2130969257, 2130969258};
			RatioImageView = new int[]{2130969277};
			RefreshView = new int[]{2130969281, 2130969282, 2130969283, 2130969284};
			SHDSN_CircleImageView = new int[]{2130969342, 2130969343};
			SHN_ShimmerFrameLayout = new int[]{2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
					2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
					2130969338};
			SHN_SmartRefreshLayout = new int[]{2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
					2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
					2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
					2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
					2130969384, 2130969385, 2130969386};
			SHN_SmartRefreshLayout_Layout = new int[]{2130969352, 2130969353};
			SHN_SmartTabLayout = new int[]{2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
					2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430,
					2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
					2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
					2130969476, 2130969477, 2130969478};
			SideBar = new int[]{2130969391, 2130969392, 2130969393, 2130969394};
			StickyListHeadersListView = new int[]{16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974,
					16842976, 16842987, 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050,
					16843051, 16843302, 16843457, 16843573, 16843685, 2130969396, 2130969397, 2130969416};
			SwipeBackLayout = new int[]{2130969010, 2130969011, 2130969339, 2130969340, 2130969341};
		}

		private styleable() {}
	}

}
