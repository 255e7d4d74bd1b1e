package android.arch.paging.runtime;

public final class R {
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099725;
        public static final int notification_icon_bg_color = 2131099726;
        public static final int ripple_material_light = 2131099737;
        public static final int secondary_text_default_material_light = 2131099739;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int fastscroll_default_thickness = 2131165309;
        public static final int fastscroll_margin = 2131165310;
        public static final int fastscroll_minimum_range = 2131165311;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165319;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165320;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165321;
        public static final int notification_action_icon_size = 2131165324;
        public static final int notification_action_text_size = 2131165325;
        public static final int notification_big_circle_margin = 2131165326;
        public static final int notification_content_margin_start = 2131165327;
        public static final int notification_large_icon_height = 2131165328;
        public static final int notification_large_icon_width = 2131165329;
        public static final int notification_main_column_padding_top = 2131165330;
        public static final int notification_media_narrow_margin = 2131165331;
        public static final int notification_right_icon_size = 2131165332;
        public static final int notification_right_side_padding_top = 2131165333;
        public static final int notification_small_icon_background_padding = 2131165334;
        public static final int notification_small_icon_size_as_large = 2131165335;
        public static final int notification_subtext_size = 2131165336;
        public static final int notification_top_pad = 2131165337;
        public static final int notification_top_pad_large_text = 2131165338;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230831;
        public static final int notification_bg = 2131230832;
        public static final int notification_bg_low = 2131230833;
        public static final int notification_bg_low_normal = 2131230834;
        public static final int notification_bg_low_pressed = 2131230835;
        public static final int notification_bg_normal = 2131230836;
        public static final int notification_bg_normal_pressed = 2131230837;
        public static final int notification_icon_background = 2131230838;
        public static final int notification_template_icon_bg = 2131230839;
        public static final int notification_template_icon_low_bg = 2131230840;
        public static final int notification_tile_bg = 2131230841;
        public static final int notify_panel_notification_icon_bg = 2131230843;
    }

    public static final class id {
        public static final int action_container = 2131361806;
        public static final int action_divider = 2131361808;
        public static final int action_image = 2131361809;
        public static final int action_text = 2131361815;
        public static final int actions = 2131361816;
        public static final int async = 2131361822;
        public static final int blocking = 2131361826;
        public static final int chronometer = 2131361838;
        public static final int forever = 2131361874;
        public static final int icon = 2131361878;
        public static final int icon_group = 2131361879;
        public static final int info = 2131361884;
        public static final int italic = 2131361885;
        public static final int item_touch_helper_previous_elevation = 2131361886;
        public static final int line1 = 2131361889;
        public static final int line3 = 2131361890;
        public static final int normal = 2131361905;
        public static final int notification_background = 2131361906;
        public static final int notification_main_column = 2131361907;
        public static final int notification_main_column_container = 2131361908;
        public static final int right_icon = 2131361921;
        public static final int right_side = 2131361922;
        public static final int text = 2131361963;
        public static final int text2 = 2131361964;
        public static final int time = 2131361972;
        public static final int title = 2131361973;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427337;
    }

    public static final class layout {
        public static final int notification_action = 2131492916;
        public static final int notification_action_tombstone = 2131492917;
        public static final int notification_template_custom_big = 2131492924;
        public static final int notification_template_icon_group = 2131492925;
        public static final int notification_template_part_chronometer = 2131492929;
        public static final int notification_template_part_time = 2131492930;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689541;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755273;
        public static final int TextAppearance_Compat_Notification_Info = 2131755274;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755276;
        public static final int TextAppearance_Compat_Notification_Time = 2131755279;
        public static final int TextAppearance_Compat_Notification_Title = 2131755281;
        public static final int Widget_Compat_NotificationActionContainer = 2131755399;
        public static final int Widget_Compat_NotificationActionText = 2131755400;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737};
        public static final int[] FontFamilyFont = new int[]{2130968730, 2130968738, 2130968739};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968767, 2130968869, 2130968884, 2130968890};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130968725;
        public static final int fastScrollHorizontalThumbDrawable = 2130968726;
        public static final int fastScrollHorizontalTrackDrawable = 2130968727;
        public static final int fastScrollVerticalThumbDrawable = 2130968728;
        public static final int fastScrollVerticalTrackDrawable = 2130968729;
        public static final int font = 2130968730;
        public static final int fontProviderAuthority = 2130968732;
        public static final int fontProviderCerts = 2130968733;
        public static final int fontProviderFetchStrategy = 2130968734;
        public static final int fontProviderFetchTimeout = 2130968735;
        public static final int fontProviderPackage = 2130968736;
        public static final int fontProviderQuery = 2130968737;
        public static final int fontStyle = 2130968738;
        public static final int fontWeight = 2130968739;
        public static final int layoutManager = 2130968767;
        public static final int reverseLayout = 2130968869;
        public static final int spanCount = 2130968884;
        public static final int stackFromEnd = 2130968890;
    }
}
