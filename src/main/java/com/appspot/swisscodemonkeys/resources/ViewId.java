/*
 * Defines one integer constant per view id, for code that finds a view or compares a view's id
 * against a known one. Every value lies in the block that starts at 0x7f100000. None can equal an
 * Attr value, since those all start with 0x7f01. Most values are written in hex, a few in decimal,
 * and the decimal ones fall in the same block, as the conversions on them show. All are
 * compile-time constants, copied into callers at compile time, so callers need recompiling after
 * any value here changes.
 */
package com.appspot.swisscodemonkeys.resources;

/** Resource ids of the views. */
public final class ViewId {
    /**
     * Capitalised names come first because uppercase letters sort before lowercase ones.
     * ProgressBar01 is 0x7f1000f2, and TextView01 is one below it at 0x7f1000f1.
     */
    public static final int ProgressBar01 = 0x7f1000f2;
    public static final int TextView01 = 0x7f1000f1;
    public static final int action0 = 0x7f1000fa;
    public static final int action_bar = 0x7f100077;
    /**
     * This is the first id of the block, 0x7f100000. action_bar_spinner, action_menu_divider and
     * action_menu_presenter continue it at 0x7f100001 to 0x7f100003, then home at 0x7f100004.
     */
    public static final int action_bar_activity_content = 0x7f100000;
    public static final int action_bar_container = 0x7f100076;
    public static final int action_bar_root = 0x7f100072;
    public static final int action_bar_spinner = 0x7f100001;
    public static final int action_bar_subtitle = 0x7f100055;
    public static final int action_bar_title = 0x7f100054;
    public static final int action_container = 0x7f1000f7;
    public static final int action_context_bar = 0x7f100078;
    public static final int action_divider = 0x7f1000fe;
    public static final int action_image = 0x7f1000f8;
    public static final int action_menu_divider = 0x7f100002;
    public static final int action_menu_presenter = 0x7f100003;
    public static final int action_mode_bar = 0x7f100074;
    public static final int action_mode_bar_stub = 0x7f100073;
    public static final int action_mode_close_button = 0x7f100056;
    public static final int action_text = 0x7f1000f9;
    public static final int actions = 0x7f100107;
    public static final int activity_chooser_view_content = 0x7f100057;
    public static final int add = 0x7f10001e;
    public static final int adjust_height = 0x7f10003b;
    public static final int adjust_width = 0x7f10003c;
    public static final int alertTitle = 0x7f10006b;
    public static final int alignButtons = 0x7f1000d1;
    public static final int always = 0x7f10003d;
    public static final int attribution = 0x7f10011b;
    public static final int auto = 0x7f100025;
    public static final int beginning = 0x7f100039;
    public static final int borderWidthIcon = 0x7f1000cd;
    public static final int borderWidthSlider = 0x7f1000ce;
    public static final int bottom = 0x7f100026;
    public static final int buttonPanel = 0x7f10005e;
    public static final int buttonsLayout = 0x7f1000e9;
    public static final int cancelButton = 0x7f100095;
    public static final int cancel_action = 0x7f1000fb;
    public static final int centerAlignButton = 0x7f1000d3;
    public static final int checkbox = 0x7f10006e;
    public static final int chronometer = 0x7f100103;
    public static final int clearTextButton = 0x7f1000e8;
    public static final int collapseActionView = 0x7f10003e;
    /**
     * Written in decimal: 2131755200 minus 2131755008 (0x7f100000) is 192, or 0xc0, so this equals
     * 0x7f1000c0.
     */
    public static final int colorPanels = 2131755200;
    public static final int colorPickerView = 0x7f1000bf;
    /**
     * Decimal again: 2131755169 minus 2131755008 is 161, or 0xa1, so this is 0x7f1000a1, one above
     * text2 at 0x7f1000a0.
     */
    public static final int colorView = 2131755169;
    public static final int contentPanel = 0x7f100061;
    public static final int controls = 0x7f1000f6;
    public static final int cropImageView = 0x7f1000ec;
    public static final int custom = 0x7f100068;
    public static final int customPanel = 0x7f100067;
    public static final int dark = 0x7f100045;
    public static final int decor_content_parent = 0x7f100075;
    public static final int default_activity_button = 0x7f10005a;
    public static final int disableHome = 0x7f100012;
    public static final int discardButton = 0x7f1000ed;
    public static final int edit_query = 0x7f100079;
    public static final int edit_text = 0x7f10011f;
    public static final int effectView = 0x7f100094;
    /**
     * 2131755248 minus 2131755008 is 240, or 0xf0, so this equals 0x7f1000f0, just below
     * TextView01 at 0x7f1000f1.
     */
    public static final int effectsGallery = 2131755248;
    public static final int end = 0x7f10002a;
    public static final int end_padder = 0x7f10010c;
    public static final int expand_activities_button = 0x7f100058;
    public static final int expanded_menu = 0x7f10006d;
    /**
     * The feedback views run from 0x7f1000e2 to 0x7f1000e6 in the order dialog, thanks,
     * ratingtext, ratingbar, feedback. feedback_marketcopy stands apart at 0x7f100110.
     */
    public static final int feedback_dialog = 0x7f1000e2;
    public static final int feedback_feedback = 0x7f1000e6;
    public static final int feedback_marketcopy = 0x7f100110;
    public static final int feedback_ratingbar = 0x7f1000e5;
    public static final int feedback_ratingtext = 0x7f1000e4;
    public static final int feedback_thanks = 0x7f1000e3;
    public static final int fontButton = 0x7f1000c4;
    public static final int fontEffectButton = 0x7f1000cc;
    public static final int home = 0x7f100004;
    public static final int homeAsUp = 0x7f100013;
    /**
     * ViewId.icon is 0x7f10005c and Attr.icon is 0x7f010009. The bare name is ambiguous wherever
     * both classes' members are statically imported.
     */
    public static final int icon = 0x7f10005c;
    public static final int icon_group = 0x7f100108;
    public static final int icon_only = 0x7f100042;
    public static final int ifRoom = 0x7f10003f;
    public static final int image = 0x7f100059;
    public static final int imageView = 0x7f1000c3;
    public static final int info = 0x7f100104;
    public static final int inputView = 0x7f1000e7;
    public static final int item_divider = 0x7f10011e;
    public static final int item_title = 0x7f10011d;
    public static final int item_touch_helper_previous_elevation = 0x7f100005;
    /**
     * 2131755170 minus 2131755008 is 162, or 0xa2, so label is 0x7f1000a2, one above colorView.
     */
    public static final int label = 2131755170;
    public static final int layerSwitch = 0x7f100092;
    public static final int layerWarning = 0x7f100093;
    public static final int leftAlignButton = 0x7f1000d2;
    public static final int light = 0x7f100046;
    public static final int line1 = 0x7f100109;
    public static final int line3 = 0x7f10010a;
    public static final int listMode = 0x7f10000f;
    public static final int list_item = 0x7f10005b;
    public static final int loading = 0x7f1000f5;
    public static final int media_actions = 0x7f1000fd;
    /**
     * The menu_ ids run 0x7f100098 to 0x7f10009d in the order buttons, effects, borders, caption,
     * save, share. That differs from the name order used here.
     */
    public static final int menu_borders = 0x7f10009a;
    public static final int menu_buttons = 0x7f100098;
    public static final int menu_caption = 0x7f10009b;
    public static final int menu_effects = 0x7f100099;
    public static final int menu_save = 0x7f10009c;
    public static final int menu_share = 0x7f10009d;
    public static final int middle = 0x7f10003a;
    public static final int multiply = 0x7f10001f;
    public static final int never = 0x7f100040;
    /**
     * 2131755202 minus 2131755008 is 194, or 0xc2. So colorPanels, oldColorPanel and newColorPanel
     * are the consecutive ids 0x7f1000c0, 0x7f1000c1 and 0x7f1000c2, whatever base they are
     * written in.
     */
    public static final int newColorPanel = 2131755202;
    public static final int noSelectedLayerView = 0x7f1000ea;
    public static final int none = 0x7f100014;
    public static final int normal = 0x7f100010;
    public static final int notification_background = 0x7f100106;
    public static final int notification_main_column = 0x7f100100;
    public static final int notification_main_column_container = 0x7f1000ff;
    public static final int okButton = 0x7f100096;
    public static final int oldColorPanel = 0x7f1000c1;
    public static final int optionList = 0x7f10011c;
    public static final int overlayView = 0x7f1000d5;
    public static final int paramName = 0x7f10010e;
    public static final int paramSeekBar = 0x7f10010f;
    public static final int parameter = 0x7f10010d;
    public static final int parentPanel = 0x7f100060;
    public static final int previewImage = 0x7f10011a;
    public static final int progress_circular = 0x7f100006;
    public static final int progress_horizontal = 0x7f100007;
    public static final int radio = 0x7f100070;
    public static final int retry_button = 0x7f1000f3;
    public static final int rightAlignButton = 0x7f1000d4;
    public static final int right_icon = 0x7f100105;
    public static final int right_side = 0x7f100101;
    public static final int rotateButton = 0x7f1000ee;
    public static final int saveButton = 0x7f1000ef;
    public static final int screen = 0x7f100020;
    public static final int scrollIndicatorDown = 0x7f100066;
    public static final int scrollIndicatorUp = 0x7f100062;
    public static final int scrollView = 0x7f100063;
    public static final int search_badge = 0x7f10007b;
    public static final int search_bar = 0x7f10007a;
    public static final int search_button = 0x7f10007c;
    public static final int search_close_btn = 0x7f100081;
    public static final int search_edit_frame = 0x7f10007d;
    public static final int search_go_btn = 0x7f100083;
    public static final int search_mag_icon = 0x7f10007e;
    public static final int search_plate = 0x7f10007f;
    public static final int search_src_text = 0x7f100080;
    public static final int search_voice_btn = 0x7f100084;
    public static final int select_dialog_listview = 0x7f100085;
    public static final int shortcut = 0x7f10006f;
    public static final int showCustom = 0x7f100015;
    public static final int showHome = 0x7f100016;
    /**
     * ViewId.showTitle is 0x7f100017 and Attr.showTitle is 0x7f010029, so the two are never
     * interchangeable.
     */
    public static final int showTitle = 0x7f100017;
    public static final int spacer = 0x7f10005f;
    public static final int split_action_bar = 0x7f100008;
    public static final int src_atop = 0x7f100021;
    public static final int src_in = 0x7f100022;
    public static final int src_over = 0x7f100023;
    public static final int standard = 0x7f100043;
    public static final int status_bar_latest_event_content = 0x7f1000fc;
    public static final int submenuarrow = 0x7f100071;
    public static final int submit_area = 0x7f100082;
    public static final int tabMode = 0x7f100011;
    public static final int text = 0x7f10010b;
    public static final int text1 = 0x7f10009f;
    public static final int text2 = 0x7f1000a0;
    /**
     * The text colour, opacity and skew ids belong to one run from fontButton at 0x7f1000c4
     * through overlayView at 0x7f1000d5. That run also holds fontEffectButton, the border width
     * ids and the three alignment buttons.
     */
    public static final int textColorBorderButton = 0x7f1000c8;
    public static final int textColorBorderIcon = 0x7f1000c9;
    public static final int textColorBorderPreview = 0x7f1000ca;
    public static final int textColorButton = 0x7f1000c5;
    public static final int textColorIcon = 0x7f1000c6;
    public static final int textColorPreview = 0x7f1000c7;
    public static final int textOpacityButton = 0x7f1000cb;
    public static final int textSkewIcon = 0x7f1000cf;
    public static final int textSkewSlider = 0x7f1000d0;
    public static final int textSpacerNoButtons = 0x7f100065;
    public static final int textSpacerNoTitle = 0x7f100064;
    public static final int textView = 0x7f100097;
    public static final int time = 0x7f100102;
    /**
     * ViewId.title is 0x7f10005d, one above icon at 0x7f10005c. Attr.title is 0x7f010003.
     */
    public static final int title = 0x7f10005d;
    public static final int titleDivider = 0x7f10009e;
    public static final int titleDividerNoCustom = 0x7f10006c;
    public static final int titleText = 0x7f100119;
    public static final int titleView = 0x7f10008a;
    public static final int title_template = 0x7f10006a;
    /**
     * topPanel is listed before top, so the list is not strictly alphabetical. Field order has no
     * effect on any value.
     */
    public static final int topPanel = 0x7f100069;
    public static final int top = 0x7f10002f;
    public static final int up = 0x7f10000d;
    public static final int useLogo = 0x7f100018;
    public static final int wide = 0x7f100044;
    public static final int withText = 0x7f100041;
    /**
     * wrap_content, at 0x7f100024, sits between src_over (0x7f100023) and auto (0x7f100025) in
     * value, though it is far from both in the list.
     */
    public static final int wrap_content = 0x7f100024;
}
