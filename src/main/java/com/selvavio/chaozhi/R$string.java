/*
 * Maps 618 names to distinct int constants, with values that run without gaps from 0x7f100000 to
 * 0x7f100269. Fields are listed in character-code order of their names. Each value is the base
 * 0x7f100000 plus the field's zero-based position in that order, so the listing order and the
 * numbering move together. The class holds nothing but these constants and cannot be instantiated.
 * Every field is a static final int with a constant initializer, so Java copies its value into any
 * class that reads it when that class is compiled; a changed value reaches such a reader only
 * after the reader is recompiled.
 */
package com.selvavio.chaozhi;

/**
 * Declared final and paired with the private constructor at the end, so the type serves only as a
 * namespace for constants: no subclass can extend it and nothing outside it can create an
 * instance.
 */
public final class R$string {

  /**
   * First entry, at offset zero from the shared base. Names that start with an uppercase letter
   * come ahead of every lowercase one because the order follows character codes; that is why this
   * field and the next two precede the abc_ group. Every value in the class starts with 0x7f, so
   * all values fit in a positive 32-bit int.
   */
  public static final int Downloading_tip = 0x7f100000;

  /**
   * Offset 1 gives 0x7f100000 + 1 = 0x7f100001. Inserting a name that sorts before this one would
   * push this value and every later one up by one. A copy of the old number held elsewhere would
   * then no longer match this name.
   */
  public static final int Not_enough_memory = 0x7f100001;

  /**
   * Offset 2 ends the names that start with an uppercase letter. Values rise by exactly one per
   * field, so no two fields share a value, and any value in the range matches exactly one name in
   * this class.
   */
  public static final int ToDownload_tip = 0x7f100002;

  /**
   * Start of the abc_ group at offset 3. The group runs through abc_toolbar_collapse_description
   * at offset 0x1d (29), which makes 0x1d - 0x03 + 1 = 27 entries. Inside it, names compare
   * character by character: abc_action_bar_home_description comes before
   * abc_action_bar_up_description because 'h' has a lower code than 'u'.
   */
  public static final int abc_action_bar_home_description = 0x7f100003;

  public static final int abc_action_bar_up_description = 0x7f100004;

  public static final int abc_action_menu_overflow_description = 0x7f100005;

  public static final int abc_action_mode_done = 0x7f100006;

  public static final int abc_activity_chooser_view_see_all = 0x7f100007;

  public static final int abc_activitychooserview_choose_application = 0x7f100008;

  public static final int abc_capital_off = 0x7f100009;

  public static final int abc_capital_on = 0x7f10000a;

  public static final int abc_menu_alt_shortcut_label = 0x7f10000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f10000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f10000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f10000e;

  public static final int abc_menu_function_shortcut_label = 0x7f10000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f100010;

  public static final int abc_menu_shift_shortcut_label = 0x7f100011;

  public static final int abc_menu_space_shortcut_label = 0x7f100012;

  public static final int abc_menu_sym_shortcut_label = 0x7f100013;

  public static final int abc_prepend_shortcut_label = 0x7f100014;

  public static final int abc_search_hint = 0x7f100015;

  public static final int abc_searchview_description_clear = 0x7f100016;

  public static final int abc_searchview_description_query = 0x7f100017;

  public static final int abc_searchview_description_search = 0x7f100018;

  public static final int abc_searchview_description_submit = 0x7f100019;

  public static final int abc_searchview_description_voice = 0x7f10001a;

  public static final int abc_shareactionprovider_share_with = 0x7f10001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f10001c;

  public static final int abc_toolbar_collapse_description = 0x7f10001d;

  /**
   * Offset 0x1e (30). This name comes after every abc_ name because its third character 'o' sorts
   * after 'c'. Where one name has a character and the other has none, the shorter prefix sorts
   * first, but that case does not arise here.
   */
  public static final int aboutus = 0x7f10001e;

  public static final int activity_live_one_to_multi_left_cancel = 0x7f10001f;

  public static final int add_to_download = 0x7f100020;

  /**
   * Start of the agc_ group at offset 0x21 (33). These names end in long runs of digits and
   * uppercase letters and are ordered by those runs, with digits ahead of letters: the suffix
   * beginning 039 sorts before the one beginning 109. Only a name's position sets its value;
   * nothing in the suffix text feeds into the number.
   */
  public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 0x7f100021;

  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 0x7f100022;

  public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 0x7f100023;

  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 0x7f100024;

  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 0x7f100025;

  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 0x7f100026;

  public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 0x7f100027;

  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 0x7f100028;

  public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 0x7f100029;

  public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 0x7f10002a;

  public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 0x7f10002b;

  public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 0x7f10002c;

  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 0x7f10002d;

  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 0x7f10002e;

  public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 0x7f10002f;

  public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 0x7f100030;

  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 0x7f100031;

  public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 0x7f100032;

  public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 0x7f100033;

  public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 0x7f100034;

  public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 0x7f100035;

  public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 0x7f100036;

  public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 0x7f100037;

  public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 0x7f100038;

  public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 0x7f100039;

  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 0x7f10003a;

  public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 0x7f10003b;

  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 0x7f10003c;

  public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 0x7f10003d;

  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 0x7f10003e;

  public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 0x7f10003f;

  public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 0x7f100040;

  public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 0x7f100041;

  public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 0x7f100042;

  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 0x7f100043;

