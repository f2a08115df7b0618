/*
 * Holds named int constants in one final class.
 */
package com.torvero;

public final class StringResources {
    public static final int abc_action_bar_home_description = 2131165250;
    public static final int abc_action_bar_up_description = 2131165251;
    public static final int abc_action_menu_overflow_description = 2131165252;
    public static final int abc_action_mode_done = 2131165253;
    public static final int abc_activity_chooser_view_see_all = 2131165254;
    public static final int abc_activitychooserview_choose_application = 2131165255;
    public static final int abc_capital_off = 2131165256;
    public static final int abc_capital_on = 2131165257;
    public static final int abc_font_family_body_1_material = 2131165268;
    public static final int abc_font_family_body_2_material = 2131165269;
    public static final int abc_font_family_button_material = 2131165270;
    public static final int abc_font_family_caption_material = 2131165271;
    public static final int abc_font_family_display_1_material = 2131165272;
    public static final int abc_font_family_display_2_material = 2131165273;
    public static final int abc_font_family_display_3_material = 2131165274;
    public static final int abc_font_family_display_4_material = 2131165275;
    public static final int abc_font_family_headline_material = 2131165276;
    public static final int abc_font_family_menu_material = 2131165277;
    public static final int abc_font_family_subhead_material = 2131165278;
    public static final int abc_font_family_title_material = 2131165279;
    public static final int abc_search_hint = 2131165258;
    public static final int abc_searchview_description_clear = 2131165259;
    public static final int abc_searchview_description_query = 2131165260;
    public static final int abc_searchview_description_search = 2131165261;
    public static final int abc_searchview_description_submit = 2131165262;
    public static final int abc_searchview_description_voice = 2131165263;
    public static final int abc_shareactionprovider_share_with = 2131165264;
    public static final int abc_shareactionprovider_share_with_application = 2131165265;
    public static final int abc_toolbar_collapse_description = 2131165266;
    public static final int app_name = 2131165280;
    /**
     * A blank final set in the static initializer, so unlike the other entries it is not a
     * compile-time constant. Other classes read it at run time instead of inlining its value.
     */
    public static final int default_font;
    public static final int search_menu_title = 2131165267;
    public static final int status_bar_notification_info_overflow = 2131165184;

    static {
        // Runs once, when the class is initialized, before any code can read default_font.
        default_font = 2131165281;
    }
}
