/*
 * Maps drawable names to fixed int constants. The values start at 0x7f020000 and go up by exactly
 * one per field in declaration order, ending at 0x7f020064. That makes 101 constants with no gaps
 * and no repeats. The fields are sorted by name in character-code order, so each value also equals
 * the base plus the name's position in that sorted list.
 */
package galvonia.wolwal.mobile.chapters.trip;

/**
 * Android占位资源类，占住位置。
 */
public final class DrawableIds {
    /**
     * First constant in the sequence; every later field counts up from this base value.
     */
    public static final int area = 0x7f020000;
    public static final int arrow_left = 0x7f020001;
    public static final int arrowdown = 0x7f020002;
    public static final int arrowright = 0x7f020003;
    public static final int backspace = 0x7f020004;
    public static final int bg_line = 0x7f020005;
    public static final int bg_line11 = 0x7f020006;
    public static final int bg_line_1 = 0x7f020007;
    public static final int bg_line_11 = 0x7f020008;
    public static final int bg_line_2 = 0x7f020009;
    public static final int bg_scene = 0x7f02000a;
    public static final int bg_tab = 0x7f02000b;
    public static final int bg_tab_left = 0x7f02000c;
    public static final int bg_tab_rigth = 0x7f02000d;
    public static final int bg_title = 0x7f02000e;
    public static final int bg_tools = 0x7f02000f;
    public static final int bottom_gray_line = 0x7f020010;
    public static final int button = 0x7f020011;
    public static final int button_aere = 0x7f020012;
    public static final int button_bg = 0x7f020013;
    /**
     * chapter_bg and chapter_off_bg have the same names as the backgrounds that
     * WelcomeNewActivity.setupChapterButton chooses for selected and unselected chapter buttons.
     */
    public static final int chapter_bg = 0x7f020014;
    public static final int chapter_off_bg = 0x7f020015;
    public static final int chapters_new = 0x7f020016;
    public static final int chapters_off = 0x7f020017;
    public static final int chapters_on = 0x7f020018;
    public static final int corners_radius_bg = 0x7f020019;
    public static final int dashed_line = 0x7f02001a;
    public static final int delete = 0x7f02001b;
    public static final int dot_dashed = 0x7f02001c;
    public static final int download = 0x7f02001d;
    public static final int download_free = 0x7f02001e;
    public static final int download_new = 0x7f02001f;
    public static final int download_space_all_bg = 0x7f020020;
    public static final int download_space_system_bg = 0x7f020021;
    public static final int download_space_user_bg = 0x7f020022;
    public static final int expand_list_item_bg = 0x7f020023;
    public static final int favorites = 0x7f020024;
    public static final int ic_launcher = 0x7f020025;
    public static final int ico_launcher = 0x7f020026;
    public static final int ico_list_arrow = 0x7f020027;
    public static final int imageview_bg = 0x7f020028;
    public static final int lang_download = 0x7f020029;
    public static final int listitem_bg = 0x7f02002a;
    public static final int listview_bg = 0x7f02002b;
    public static final int loading = 0x7f02002c;
    public static final int logo = 0x7f02002d;
    public static final int logo_about = 0x7f02002e;
    public static final int logo_main = 0x7f02002f;
    /**
     * Shares its name with the R.drawable.main_page background that WelcomeNewActivity gives every
     * page dot except the dot of the start page.
     */
    public static final int main_page = 0x7f020030;
    /**
     * main_page_1 to main_page_3 match the names WelcomeNewActivity.mainPageResId builds from
     * main_page_ plus a number, which onCreate passes as 1 to 3 for its three pages.
     */
    public static final int main_page_1 = 0x7f020031;
    public static final int main_page_2 = 0x7f020032;
    public static final int main_page_3 = 0x7f020033;
    public static final int more_about_icon = 0x7f020034;
    public static final int more_disclaimer = 0x7f020035;
    public static final int more_feedback = 0x7f020036;
    public static final int more_feedback_icon = 0x7f020037;
    public static final int more_mother = 0x7f020038;
    public static final int more_new = 0x7f020039;
    public static final int more_object = 0x7f02003a;
    public static final int more_setting = 0x7f02003b;
    public static final int more_setting_icon = 0x7f02003c;
    public static final int more_version = 0x7f02003d;
    public static final int more_wolwal = 0x7f02003e;
    public static final int page_indicator = 0x7f02003f;
    public static final int page_indicator_focused = 0x7f020040;
    public static final int play_ico = 0x7f020041;
    public static final int play_voice_anim = 0x7f020042;
    public static final int play_voice_anim_store = 0x7f020043;
    public static final int quote_back = 0x7f020044;
    public static final int radiobtn_selector = 0x7f020045;
    public static final int save = 0x7f020046;
    public static final int scene = 0x7f020047;
    public static final int scroll_bar = 0x7f020048;
    public static final int search = 0x7f020049;
    public static final int search_stop = 0x7f02004a;
    public static final int search_textbox = 0x7f02004b;
    public static final int shape_circle = 0x7f02004c;
    public static final int spinner_bg = 0x7f02004d;
    public static final int star_mark = 0x7f02004e;
    public static final int star_unmark = 0x7f02004f;
    public static final int tab_lang = 0x7f020050;
    public static final int tab_line = 0x7f020051;
    public static final int tab_more_normal = 0x7f020052;
    public static final int tab_scene_normal = 0x7f020053;
    public static final int tab_search = 0x7f020054;
    public static final int tab_selected = 0x7f020055;
    public static final int tab_settings_normal = 0x7f020056;
    public static final int text_clear = 0x7f020057;
    public static final int titel_selected = 0x7f020058;
    public static final int title_background = 0x7f020059;
    public static final int tool_search = 0x7f02005a;
    public static final int tool_trans = 0x7f02005b;
    public static final int tool_translate = 0x7f02005c;
    /**
     * Sorting compares characters, not numbers, so the order runs volume_1, volume_11, volume_2,
     * volume_22 rather than by numeric size.
     */
    public static final int volume_1 = 0x7f02005d;
    public static final int volume_11 = 0x7f02005e;
    public static final int volume_2 = 0x7f02005f;
    public static final int volume_22 = 0x7f020060;
    public static final int volume_3 = 0x7f020061;
    public static final int volume_33 = 0x7f020062;
    public static final int volume_repeat = 0x7f020063;
    /**
     * Last and highest value. To keep the numbering sorted and gapless, a name inserted earlier in
     * the order would move every later value up by one.
     */
    public static final int wave_line = 0x7f020064;
}