  public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 0x7f100044;

  /**
   * Last agc_ entry, at offset 0x45 (69). The group spans 0x45 - 0x21 + 1 = 37 fields, so adding
   * or removing one agc_ name shifts every value from album onward.
   */
  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 0x7f100045;

  /**
   * Offset 0x46 (70). This name follows the agc_ group because its second character 'l' sorts
   * after 'g'.
   */
  public static final int album = 0x7f100046;

  /**
   * Start of the alivc_ group at offset 0x47 (71). The group runs to alivc_volume at 0x9e (158),
   * which makes 0x9e - 0x47 + 1 = 88 entries, the largest contiguous block under one prefix in
   * this class.
   */
  public static final int alivc_alivc_replay_msg = 0x7f100047;

  public static final int alivc_brightness = 0x7f100048;

  public static final int alivc_btn_download = 0x7f100049;

  public static final int alivc_btn_projection = 0x7f10004a;

  public static final int alivc_center = 0x7f10004b;

  public static final int alivc_check_list_close = 0x7f10004c;

  public static final int alivc_checkbox_all_select = 0x7f10004d;

  public static final int alivc_control = 0x7f10004e;

  /**
   * This name sorts before alivc_danmaku_position_half and its other siblings because uppercase
   * 'T' has a lower character code than any lowercase letter. A case-insensitive order would place
   * it after alivc_danmaku_position_quarter instead and change four values in this group.
   */
  public static final int alivc_danmaku_position_Three_fourths = 0x7f10004f;

  public static final int alivc_danmaku_position_half = 0x7f100050;

  public static final int alivc_danmaku_position_quarter = 0x7f100051;

  public static final int alivc_danmaku_position_unlimit = 0x7f100052;

  public static final int alivc_danmaku_screen_cost_title = 0x7f100053;

  public static final int alivc_danmaku_setting_alpha = 0x7f100054;

  public static final int alivc_danmaku_setting_default = 0x7f100055;

  public static final int alivc_danmaku_setting_region = 0x7f100056;

  public static final int alivc_danmaku_setting_speed = 0x7f100057;

  public static final int alivc_danmaku_setting_title = 0x7f100058;

  /**
   * The three numbered names at offsets 0x59 to 0x5b sort by their final digit, 1 then 2 then 3. A
   * tenth entry such as alivc_danmaku_text_10 would sort between _1 and _2 under character-code
   * order, not after _3.
   */
  public static final int alivc_danmaku_text_1 = 0x7f100059;

  public static final int alivc_danmaku_text_2 = 0x7f10005a;

  public static final int alivc_danmaku_text_3 = 0x7f10005b;

  public static final int alivc_delete_confirm = 0x7f10005c;

  public static final int alivc_dialog_cancle = 0x7f10005d;

  public static final int alivc_dialog_sure = 0x7f10005e;

  public static final int alivc_download_delete = 0x7f10005f;

  public static final int alivc_download_edit = 0x7f100060;

  public static final int alivc_download_video = 0x7f100061;

  public static final int alivc_error_code = 0x7f100062;

  public static final int alivc_error_msg = 0x7f100063;

  /**
   * The *_definition names do not sit together: alivc_fd_definition is at 0x64, while
   * alivc_sd_definition sits at 0x89 and alivc_sq_definition at 0x91. Their values follow
   * alphabetical position alone, so the numbers can't be used to infer any ranking among them.
   */
  public static final int alivc_fd_definition = 0x7f100064;

  public static final int alivc_hd_definition = 0x7f100065;

  public static final int alivc_hq_definition = 0x7f100066;

  public static final int alivc_k2_definition = 0x7f100067;

  public static final int alivc_k4_definition = 0x7f100068;

  public static final int alivc_ld_definition = 0x7f100069;

  public static final int alivc_left_side = 0x7f10006a;

  public static final int alivc_loading = 0x7f10006b;

  public static final int alivc_local_video_deleted = 0x7f10006c;

  public static final int alivc_marquee_test = 0x7f10006d;

  /**
   * The alivc_mts_ names at 0x6e to 0x72 form a smaller run inside the alivc_ group. They sort
   * after alivc_marquee_test because 't' comes after 'r' at the sixth position of the suffix.
   */
  public static final int alivc_mts_fhd_definition = 0x7f10006e;

  public static final int alivc_mts_hd_definition = 0x7f10006f;

  public static final int alivc_mts_ld_definition = 0x7f100070;

  public static final int alivc_mts_sd_definition = 0x7f100071;

  public static final int alivc_mts_xld_definition = 0x7f100072;

  public static final int alivc_native_video = 0x7f100073;

  public static final int alivc_net_disable = 0x7f100074;

  public static final int alivc_net_state_mobile = 0x7f100075;

  public static final int alivc_net_state_mobile_no = 0x7f100076;

  public static final int alivc_net_state_mobile_yes = 0x7f100077;

  public static final int alivc_not_choose_video = 0x7f100078;

  public static final int alivc_not_support_trailer = 0x7f100079;

  public static final int alivc_not_support_url = 0x7f10007a;

  public static final int alivc_od_definition = 0x7f10007b;

  public static final int alivc_player_delete_failed = 0x7f10007c;

  public static final int alivc_player_device_name = 0x7f10007d;

  public static final int alivc_player_get_sts_failed = 0x7f10007e;

  public static final int alivc_player_redownload = 0x7f10007f;

