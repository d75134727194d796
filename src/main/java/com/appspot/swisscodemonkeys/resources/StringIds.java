/*
 * Maps names to fixed int values so other code can refer to each value by name instead of by
 * literal. Every member is a public static final int set from a literal, which makes each one a
 * compile-time constant: javac copies the number into any class that reads it, and such constants
 * can serve as switch case labels. There are no methods, instance state or call order; the class
 * is only a table of names. Declarations are sorted by the ASCII codes of their names, not by
 * value, so neighbouring lines can hold far-apart numbers.
 */
package com.appspot.swisscodemonkeys.resources;

/**
 * Declared final so it cannot be subclassed; because readers inline the values, changing a number
 * here reaches a calling class only once that class is recompiled too.
 */
public final class StringIds {
	/**
	 * The smallest value in the class is 2131296256 and the largest is 2131296537, at
	 * search_ad_fallback_config, so every value lies within a span of 282 consecutive integers.
	 */
	public static final int abc_action_bar_home_description = 2131296256;
	public static final int abc_action_bar_home_description_format = 2131296257;
	public static final int abc_action_bar_home_subtitle_description_format = 2131296258;
	public static final int abc_action_bar_up_description = 2131296259;
	public static final int abc_action_menu_overflow_description = 2131296260;
	public static final int abc_action_mode_done = 2131296261;
	public static final int abc_activity_chooser_view_see_all = 2131296262;
	public static final int abc_activitychooserview_choose_application = 2131296263;
	/**
	 * abc_capital_off and abc_capital_on take 2131296264 and 2131296265; the run that starts at
	 * 2131296256 climbs by one per line through here and resumes at abc_search_hint with
	 * 2131296266.
	 */
	public static final int abc_capital_off = 2131296264;
	public static final int abc_capital_on = 2131296265;
	/**
	 * The font family names sort here but hold 2131296483 to 2131296494, well above most values,
	 * so from this line on declaration order and numeric order differ.
	 */
	public static final int abc_font_family_body_1_material = 2131296483;
	public static final int abc_font_family_body_2_material = 2131296484;
	public static final int abc_font_family_button_material = 2131296485;
	public static final int abc_font_family_caption_material = 2131296486;
	public static final int abc_font_family_display_1_material = 2131296487;
	public static final int abc_font_family_display_2_material = 2131296488;
	public static final int abc_font_family_display_3_material = 2131296489;
	public static final int abc_font_family_display_4_material = 2131296490;
	public static final int abc_font_family_headline_material = 2131296491;
	public static final int abc_font_family_menu_material = 2131296492;
	public static final int abc_font_family_subhead_material = 2131296493;
	public static final int abc_font_family_title_material = 2131296494;
	/**
	 * abc_search_hint picks up one past abc_capital_on, and this run goes on through accept at
	 * 2131296275.
	 */
	public static final int abc_search_hint = 2131296266;
	public static final int abc_searchview_description_clear = 2131296267;
	public static final int abc_searchview_description_query = 2131296268;
	public static final int abc_searchview_description_search = 2131296269;
	public static final int abc_searchview_description_submit = 2131296270;
	public static final int abc_searchview_description_voice = 2131296271;
	public static final int abc_shareactionprovider_share_with = 2131296272;
	public static final int abc_shareactionprovider_share_with_application = 2131296273;
	public static final int abc_toolbar_collapse_description = 2131296274;
	public static final int accept = 2131296275;
	/**
	 * addEffect sorts before add_text_hint because capital E (code 69) comes before the underscore
	 * (code 95) in ASCII; these three names hold 2131296328 to 2131296330.
	 */
	public static final int addEffect = 2131296328;
	public static final int add_text_hint = 2131296329;
	public static final int advanced_text_edit = 2131296330;
	/**
	 * app_settings is 2131296477, apart from its neighbours, while askBeforeLeaveSummary returns
	 * to the main run at 2131296332.
	 */
	public static final int app_settings = 2131296477;
	public static final int askBeforeLeaveSummary = 2131296332;
	public static final int askBeforeLeaveTitle = 2131296333;
	public static final int attribution1 = 2131296334;
	public static final int attribution2 = 2131296335;
	public static final int auto_text_effect = 2131296336;
	public static final int background_effect = 2131296337;
	/**
	 * background_layer_warning opens a second run, 2131296458 up to 2131296478, whose names are
	 * scattered through the file; the next line goes back to 2131296338.
	 */
	public static final int background_layer_warning = 2131296458;
	public static final int button_color = 2131296338;
	public static final int button_effect = 2131296339;
	public static final int cancel = 2131296340;
	public static final int caption_add_margin = 2131296341;
	public static final int caption_background = 2131296342;
	public static final int caption_bottom_title = 2131296343;
	public static final int caption_text_color = 2131296344;
	public static final int caption_top_title = 2131296345;
	public static final int clearEffects = 2131296459;
	/**
	 * The four color pairs hold eight consecutive values, 2131296500 for color1_summary to
	 * 2131296507 for color4_title, each summary one below its title.
	 */
	public static final int color1_summary = 2131296500;
	public static final int color1_title = 2131296501;
	public static final int color2_summary = 2131296502;
	public static final int color2_title = 2131296503;
	public static final int color3_summary = 2131296504;
	public static final int color3_title = 2131296505;
	public static final int color4_summary = 2131296506;
	public static final int color4_title = 2131296507;
	/**
	 * The common_ names hold 2131296293 to 2131296309 in steps of one across seventeen lines; no
	 * constant here uses 2131296276 to 2131296292, so numerically this run follows accept.
	 */
	public static final int common_google_play_services_enable_button = 2131296293;
	public static final int common_google_play_services_enable_text = 2131296294;
	public static final int common_google_play_services_enable_title = 2131296295;
	public static final int common_google_play_services_install_button = 2131296296;
	public static final int common_google_play_services_install_text = 2131296297;
	public static final int common_google_play_services_install_title = 2131296298;
	public static final int common_google_play_services_notification_ticker = 2131296299;
	public static final int common_google_play_services_unknown_issue = 2131296300;
	public static final int common_google_play_services_unsupported_text = 2131296301;
	public static final int common_google_play_services_update_button = 2131296302;
	public static final int common_google_play_services_update_text = 2131296303;
	public static final int common_google_play_services_update_title = 2131296304;
	public static final int common_google_play_services_updating_text = 2131296305;
	public static final int common_google_play_services_wear_update_text = 2131296306;
	public static final int common_open_on_phone = 2131296307;
	public static final int common_signin_button_text = 2131296308;
	public static final int common_signin_button_text_long = 2131296309;
	public static final int complete_action_using = 2131296346;
	public static final int confirm = 2131296347;
	public static final int contactDevsSummary = 2131296348;
	public static final int contactDevsTitle = 2131296349;
	/**
	 * create_calendar_message and create_calendar_title continue the common_ run at 2131296310 and
	 * 2131296311, and the debug_menu_ names carry it on to 2131296315, with decline at 2131296316.
	 */
	public static final int create_calendar_message = 2131296310;
	public static final int create_calendar_title = 2131296311;
	public static final int crop = 2131296350;
	public static final int crop_discard = 2131296351;
	public static final int crop_rotate = 2131296352;
	public static final int crop_save = 2131296353;
	public static final int debug_menu_ad_information = 2131296312;
	public static final int debug_menu_creative_preview = 2131296313;
	public static final int debug_menu_title = 2131296314;
	public static final int debug_menu_troubleshooting = 2131296315;
	public static final int decline = 2131296316;
	public static final int deleteDialog = 2131296354;
	public static final int deleteEffectFromSession = 2131296460;
	public static final int dialog_color_picker = 2131296355;
	public static final int editEffect = 2131296356;
	public static final int editEffectButton = 2131296357;
	public static final int editEffects = 2131296358;
	public static final int effectsBlur = 2131296461;
	public static final int effectsColor = 2131296359;
	public static final int effectsDecoration = 2131296360;
	public static final int effectsTransform = 2131296361;
	public static final int emptySession = 2131296462;
	public static final int external_storage_error = 2131296478;
	public static final int extraEmailLine = 2131296362;
	/**
	 * favorites is 2131296365 while extraEmailLine is 2131296362, so 2131296363 and 2131296364
	 * belong to no name in this class.
	 */
	public static final int favorites = 2131296365;
	public static final int feedback_clipboard = 2131296366;
	public static final int feedback_input = 2131296367;
	public static final int feedback_no = 2131296368;
	public static final int feedback_simple_cancel = 2131296369;
	public static final int feedback_simple_message = 2131296370;
	public static final int feedback_simple_title = 2131296371;
	public static final int feedback_tap = 2131296372;
	public static final int feedback_text = 2131296373;
	public static final int feedback_text_after = 2131296374;
	public static final int feedback_thanks = 2131296375;
	public static final int feedback_yes = 2131296376;
	public static final int feedback_your_rating = 2131296377;
	public static final int fileprovider_image_folder = 2131296517;
	public static final int foreground_effect = 2131296378;
	public static final int foreground_layer_warning = 2131296463;
	/**
	 * The seven format_time_ names are consecutive, 2131296379 to 2131296385, in the same order as
	 * their sorted names.
	 */
	public static final int format_time_days_ago = 2131296379;
	public static final int format_time_days_hours_ago = 2131296380;
	public static final int format_time_hours_ago = 2131296381;
	public static final int format_time_hours_min_ago = 2131296382;
	public static final int format_time_minutes_ago = 2131296383;
	public static final int format_time_seconds_ago = 2131296384;
	public static final int format_time_yesterday = 2131296385;
	public static final int fx = 2131296386;
	public static final int get_more_effects = 2131296387;
	public static final int get_more_effects_install = 2131296388;
	public static final int get_more_effects_pay = 2131296389;
	public static final int imageSettings = 2131296390;
	/**
	 * image_effect_dropshadow and image_effect_xray hold 2131296519 and 2131296520,
	 * interstitial_exit and interstitial_in_app follow at 2131296521 and 2131296522, while
	 * image_saved between them drops back to 2131296325.
	 */
	public static final int image_effect_dropshadow = 2131296519;
	public static final int image_effect_xray = 2131296520;
	public static final int image_saved = 2131296325;
	public static final int interstitial_exit = 2131296521;
	public static final int interstitial_in_app = 2131296522;
	public static final int justgallery = 2131296391;
	public static final int last_image = 2131296392;
	/**
	 * The load names interleave two runs: loadImage, loadSessionMessage and the four loadingDialog
	 * to loadingImageMessage lines take 2131296464 to 2131296469, while loading and loading_error
	 * take 2131296393 and 2131296394.
	 */
	public static final int loadImage = 2131296464;
	public static final int loadSessionMessage = 2131296465;
	public static final int loading = 2131296393;
	public static final int loadingDialog = 2131296466;
	public static final int loadingEffectFromHistory = 2131296467;
	public static final int loadingImageDialog = 2131296468;
	public static final int loadingImageMessage = 2131296469;
	public static final int loading_error = 2131296394;
	public static final int menu_borders = 2131296395;
	public static final int menu_caption = 2131296396;
	public static final int menu_effects = 2131296397;
	public static final int menu_share = 2131296398;
	public static final int more_effects = 2131296399;
	public static final int more_effects_message = 2131296400;
	public static final int more_effects_message2 = 2131296401;
	public static final int more_effects_message3 = 2131296402;
	public static final int ok = 2131296403;
	public static final int onlyEffect = 2131296470;
	public static final int original = 2131296471;
	public static final int other_apps = 2131296404;
	public static final int out_of_memory_toast = 2131296405;
	public static final int pick_a_photo_to_get_started = 2131296406;
	/**
	 * The pick_image_ names come in long and _short pairs, ten consecutive values from 2131296407
	 * to 2131296416, each short form one above its long form.
	 */
	public static final int pick_image_camera = 2131296407;
	public static final int pick_image_camera_short = 2131296408;
	public static final int pick_image_device_gallery = 2131296409;
	public static final int pick_image_device_gallery_short = 2131296410;
	public static final int pick_image_facebook = 2131296411;
	public static final int pick_image_facebook_short = 2131296412;
	public static final int pick_image_free_apps = 2131296413;
	public static final int pick_image_free_apps_short = 2131296414;
	public static final int pick_image_online_gallery = 2131296415;
	public static final int pick_image_online_gallery_short = 2131296416;
	public static final int pick_typeface = 2131296417;
	public static final int please_update = 2131296418;
	/**
	 * The pref_ names hold 2131296528 to 2131296534; preferences sorts after them because the
	 * underscore (95) is below the letter e (101), and its value drops back to 2131296419.
	 */
	public static final int pref_category = 2131296528;
	public static final int pref_key_ask_before_leave = 2131296529;
	public static final int pref_key_contact_devs = 2131296530;
	public static final int pref_key_quality = 2131296531;
	public static final int pref_key_sharing_category = 2131296532;
	public static final int pref_key_signature = 2131296533;
	public static final int pref_key_subject = 2131296534;
	public static final int preferences = 2131296419;
	public static final int press_color_to_apply = 2131296420;
	public static final int qualityDialogTitle = 2131296421;
	public static final int qualitySummary = 2131296422;
	public static final int qualityTitle = 2131296423;
	public static final int reallyWantToLeave = 2131296424;
	public static final int redo = 2131296425;
	public static final int retry = 2131296426;
	/**
	 * save through savingDialog run from 2131296427 to 2131296433, one per line, and savingSession
	 * then jumps to 2131296472.
	 */
	public static final int save = 2131296427;
	public static final int saveError = 2131296428;
	public static final int saveImage = 2131296429;
	public static final int saveMemError = 2131296430;
	public static final int saveToast = 2131296431;
	public static final int savedImage = 2131296432;
	public static final int savingDialog = 2131296433;
	public static final int savingSession = 2131296472;
	public static final int scm_about = 2131296434;
	public static final int scm_app_for_android = 2131296435;
	public static final int scm_really_cool = 2131296436;
	public static final int scm_send_friend = 2131296437;
	public static final int scm_share = 2131296438;
	/**
	 * The three search_ad_ names hold the largest values, 2131296535 to 2131296537;
	 * search_menu_title falls back to 2131296318.
	 */
	public static final int search_ad_channel = 2131296535;
	public static final int search_ad_default_suffix = 2131296536;
	public static final int search_ad_fallback_config = 2131296537;
	public static final int search_menu_title = 2131296318;
	public static final int selectEffect = 2131296473;
	public static final int select_text_hint = 2131296439;
	public static final int sendImage = 2131296474;
	public static final int sessionHistory = 2131296440;
	public static final int sessionTitle = 2131296475;
	public static final int sharingSection = 2131296441;
	/**
	 * signatureDefault at 2131296326 and subjectDefault at 2131296327 are adjacent in value though
	 * far apart by name; their Summary and Title neighbours use 2131296442 to 2131296445.
	 */
	public static final int signatureDefault = 2131296326;
	public static final int signatureSummary = 2131296442;
	public static final int signatureTitle = 2131296443;
	public static final int status_bar_notification_info_overflow = 2131296319;
	public static final int store_picture_message = 2131296320;
	public static final int store_picture_title = 2131296321;
	public static final int subjectDefault = 2131296327;
	public static final int subjectSummary = 2131296444;
	public static final int subjectTitle = 2131296445;
	/**
	 * text_message_hint through undo run from 2131296448 to 2131296455; welcome_message breaks in
	 * at 2131296476, and yes and yesBoth resume at 2131296456 and 2131296457.
	 */
	public static final int text_message_hint = 2131296448;
	public static final int title = 2131296449;
	public static final int toastAdded = 2131296450;
	public static final int toastRemoved = 2131296451;
	public static final int top_apps = 2131296452;
	public static final int tos_continue = 2131296453;
	public static final int tos_quit = 2131296454;
	public static final int undo = 2131296455;
	public static final int welcome_message = 2131296476;
	public static final int yes = 2131296456;
	/**
	 * yesBoth sorts after yes because a name that is a prefix of another comes first; at
	 * 2131296457 it sits one below background_layer_warning.
	 */
	public static final int yesBoth = 2131296457;
}