  public static final int alivc_player_settings_title = 0x7f100080;

  public static final int alivc_progress = 0x7f100081;

  public static final int alivc_replay = 0x7f100082;

  public static final int alivc_retry = 0x7f100083;

  public static final int alivc_right_side = 0x7f100084;

  public static final int alivc_screen_cost_exit = 0x7f100085;

  public static final int alivc_screen_cost_select_devices = 0x7f100086;

  public static final int alivc_screen_costting = 0x7f100087;

  public static final int alivc_sd_card_permission = 0x7f100088;

  public static final int alivc_sd_definition = 0x7f100089;

  public static final int alivc_speed = 0x7f10008a;

  public static final int alivc_speed_mode = 0x7f10008b;

  public static final int alivc_speed_one_times = 0x7f10008c;

  public static final int alivc_speed_opt_times = 0x7f10008d;

  public static final int alivc_speed_optf_times = 0x7f10008e;

  public static final int alivc_speed_tips = 0x7f10008f;

  public static final int alivc_speed_twice_times = 0x7f100090;

  public static final int alivc_sq_definition = 0x7f100091;

  public static final int alivc_start_download = 0x7f100092;

  public static final int alivc_tab_url = 0x7f100093;

  public static final int alivc_tab_vid = 0x7f100094;

  public static final int alivc_tab_video_list = 0x7f100095;

  public static final int alivc_tab_video_log = 0x7f100096;

  public static final int alivc_tips_trailer = 0x7f100097;

  public static final int alivc_tips_trailer_end = 0x7f100098;

  public static final int alivc_video_adv_picture = 0x7f100099;

  public static final int alivc_video_download_finish_tips = 0x7f10009a;

  public static final int alivc_video_downloading_tips = 0x7f10009b;

  public static final int alivc_video_not_found = 0x7f10009c;

  public static final int alivc_video_not_support_download = 0x7f10009d;

  public static final int alivc_volume = 0x7f10009e;

  /**
   * Offset 0x9f (159). This name comes right after the alivc_ group because its third character
   * 'r' sorts after 'i'.
   */
  public static final int already_downloaded = 0x7f10009f;

  /**
   * The six api_ names fill offsets 0xa0 through 0xa5 (160 to 165). The fields hold only these
   * integers and none of the text they identify.
   */
  public static final int api_config = 0x7f1000a0;

  public static final int api_editPassword = 0x7f1000a1;

  public static final int api_login = 0x7f1000a2;

  public static final int api_register = 0x7f1000a3;

  public static final int api_resetPassword = 0x7f1000a4;

  public static final int api_sms = 0x7f1000a5;

  /**
   * Offset 0xa6 (166). app_key comes before app_name and app_protocol because 'k' sorts before 'n'
   * and 'p' at the fifth character.
   */
  public static final int app_key = 0x7f1000a6;

  public static final int app_name = 0x7f1000a7;

  public static final int app_protocol = 0x7f1000a8;

  /**
   * Offset 0xa9 (169). appbar_ sorts after app_protocol because at the fourth character 'b' has a
   * higher code than '_'.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f1000a9;

  public static final int apply_platform = 0x7f1000aa;

  public static final int apply_platform_tip = 0x7f1000ab;

  public static final int applying_platform = 0x7f1000ac;

  public static final int assistants = 0x7f1000ad;

  public static final int audio_off = 0x7f1000ae;

  public static final int audio_on = 0x7f1000af;

  public static final int bottom_sheet_behavior = 0x7f1000b0;

  public static final int brand_id = 0x7f1000b1;

  /**
   * The brvah_ group holds four entries, 0xb2 to 0xb5 (178 to 181). brvah_app_name sits first
   * because 'a' sorts before 'l'.
   */
  public static final int brvah_app_name = 0x7f1000b2;

  public static final int brvah_load_end = 0x7f1000b3;

  public static final int brvah_load_failed = 0x7f1000b4;

  public static final int brvah_loading = 0x7f1000b5;

  public static final int btn_send = 0x7f1000b6;

  public static final int buildType = 0x7f1000b7;

  public static final int cancel = 0x7f1000b8;

  public static final int cancel_select_all = 0x7f1000b9;

  public static final int cancle = 0x7f1000ba;

  public static final int cancle_platform = 0x7f1000bb;

  public static final int cancle_platform_tip = 0x7f1000bc;

  public static final int change_courses = 0x7f1000bd;

  /**
   * The three character_counter_ names at 0xbe to 0xc0 are ordered by their tails:
   * content_description, then overflowed_content_description, then pattern, following 'c' < 'o' <
   * 'p'.
   */
  public static final int character_counter_content_description = 0x7f1000be;

  public static final int character_counter_overflowed_content_description = 0x7f1000bf;

  public static final int character_counter_pattern = 0x7f1000c0;

  public static final int chat = 0x7f1000c1;

  public static final int chat_disable = 0x7f1000c2;

  public static final int chat_enable = 0x7f1000c3;

  public static final int chat_message_tips = 0x7f1000c4;

  public static final int chip_text = 0x7f1000c5;

  public static final int choose_a_definition_to_download = 0x7f1000c6;

  public static final int choose_download_sharpness = 0x7f1000c7;

  public static final int choose_downloaditem = 0x7f1000c8;

  public static final int clear_logs = 0x7f1000c9;

  public static final int clear_text_end_icon_content_description = 0x7f1000ca;

  public static final int close_platform = 0x7f1000cb;

  public static final int close_user_success = 0x7f1000cc;

  public static final int close_video_audio = 0x7f1000cd;

  public static final int confirm = 0x7f1000ce;

  public static final int confirm_redo = 0x7f1000cf;

  public static final int coupon = 0x7f1000d0;

  public static final int course_question_num = 0x7f1000d1;

  public static final int course_times = 0x7f1000d2;

  public static final int crashID = 0x7f1000d3;

  public static final int daily_new_knowledge = 0x7f1000d4;

  public static final int database = 0x7f1000d5;

  /**
   * The two default_filedownloader_notification_ names sit at 0xd6 and 0xd7, with content ahead of
   * title because 'c' sorts before 't'.
   */
  public static final int default_filedownloader_notification_content = 0x7f1000d6;

  public static final int default_filedownloader_notification_title = 0x7f1000d7;

  public static final int delete = 0x7f1000d8;

  public static final int delete_fail = 0x7f1000d9;

  public static final int delete_success = 0x7f1000da;

  public static final int dialog_exam_text = 0x7f1000db;

  public static final int down_platform = 0x7f1000dc;

  public static final int down_platform_tip = 0x7f1000dd;

  /**
   * The download_ group runs from 0xde to 0xe9, twelve entries. download_goon sorts after
   * download_error because 'g' follows 'e'.
   */
  public static final int download_caching = 0x7f1000de;

  public static final int download_downloading = 0x7f1000df;

  public static final int download_error = 0x7f1000e0;

  public static final int download_goon = 0x7f1000e1;

  public static final int download_no_downloaded = 0x7f1000e2;

  public static final int download_no_downloaded_tips = 0x7f1000e3;

  public static final int download_pause = 0x7f1000e4;

  public static final int download_prepare = 0x7f1000e5;

  public static final int download_reload = 0x7f1000e6;

  public static final int download_start = 0x7f1000e7;

  public static final int download_tip = 0x7f1000e8;

  public static final int download_wait = 0x7f1000e9;

  public static final int editor = 0x7f1000ea;

  public static final int elective = 0x7f1000eb;

  public static final int empty_datalibrary = 0x7f1000ec;

  public static final int empty_download = 0x7f1000ed;

  public static final int empty_learn_des = 0x7f1000ee;

  public static final int empty_learn_sub_des = 0x7f1000ef;

  public static final int encrypted = 0x7f1000f0;

  public static final int encrypted_no = 0x7f1000f1;

  public static final int enter_to_audience_mode_tips = 0x7f1000f2;

  public static final int enter_to_desktop_mode_tips = 0x7f1000f3;

  public static final int enter_to_rtc_mode_tips = 0x7f1000f4;

  public static final int error_icon_content_description = 0x7f1000f5;

  public static final int evaluate = 0x7f1000f6;

  public static final int evaluate_btn = 0x7f1000f7;

  public static final int exam_join = 0x7f1000f8;

  public static final int exam_onemore = 0x7f1000f9;

  public static final int exciting_activities = 0x7f1000fa;

  public static final int exit = 0x7f1000fb;

  public static final int experience_now = 0x7f1000fc;

  public static final int exposed_dropdown_menu_content_description = 0x7f1000fd;

  public static final int fab_transformation_scrim_behavior = 0x7f1000fe;

  public static final int fab_transformation_sheet_behavior = 0x7f1000ff;

  public static final int findback_password = 0x7f100100;

  public static final int forgot_password = 0x7f100101;

  public static final int free = 0x7f100102;

  /**
   * Offset 0x103 (259). getCodeFormat sits just before getSmsCode at 0x104. Both names diverge at
   * an uppercase letter, and 'C' sorts before 'S'.
   */
  public static final int getCodeFormat = 0x7f100103;

  public static final int getSmsCode = 0x7f100104;

  public static final int goback = 0x7f100105;

  public static final int gold_lecturer = 0x7f100106;

  public static final int guide_tip = 0x7f100107;

  public static final int has_no_learn = 0x7f100108;

  public static final int hello_blank_fragment = 0x7f100109;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f10010a;

  public static final int hint_search = 0x7f10010b;

  public static final int hint_search_teacher = 0x7f10010c;

  /**
   * Start of the hms_ group at offset 0x10d (269). The group runs to hms_update_title at 0x126
   * (294), which makes 0x126 - 0x10d + 1 = 26 entries.
   */
  public static final int hms_abort = 0x7f10010d;

  public static final int hms_abort_message = 0x7f10010e;

  public static final int hms_bindfaildlg_message = 0x7f10010f;

  public static final int hms_bindfaildlg_title = 0x7f100110;

  public static final int hms_cancel = 0x7f100111;

  public static final int hms_check_failure = 0x7f100112;

  public static final int hms_checking = 0x7f100113;

  public static final int hms_confirm = 0x7f100114;

  public static final int hms_download_failure = 0x7f100115;

  public static final int hms_download_no_space = 0x7f100116;

  public static final int hms_download_retry = 0x7f100117;

  public static final int hms_downloading_loading = 0x7f100118;

  public static final int hms_install = 0x7f100119;

  public static final int hms_install_message = 0x7f10011a;

  public static final int hms_is_spoof = 0x7f10011b;

  public static final int hms_push_channel = 0x7f10011c;

  public static final int hms_push_google = 0x7f10011d;

  public static final int hms_push_vmall = 0x7f10011e;

  public static final int hms_retry = 0x7f10011f;

  public static final int hms_spoof_hints = 0x7f100120;

  public static final int hms_update = 0x7f100121;

  public static final int hms_update_continue = 0x7f100122;

  public static final int hms_update_message = 0x7f100123;

  public static final int hms_update_message_new = 0x7f100124;

  public static final int hms_update_nettype = 0x7f100125;

  public static final int hms_update_title = 0x7f100126;

  /**
   * Start of the ht_ group at offset 0x127 (295), directly after the hms_ names because 't' sorts
   * after 'm'. The group ends at ht_vote_success_tip, 0x137 (311), which makes 17 entries.
   */
  public static final int ht_achieve_limit = 0x7f100127;

  public static final int ht_change_network = 0x7f100128;

  public static final int ht_change_network_tips = 0x7f100129;

  public static final int ht_check_vote_result = 0x7f10012a;

  public static final int ht_notify = 0x7f10012b;

  public static final int ht_page = 0x7f10012c;

  public static final int ht_sign = 0x7f10012d;

  public static final int ht_sign_in = 0x7f10012e;

  public static final int ht_sign_start = 0x7f10012f;

  public static final int ht_sign_stop = 0x7f100130;

  public static final int ht_switch_line = 0x7f100131;

  public static final int ht_switch_line_tip = 0x7f100132;

  public static final int ht_vote = 0x7f100133;

  public static final int ht_vote_new_notify = 0x7f100134;

  public static final int ht_vote_result_notify = 0x7f100135;

  public static final int ht_vote_success = 0x7f100136;

  public static final int ht_vote_success_tip = 0x7f100137;

  public static final int icon_content_description = 0x7f100138;

  public static final int iknow = 0x7f100139;

  /**
   * Offset 0x13a (314). This name sorts before every input_ name because at the third character
   * 'o' comes before 'p'. Its position is set purely by its spelling.
   */
  public static final int inout_accesskeyid_here = 0x7f10013a;

  public static final int input_accesskeysecret_here = 0x7f10013b;

  public static final int input_account_code = 0x7f10013c;

  public static final int input_confirm_new_password = 0x7f10013d;

  public static final int input_confirm_password = 0x7f10013e;

  public static final int input_edt_hint = 0x7f10013f;

  public static final int input_login_password = 0x7f100140;

  public static final int input_new_password = 0x7f100141;

  public static final int input_password = 0x7f100142;

  public static final int input_phone = 0x7f100143;

  public static final int input_register_phone = 0x7f100144;

  public static final int input_securitytoken_here = 0x7f100145;

  public static final int input_sms_code = 0x7f100146;

  public static final int input_url_here = 0x7f100147;

  public static final int input_vid_here = 0x7f100148;

  public static final int input_your_name = 0x7f100149;

  public static final int input_your_text = 0x7f10014a;

  public static final int into_live = 0x7f10014b;

  public static final int invite_rtc_up_tips = 0x7f10014c;

  /**
   * The four jg_channel_name_p_ entries occupy 0x14d to 0x150 and run default, high, low, min in
   * character-code order of their last part.
   */
  public static final int jg_channel_name_p_default = 0x7f10014d;

  public static final int jg_channel_name_p_high = 0x7f10014e;

  public static final int jg_channel_name_p_low = 0x7f10014f;

  public static final int jg_channel_name_p_min = 0x7f100150;

  public static final int kick_platform = 0x7f100151;

  public static final int kickbt = 0x7f100152;

  public static final int learn_start_time_format = 0x7f100153;

  public static final int line_one = 0x7f100154;

  public static final int line_two = 0x7f100155;

  public static final int link_about = 0x7f100156;

  public static final int link_privacy = 0x7f100157;

  public static final int link_user = 0x7f100158;

  public static final int listen_des = 0x7f100159;

  public static final int listen_list = 0x7f10015a;

  public static final int listen_now = 0x7f10015b;

  public static final int listen_server = 0x7f10015c;

  public static final int live_course = 0x7f10015d;

  public static final int live_course_s = 0x7f10015e;

  public static final int live_fail = 0x7f10015f;

  public static final int live_member_out = 0x7f100160;

  public static final int live_one_to_one_chat_message_tips = 0x7f100161;

  public static final int live_playback = 0x7f100162;

  public static final int live_stop = 0x7f100163;

  public static final int live_stop_title = 0x7f100164;

  public static final int live_wait = 0x7f100165;

  public static final int live_wait_title = 0x7f100166;

  public static final int load_fail_default_tip = 0x7f100167;

  public static final int load_more_complete = 0x7f100168;

  public static final int load_more_ing = 0x7f100169;

  /**
   * The log_ group spans 0x16a to 0x179 (362 to 377), sixteen entries. log_strart_play sorts last
   * because "str" follows "sta" and "see" at those positions.
   */
  public static final int log_change_quality_fail = 0x7f10016a;

  public static final int log_change_quality_success = 0x7f10016b;

  public static final int log_first_frame_played = 0x7f10016c;

  public static final int log_open_url_success = 0x7f10016d;

  public static final int log_play_completion = 0x7f10016e;

  public static final int log_play_pause = 0x7f10016f;

  public static final int log_play_start = 0x7f100170;

  public static final int log_play_stopped = 0x7f100171;

  public static final int log_player_create_success = 0x7f100172;

  public static final int log_prepare_success = 0x7f100173;

  public static final int log_request_stream_success = 0x7f100174;

  public static final int log_seek_completed = 0x7f100175;

  public static final int log_seek_start = 0x7f100176;

  public static final int log_start_get_data = 0x7f100177;

  public static final int log_start_open_stream = 0x7f100178;

  public static final int log_strart_play = 0x7f100179;

  public static final int login = 0x7f10017a;

  public static final int login_tips = 0x7f10017b;

  public static final int logout = 0x7f10017c;

  public static final int lotterty_won_tips = 0x7f10017d;

  public static final int lottery_not_won_tips = 0x7f10017e;

  public static final int member_forceout = 0x7f10017f;

  public static final int member_kick = 0x7f100180;

  public static final int message_delete_datalibrary = 0x7f100181;

  public static final int message_delete_video = 0x7f100182;

  public static final int message_delete_video_tip = 0x7f100183;

  public static final int micro_lesson = 0x7f100184;

  public static final int mobile_connect = 0x7f100185;

  public static final int more_class = 0x7f100186;

  public static final int more_courses = 0x7f100187;

  public static final int more_exam = 0x7f100188;

  public static final int more_video = 0x7f100189;

  /**
   * Start of the mtrl_ group at offset 0x18a (394). The group runs to
   * mtrl_picker_toggle_to_year_selection at 0x1ab (427), which makes 0x1ab - 0x18a + 1 = 34
   * entries.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f10018a;

  public static final int mtrl_chip_close_icon_content_description = 0x7f10018b;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f10018c;

  public static final int mtrl_picker_a11y_next_month = 0x7f10018d;

  public static final int mtrl_picker_a11y_prev_month = 0x7f10018e;

  public static final int mtrl_picker_announce_current_selection = 0x7f10018f;

  public static final int mtrl_picker_cancel = 0x7f100190;

  public static final int mtrl_picker_confirm = 0x7f100191;

  public static final int mtrl_picker_date_header_selected = 0x7f100192;

  public static final int mtrl_picker_date_header_title = 0x7f100193;

  public static final int mtrl_picker_date_header_unselected = 0x7f100194;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f100195;

  public static final int mtrl_picker_invalid_format = 0x7f100196;

  public static final int mtrl_picker_invalid_format_example = 0x7f100197;

  public static final int mtrl_picker_invalid_format_use = 0x7f100198;

  public static final int mtrl_picker_invalid_range = 0x7f100199;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f10019a;

  public static final int mtrl_picker_out_of_range = 0x7f10019b;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f10019c;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f10019d;

  public static final int mtrl_picker_range_header_selected = 0x7f10019e;

  public static final int mtrl_picker_range_header_title = 0x7f10019f;

  public static final int mtrl_picker_range_header_unselected = 0x7f1001a0;

  public static final int mtrl_picker_save = 0x7f1001a1;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1001a2;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1001a3;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1001a4;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1001a5;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1001a6;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1001a7;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1001a8;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1001a9;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1001aa;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1001ab;

  /**
   * Offset 0x1ac (428). multiple_choice follows the mtrl_ group because its second character 'u'
   * sorts after 't'.
   */
  public static final int multiple_choice = 0x7f1001ac;

  public static final int my_calendar = 0x7f1001ad;

  public static final int my_class = 0x7f1001ae;

  public static final int my_courses = 0x7f1001af;

  public static final int my_data = 0x7f1001b0;

  public static final int my_download = 0x7f1001b1;

  public static final int my_exam = 0x7f1001b2;

  public static final int my_exam_data = 0x7f1001b3;

  public static final int my_fav = 0x7f1001b4;

  public static final int my_message = 0x7f1001b5;

  public static final int my_order = 0x7f1001b6;

  public static final int my_question = 0x7f1001b7;

  public static final int my_server = 0x7f1001b8;

  public static final int my_setting = 0x7f1001b9;

  public static final int my_teacher = 0x7f1001ba;

  public static final int my_timetable = 0x7f1001bb;

  public static final int my_video = 0x7f1001bc;

  /**
   * The five nertc_ names fill 0x1bd through 0x1c1 (445 to 449).
   * nertc_call_is_answer_on_other_device comes first because 'c' sorts before 'n' and 'o'.
   */
  public static final int nertc_call_is_answer_on_other_device = 0x7f1001bd;

  public static final int nertc_no_network = 0x7f1001be;

  public static final int nertc_other_cancel = 0x7f1001bf;

  public static final int nertc_other_line_busy = 0x7f1001c0;

  public static final int nertc_other_refused = 0x7f1001c1;

  public static final int net_mobile = 0x7f1001c2;

  public static final int network_4G_tip = 0x7f1001c3;

  public static final int newest_exam = 0x7f1001c4;

  public static final int newest_live_course = 0x7f1001c5;

  public static final int newest_study_course = 0x7f1001c6;

  public static final int nick_name = 0x7f1001c7;

  public static final int no_download_right = 0x7f1001c8;

  public static final int no_permission = 0x7f1001c9;

  public static final int no_use_paint = 0x7f1001ca;

  public static final int not_agree = 0x7f1001cb;

  public static final int not_connect = 0x7f1001cc;

  public static final int notice = 0x7f1001cd;

  public static final int notice_default = 0x7f1001ce;

  public static final int obligatory = 0x7f1001cf;

  public static final int ok = 0x7f1001d0;

  public static final int open_class = 0x7f1001d1;

  public static final int open_video_audio = 0x7f1001d2;

  public static final int password_toggle_content_description = 0x7f1001d3;

  public static final int path_password_eye = 0x7f1001d4;

  public static final int path_password_eye_mask_strike_through = 0x7f1001d5;

  public static final int path_password_eye_mask_visible = 0x7f1001d6;

  public static final int path_password_strike_through = 0x7f1001d7;

  public static final int permission_rationale = 0x7f1001d8;

  public static final int play = 0x7f1001d9;

  public static final int play_title = 0x7f1001da;

  public static final int play_url_null_toast = 0x7f1001db;

  public static final int player_log = 0x7f1001dc;

  /**
   * The five please_intput_ names fill 0x1dd to 0x1e1, ordered confirm_password, name, password,
   * phone, smscode. name sits ahead of password because 'n' sorts before 'p'.
   */
  public static final int please_intput_confirm_password = 0x7f1001dd;

  public static final int please_intput_name = 0x7f1001de;

  public static final int please_intput_password = 0x7f1001df;

  public static final int please_intput_phone = 0x7f1001e0;

  public static final int please_intput_smscode = 0x7f1001e1;

  public static final int pop_live_otm_chat_award_tips = 0x7f1001e2;

  public static final int pop_live_otm_chat_input_hint = 0x7f1001e3;

  public static final int prepare_download_item = 0x7f1001e4;

  public static final int privacy_protocol = 0x7f1001e5;

  public static final int privacy_user_protocol = 0x7f1001e6;

  public static final int privacy_user_protocol_content = 0x7f1001e7;

  public static final int privacy_user_protocol_no = 0x7f1001e8;

  public static final int privacy_user_protocol_yes = 0x7f1001e9;

  public static final int private_chat = 0x7f1001ea;

  public static final int promote = 0x7f1001eb;

  public static final int protocol_content = 0x7f1001ec;

  public static final int protocol_content_span_text = 0x7f1001ed;

  public static final int protocol_title = 0x7f1001ee;

  public static final int provide_service = 0x7f1001ef;

  public static final int psychological_class = 0x7f1001f0;

  /**
   * Worked check of the value rule: offset 0x1f1 is 497. That makes this the 498th field in the
   * listing, which is where it sits after every name that sorts before it.
   */
  public static final int psychological_listen = 0x7f1001f1;

  public static final int psychological_server = 0x7f1001f2;

  public static final int psychological_test = 0x7f1001f3;

  public static final int public_broadcast = 0x7f1001f4;

  public static final int push_cat_body = 0x7f1001f5;

  public static final int push_cat_head = 0x7f1001f6;

  public static final int question = 0x7f1001f7;

  public static final int question_bank = 0x7f1001f8;

  public static final int quick_click_tips = 0x7f1001f9;

  public static final int random_teacher = 0x7f1001fa;

  public static final int read_agree = 0x7f1001fb;

  public static final int recommend_courses = 0x7f1001fc;

  public static final int recording_course = 0x7f1001fd;

  public static final int refresh = 0x7f1001fe;

  public static final int register = 0x7f1001ff;

  public static final int register_account = 0x7f100200;

  public static final int register_protocol = 0x7f100201;

  public static final int reject_apply_tips = 0x7f100202;

  public static final int request_vidsts_fail = 0x7f100203;

  /**
   * The three rtc_sign_ names sit at 0x204 to 0x206 in the order end, fail, success, which follows
   * 'e' < 'f' < 's' and does not reflect any sequence of events.
   */
  public static final int rtc_sign_end = 0x7f100204;

  public static final int rtc_sign_fail = 0x7f100205;

  public static final int rtc_sign_success = 0x7f100206;

  public static final int runs_vote = 0x7f100207;

  /**
   * Offset 0x208 (520). scoreUnit sorts before search because at the second character 'c' is lower
   * than 'e'. The uppercase 'U' never affects the comparison.
   */
  public static final int scoreUnit = 0x7f100208;

  public static final int search = 0x7f100209;

  public static final int search_menu_title = 0x7f10020a;

  public static final int select_all = 0x7f10020b;

  public static final int select_teacher = 0x7f10020c;

  public static final int service_record = 0x7f10020d;

  public static final int session = 0x7f10020e;

  public static final int setting = 0x7f10020f;

  public static final int setting_about = 0x7f100210;

  public static final int setting_account = 0x7f100211;

  public static final int setting_contact_us = 0x7f100212;

  public static final int setting_modify_password = 0x7f100213;

  public static final int setting_phone = 0x7f100214;

  public static final int setting_protocol = 0x7f100215;

  public static final int setting_protocol_user = 0x7f100216;

  public static final int setting_reset_account = 0x7f100217;

  public static final int setting_wifi_des = 0x7f100218;

  /**
   * Offset 0x219 (537). This name precedes single_choice because the second character 'h' sorts
   * before 'i'. The two shutUp_all_ names are ordered close before open, since 'c' is lower than
   * 'o'.
   */
  public static final int shutUp_all_close = 0x7f100219;

  public static final int shutUp_all_open = 0x7f10021a;

  public static final int shutUp_input_tip = 0x7f10021b;

  public static final int single_choice = 0x7f10021c;

  public static final int start_now = 0x7f10021d;

  public static final int start_platform = 0x7f10021e;

  public static final int start_player_setting = 0x7f10021f;

  public static final int start_player_ui = 0x7f100220;

  public static final int status_bar_notification_info_overflow = 0x7f100221;

  public static final int study_report = 0x7f100222;

  public static final int submit = 0x7f100223;

  public static final int switch_api = 0x7f100224;

  public static final int switch_net_fail = 0x7f100225;

  public static final int switch_net_success = 0x7f100226;

  public static final int system_default_channel = 0x7f100227;

  /**
   * The four tab_ names fill 0x228 to 0x22b (552 to 555) and run home, learn, mine, wx in
   * character-code order.
   */
  public static final int tab_home = 0x7f100228;

  public static final int tab_learn = 0x7f100229;

  public static final int tab_mine = 0x7f10022a;

  public static final int tab_wx = 0x7f10022b;

  public static final int teacher = 0x7f10022c;

  public static final int teacher_reply_tip = 0x7f10022d;

  public static final int tips = 0x7f10022e;

  public static final int tips_live = 0x7f10022f;

  public static final int tips_warm = 0x7f100230;

  public static final int title_dataLibrary = 0x7f100231;

  public static final int title_learn_course = 0x7f100232;

  public static final int title_my_download = 0x7f100233;

  public static final int title_pay = 0x7f100234;

  public static final int title_protocol = 0x7f100235;

  public static final int title_setting = 0x7f100236;

  public static final int title_subject = 0x7f100237;

  public static final int toast_agree_protocol = 0x7f100238;

  public static final int toast_auto_login_fail = 0x7f100239;

  public static final int toast_play_compleion = 0x7f10023a;

  public static final int toast_please_input_password_not_same = 0x7f10023b;

  public static final int toast_prepare_success = 0x7f10023c;

  public static final int toast_select_subject = 0x7f10023d;

  public static final int token = 0x7f10023e;

  public static final int umKey = 0x7f10023f;

  /**
   * Start of the upsdk_ group at offset 0x240 (576). The group runs to
   * upsdk_update_check_no_new_version at 0x256 (598), which makes 0x256 - 0x240 + 1 = 23 entries.
   */
  public static final int upsdk_app_download_info_new = 0x7f100240;

  public static final int upsdk_app_download_installing = 0x7f100241;

  public static final int upsdk_app_size = 0x7f100242;

  public static final int upsdk_app_version = 0x7f100243;

  public static final int upsdk_appstore_install = 0x7f100244;

  public static final int upsdk_cancel = 0x7f100245;

  public static final int upsdk_checking_update_prompt = 0x7f100246;

  public static final int upsdk_choice_update = 0x7f100247;

  public static final int upsdk_detail = 0x7f100248;

  public static final int upsdk_getting_message_fail_prompt_toast = 0x7f100249;

  public static final int upsdk_mobile_dld_warn = 0x7f10024a;

  public static final int upsdk_no_available_network_prompt_toast = 0x7f10024b;

  public static final int upsdk_ota_app_name = 0x7f10024c;

  public static final int upsdk_ota_cancel = 0x7f10024d;

  public static final int upsdk_ota_force_cancel_new = 0x7f10024e;

  public static final int upsdk_ota_notify_updatebtn = 0x7f10024f;

  public static final int upsdk_ota_title = 0x7f100250;

  public static final int upsdk_storage_utils = 0x7f100251;

  public static final int upsdk_store_url = 0x7f100252;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 0x7f100253;

  public static final int upsdk_third_app_dl_install_failed = 0x7f100254;

  public static final int upsdk_third_app_dl_sure_cancel_download = 0x7f100255;

  public static final int upsdk_update_check_no_new_version = 0x7f100256;

  public static final int use_paint = 0x7f100257;

  public static final int user_center = 0x7f100258;

  public static final int user_protocol = 0x7f100259;

  public static final int validate_account = 0x7f10025a;

  public static final int video_off = 0x7f10025b;

  public static final int video_on = 0x7f10025c;

  public static final int video_token_error = 0x7f10025d;

  public static final int view_all_courses = 0x7f10025e;

  public static final int vote_empty = 0x7f10025f;

  public static final int wifi_connect = 0x7f100260;

  public static final int wxReferer = 0x7f100261;

  /**
   * Offset 0x262 (610). x_prefix sits between wxReferer and your_account, since 'w' < 'x' < 'y'.
   */
  public static final int x_prefix = 0x7f100262;

  public static final int your_account = 0x7f100263;

  public static final int yuan = 0x7f100264;

  public static final int zero_percent = 0x7f100265;

  /**
   * Start of the last group: the four zhubo_ names take 0x266 through 0x269, with close ahead of
   * open and audio ahead of video within each pair.
   */
  public static final int zhubo_close_audio = 0x7f100266;

  public static final int zhubo_close_video = 0x7f100267;

  public static final int zhubo_open_audio = 0x7f100268;

  /**
   * Last entry, at offset 0x269 = 617. Counting from zero, that gives 618 fields, which matches
   * the number of declarations. Appending a name that sorts after this one is the only change to
   * the list that leaves every existing value as it is.
   */
  public static final int zhubo_open_video = 0x7f100269;

  /**
   * Empty private constructor. Every member is static, so its only effect is to stop instances
   * from being created outside the class.
   */
  private R$string() {}
}
