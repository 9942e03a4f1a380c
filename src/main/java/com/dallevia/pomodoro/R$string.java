/*
 * Holds one int id per named string as public static fields of a final class that cannot be
 * instantiated. A single static initializer writes all the values, and the JVM runs it the first
 * time any field here is read. The fields are not final, so they are not compile-time constants.
 * Code elsewhere therefore reads the current value at run time instead of having the number copied
 * into its own class, and these fields cannot serve as switch case labels or annotation values.
 * The class has no logic beyond these fields. The only ordering that matters is that class
 * initialization finishes before a value is read, and the JVM guarantees that.
 */
package com.dallevia.pomodoro;

/**
 * The final modifier and the private-only constructor make the type a pure holder of static ints
 * that can be neither subclassed nor instantiated from outside. Fields are grouped by name prefix
 * (alarm_, report_, settings_, task_detail_ and others). In each group checked below, the assigned
 * ids rise by one per field in declaration order. Comparing a field's value with its neighbours is
 * therefore a quick way to spot a mistyped literal.
 */
public final class R$string {
  /**
   * Done and OK are the only names here that start with a capital letter. They come first in
   * declaration order and carry 2131886081 and 2131886083, both below alarm_alarmbeep at
   * 2131886132. That fits uppercase letters sorting before lowercase ones. Each name must match
   * its assignment in the static block exactly, case included, because Java identifiers are case
   * sensitive.
   */
  public static int Done;
  
  public static int OK;
  
  /**
   * This is the first of 42 alarm_ fields, running through alarm_wind_with_crickets. Their ids
   * form one unbroken run from 2131886132 to 2131886173, one per field in declaration order:
   * 2131886173 − 2131886132 + 1 = 42. For example, alarm_bell1 is 2131886134 and alarm_bell2 is
   * 2131886135. A field added here without a matching assignment in the static block still
   * compiles but keeps Java's default value of 0.
   */
  public static int alarm_alarmbeep;
  
  public static int alarm_beeps;
  
  public static int alarm_bell1;
  
  public static int alarm_bell2;
  
  public static int alarm_bicycle_bell;
  
  public static int alarm_birdcall;
  
  public static int alarm_brown_noise;
  
  public static int alarm_car_horn;
  
  public static int alarm_class_room;
  
  public static int alarm_clown_horn;
  
  public static int alarm_cock_crow;
  
  public static int alarm_coffice_shop;
  
  public static int alarm_cuckoo;
  
  public static int alarm_drum_cymbal_crash;
  
  public static int alarm_fanfare;
  
  public static int alarm_fast_ticking;
  
  public static int alarm_fire_burning;
  
  public static int alarm_frogs;
  
  public static int alarm_library;
  
  public static int alarm_metronome;
  
  public static int alarm_musical1;
  
  public static int alarm_musical2;
  
  public static int alarm_musical3;
  
  public static int alarm_ocean_shore;
  
  public static int alarm_party_horn;
  
  public static int alarm_percussion;
  
  public static int alarm_piano_music;
  
  public static int alarm_rain;
  
  public static int alarm_ring_tone;
  
  public static int alarm_satelite;
  
  public static int alarm_school_bell;
  
  public static int alarm_stream;
  
  public static int alarm_ticking;
  
  public static int alarm_timer;
  
  public static int alarm_toy_noisemaker_honk;
  
  public static int alarm_victory;
  
  public static int alarm_whistle;
  
  public static int alarm_wilderness;
  
  public static int alarm_wind_chimes;
  
  public static int alarm_wind_through_trees;
  
  public static int alarm_wind_up;
  
  public static int alarm_wind_with_crickets;
  
  /**
   * The allow_foreground_service pair holds 2131886177 for desc and 2131886178 for title. The
   * suffix decides the order, so desc comes ahead of title.
   */
  public static int allow_foreground_service_desc;
  
  public static int allow_foreground_service_title;
  
  /**
   * app_name, app_update_msg and app_update_reboot take 2131886181, 2131886182 and 2131886183.
   * auto_fullscreen, declared next, is 2131886185. Adjacent declarations therefore do not always
   * differ by exactly one, and code must not compute one id from another by adding an offset.
   */
  public static int app_name;
  
  public static int app_update_msg;
  
  public static int app_update_reboot;
  
  public static int auto_fullscreen;
  
  public static int block_apps_mode_back_tip;
  
  public static int break_completed_description;
  
  public static int break_completed_title;
  
  /**
   * The six calendar_ ids run from 2131886195 (calendar_add_title) to 2131886200 (calendar_title).
   * calendar_tip_task_completed, at 2131886199, comes just before calendar_title because "tip"
   * sorts before "title" at the third letter.
   */
  public static int calendar_add_title;
  
  public static int calendar_drag_tip;
  
  public static int calendar_edit_title;
  
  public static int calendar_planed_title;
  
  public static int calendar_tip_task_completed;
  
  public static int calendar_title;
  
  public static int cancel;
  
  public static int close;
  
  /**
   * These two com_google_firebase_crashlytics_ fields are plain ints, 2131886218 and 2131886219.
   * The class holds no text for these names, only the numbers.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id;
  
  public static int com_google_firebase_crashlytics_version_control_info;
  
  /**
   * The eight completed_project_ ids run from 2131886238 to 2131886245. Numbering then carries
   * straight on through confirm (2131886246) and daily_reminder_content (2131886247) into the
   * date_format_ group at 2131886248, so this stretch of declarations has no gaps.
   */
  public static int completed_project_add_pomo_title;
  
  public static int completed_project_description;
  
  public static int completed_project_edit_pomo_title;
  
  public static int completed_project_no_record;
  
  public static int completed_project_no_task;
  
  public static int completed_project_show_more;
  
  public static int completed_project_start_time;
  
  public static int completed_project_task_name;
  
  public static int confirm;
  
  public static int daily_reminder_content;
  
  /**
   * Eleven date_format_ fields occupy 2131886248 to 2131886258 in name order. The different_year_
   * variants take 248–251, then next_week_ 252, report_month 253 and same_week_ 254, and the
   * same_year_ variants 255–258. Each value comes from its own literal, not from a shared base.
   */
  public static int date_format_different_year_due_date;
  
  public static int date_format_different_year_project_section_title;
  
  public static int date_format_different_year_task_detail;
  
  public static int date_format_different_year_task_item;
  
  public static int date_format_next_week_project_section_title;
  
  public static int date_format_report_month;
  
  public static int date_format_same_week_project_section_title;
  
  public static int date_format_same_year_due_date;
  
  public static int date_format_same_year_project_section_title;
  
  public static int date_format_same_year_task_detail;
  
  public static int date_format_same_year_task_item;
  
  public static int default_web_client_id;
  
  public static int dialog_title;
  
  public static int double_click_exit_dsc;
  
  /**
   * The six err_ fields take 2131886274 through 2131886279, while error_email_format is
   * 2131886281. err_ sorts ahead of error_ because '_' (0x5F) comes before 'o' (0x6F) in character
   * order.
   */
  public static int err_acct_exist;
  
  public static int err_acct_not_exist;
  
  public static int err_network_connection;
  
  public static int err_pwd;
  
  public static int err_pwd_format;
  
  public static int err_pwd_or_account;
  
  public static int error_email_format;
  
  /**
   * firebase_database_url is an int, 2131886287, like its neighbours flip_phone_mode_tip
   * (2131886288) and focus_mode_disable_notification_apps (2131886289). Despite its name, it holds
   * no address text.
   */
  public static int firebase_database_url;
  
  public static int flip_phone_mode_tip;
  
  /**
   * The focus_mode_ fields run from 2131886289 to 2131886299, eleven values with no gaps. The five
   * focus_mode_permission_ names sit in the middle at 2131886293–2131886297, between
   * focus_mode_lock_phone (292) and focus_mode_show_apps (298), again following name order.
   */
  public static int focus_mode_disable_notification_apps;
  
  public static int focus_mode_flip_phone;
  
  public static int focus_mode_forbid_exit;
  
  public static int focus_mode_lock_phone;
  
  public static int focus_mode_permission_allow_check_usage;
  
  public static int focus_mode_permission_notification_listen;
  
  public static int focus_mode_permission_overlay;
  
  public static int focus_mode_permission_tip;
  
  public static int focus_mode_permission_title;
  
  public static int focus_mode_show_apps;
  
  public static int focus_mode_title;
  
  /**
   * The three forbid_exit_mode_notification_ fields are 2131886302 (abandon_pomodoro_message),
   * 2131886303 (abandon_pomodoro_title) and 2131886304 (exit_message). Within the abandon pair,
   * message is numbered before title because that is the alphabetical order.
   */
  public static int forbid_exit_mode_notification_abandon_pomodoro_message;
  
  public static int forbid_exit_mode_notification_abandon_pomodoro_title;
  
  public static int forbid_exit_mode_notification_exit_message;
  
  /**
   * The forest_ fields span 2131886305 (forest_activity_continue_login) to 2131886335
   * (forest_title). They break down as twelve forest_activity_ ids at 305–316, seven
   * forest_daily_task_ ids at 317–323, eleven forest_help_ ids at 324–334, then forest_title. The
   * count checks out: 12 + 7 + 11 + 1 = 31, which equals 2131886335 − 2131886305 + 1.
   */
  public static int forest_activity_continue_login;
  
  public static int forest_activity_login;
  
  public static int forest_activity_overmax_tip;
  
  public static int forest_activity_pomodoro;
  
  public static int forest_activity_subtitle;
  
  public static int forest_activity_task;
  
  public static int forest_activity_time_days;
  
  public static int forest_activity_time_hours;
  
  public static int forest_activity_time_minutes;
  
  public static int forest_activity_time_now;
  
  public static int forest_activity_tips;
  
  public static int forest_activity_title;
  
  public static int forest_daily_task_desc;
  
  public static int forest_daily_task_focus_time;
  
  public static int forest_daily_task_get;
  
  public static int forest_daily_task_no_task;
  
  public static int forest_daily_task_share;
  
  public static int forest_daily_task_share_title;
  
  public static int forest_daily_task_title;
  
  public static int forest_help_desc_base;
  
  public static int forest_help_desc_create_sun_1;
  
  public static int forest_help_desc_create_sun_2;
  
  public static int forest_help_desc_create_sun_3;
  
  public static int forest_help_desc_create_sun_4;
  
  public static int forest_help_desc_get_sun_1;
  
  public static int forest_help_desc_get_sun_2;
  
  public static int forest_help_title;
  
  public static int forest_help_title_base;
  
  public static int forest_help_title_create_sun;
  
  public static int forest_help_title_get_sun;
  
  public static int forest_title;
  
  /**
   * forget_password is 2131886336 and forget_password_prompt is 2131886337. A name that is a
   * prefix of another always sorts, and here is numbered, just before it.
   */
  public static int forget_password;
  
  public static int forget_password_prompt;
  
  /**
   * gcm_defaultSenderId (2131886338) and the four google_ fields (2131886339–2131886342) are ints
   * like the rest. google_api_key, for instance, holds the number 2131886339 and no key text.
   * gcm_defaultSenderId has a capital letter inside its name but still sorts ahead of google_,
   * because 'c' precedes 'o'.
   */
  public static int gcm_defaultSenderId;
  
  public static int google_api_key;
  
  public static int google_app_id;
  
  public static int google_crash_reporting_api_key;
  
  public static int google_storage_bucket;
  
  /**
   * Thirty-two group_ fields fill 2131886343 through 2131886374 in name order. The subgroups are
   * group_add_group_ at 343–347, group_detail_ at 348–359, group_edit_ at 360–363,
   * group_more_group_ at 364–365, group_my_group_ at 366–367 and group_new_group_ at 368–370.
   * group_private, group_quit_title, group_share_code_title and group_title follow at 371–374.
   */
  public static int group_add_group_hint;
  
  public static int group_add_group_max_group_tip;
  
  public static int group_add_group_max_user_tip;
  
  public static int group_add_group_not_exist_tip;
  
  public static int group_add_group_title;
  
  public static int group_detail_day;
  
  public static int group_detail_focusing;
  
  public static int group_detail_id;
  
  public static int group_detail_join;
  
  public static int group_detail_message;
  
  public static int group_detail_pomodoro_time;
  
  public static int group_detail_quit;
  
  public static int group_detail_reply_message;
  
  public static int group_detail_user;
  
  public static int group_detail_users_num;
  
  public static int group_detail_week;
  
  public static int group_detail_write_message;
  
  public static int group_edit_group_title;
  
  public static int group_edit_last_updated;
  
  public static int group_edit_remove;
  
  public static int group_edit_remove_title;
  
  public static int group_more_group_refresh;
  
  public static int group_more_group_title;
  
  public static int group_my_group_none_tip;
  
  public static int group_my_group_title;
  
  public static int group_new_group_description;
  
  public static int group_new_group_name;
  
  public static int group_new_group_title;
  
  public static int group_private;
  
  public static int group_quit_title;
  
  public static int group_share_code_title;
  
  public static int group_title;
  
  /**
   * The twelve guide_item_ fields take 2131886375 to 2131886386, and guide_tip follows at
   * 2131886387. guide_item_pomodoro (378) comes before its longer variants such as
   * guide_item_pomodoro_actual (379) and guide_item_pomodoro_tech_desc (384), because a shorter
   * prefix name sorts first.
   */
  public static int guide_item_create_project;
  
  public static int guide_item_create_task;
  
  public static int guide_item_delete_task;
  
  public static int guide_item_pomodoro;
  
  public static int guide_item_pomodoro_actual;
  
  public static int guide_item_pomodoro_desc;
  
  public static int guide_item_pomodoro_estimated;
  
  public static int guide_item_pomodoro_project_task;
  
  public static int guide_item_pomodoro_tech;
  
  public static int guide_item_pomodoro_tech_desc;
  
  public static int guide_item_project_task_desc;
  
  public static int guide_item_project_update;
  
  public static int guide_tip;
  
  /**
   * hide_project_title, hour_minute_short and hour_short are 2131886389, 2131886390 and
   * 2131886392. iknow is 2131886395, later is 2131886410 and loading_data is 2131886411. Between
   * these small groups the gaps range from one to fifteen.
   */
  public static int hide_project_title;
  
  public static int hour_minute_short;
  
  public static int hour_short;
  
  public static int iknow;
  
  public static int later;
  
  public static int loading_data;
  
  /**
   * The three lock_phone_mode_view_ fields are 2131886413 (desc0), 2131886414 (desc1) and
   * 2131886415 (title), and login_btn_title follows at 2131886416. The digit suffixes put desc0
   * before desc1.
   */
  public static int lock_phone_mode_view_desc0;
  
  public static int lock_phone_mode_view_desc1;
  
  public static int lock_phone_mode_view_title;
  
  public static int login_btn_title;
  
  /**
   * The seven menu_ fields run from 2131886455 (menu_batch_edit) to 2131886461
   * (menu_select_count). menu_delete_alert_msg (456) precedes menu_delete_alert_title (457) and
   * menu_more (458) precedes menu_more_copy (459), both by plain name order.
   */
  public static int menu_batch_edit;
  
  public static int menu_delete_alert_msg;
  
  public static int menu_delete_alert_title;
  
  public static int menu_more;
  
  public static int menu_more_copy;
  
  public static int menu_move;
  
  public static int menu_select_count;
  
  /**
   * message_body is 2131886462, followed by its two suffixed variants at 2131886463 and
   * 2131886464. The base name comes first because it is a prefix of the others.
   */
  public static int message_body;
  
  public static int message_body_china;
  
  public static int message_body_samsung;
  
  /**
   * minute_short is 2131886475 and minutes is 2131886476. move_task_project_pop_title, the next
   * declared field, is 2131886478.
   */
  public static int minute_short;
  
  public static int minutes;
  
  public static int move_task_project_pop_title;
  
  /**
   * The new_task_ ids run from 2131886541 to 2131886547. The priority fields are numbered
   * alphabetically, not by rank: high is 2131886543, low 2131886544, medium 2131886545 and none
   * 2131886546. Comparing these ids says nothing about which priority is greater.
   */
  public static int new_task_estimated_pomodoro;
  
  public static int new_task_placeholder;
  
  public static int new_task_priority_high;
  
  public static int new_task_priority_low;
  
  public static int new_task_priority_medium;
  
  public static int new_task_priority_none;
  
  public static int new_task_project_pop_title;
  
  /**
   * The no_ fields hold no_group_tip_desc at 2131886548, then the two no_notification_alert_
   * entries at 549 (description) and 550 (title). no_task_tip_desc is 553 and no_thanks 554.
   * open_permission (559), or (560) and password_hint (561) follow after a gap.
   */
  public static int no_group_tip_desc;
  
  public static int no_notification_alert_description;
  
  public static int no_notification_alert_title;
  
  public static int no_task_tip_desc;
  
  public static int no_thanks;
  
  public static int open_permission;
  
  public static int or;
  
  public static int password_hint;
  
  /**
   * Twenty-five pomodoro-prefixed fields run from pomodoro (2131886569) to
   * pomodoro_timer_mode_counting_desc (2131886593). pomodoro_complete_break (572) sorts before the
   * pomodoro_completed_ group (573–578) because '_' (0x5F) precedes 'd' (0x64).
   */
  public static int pomodoro;
  
  public static int pomodoro_addable_almost_completed_description;
  
  public static int pomodoro_addable_almost_completed_title;
  
  public static int pomodoro_complete_break;
  
  public static int pomodoro_completed_description;
  
  public static int pomodoro_completed_description_disable_break;
  
  public static int pomodoro_completed_title;
  
  public static int pomodoro_completed_title_for_counting;
  
  public static int pomodoro_completed_white_list_desc;
  
  public static int pomodoro_completed_white_list_title;
  
  public static int pomodoro_continue;
  
  public static int pomodoro_delete_description;
  
  public static int pomodoro_delete_title;
  
  public static int pomodoro_fullscreen_mode;
  
  public static int pomodoro_pause;
  
  public static int pomodoro_pick_task_tip;
  
  public static int pomodoro_start;
  
  public static int pomodoro_start_break;
  
  public static int pomodoro_stop_alert_btn;
  
  public static int pomodoro_stop_description;
  
  public static int pomodoro_timer_mode;
  
  public static int pomodoro_timer_mode_countdown_addable;
  
  public static int pomodoro_timer_mode_countdown_addable_time;
  
  public static int pomodoro_timer_mode_countdown_desc;
  
  public static int pomodoro_timer_mode_counting_desc;
  
  /**
   * The four privacy_ fields take 2131886594 to 2131886597 in name order: agree, disagree,
   * statement, then privacy_titile.
   */
  public static int privacy_agree;
  
  public static int privacy_disagree;
  
  public static int privacy_statement;
  
  public static int privacy_titile;
  
  /**
   * Twenty-seven project_ fields fill 2131886598 (project_all) to 2131886624
   * (project_upcoming_shotcut). project_last7days, at 2131886614, lands after the project_info_
   * group (608–613) because 'l' follows 'i'. The date-range names such as today (621), tomorrow
   * (622) and thisweek (620) are therefore not numbered in calendar order.
   */
  public static int project_all;
  
  public static int project_completed;
  
  public static int project_delete_one_project_message;
  
  public static int project_delete_title;
  
  public static int project_folder_empty_tip;
  
  public static int project_folder_name;
  
  public static int project_folder_title_add;
  
  public static int project_folder_title_edit;
  
  public static int project_id;
  
  public static int project_inbox;
  
  public static int project_info;
  
  public static int project_info_delete_description;
  
  public static int project_info_edit_project_title;
  
  public static int project_info_hide;
  
  public static int project_info_hide_description;
  
  public static int project_info_new_project_title;
  
  public static int project_last7days;
  
  public static int project_new_project;
  
  public static int project_new_project_hint;
  
  public static int project_overdue;
  
  public static int project_someday;
  
  public static int project_thismonth;
  
  public static int project_thisweek;
  
  public static int project_today;
  
  public static int project_tomorrow;
  
  public static int project_upcoming;
  
  public static int project_upcoming_shotcut;
  
  /**
   * The six rank_ fields take 2131886626 to 2131886631, and rate and rate_message follow at 632
   * and 633. regist_btn_title and regist_password_hint, declared next, jump to 2131886652 and
   * 2131886653.
   */
  public static int rank_30_days_pomodoro_time;
  
  public static int rank_focus_time_title;
  
  public static int rank_pomodoro_time;
  
  public static int rank_tip_desc;
  
  public static int rank_tip_title;
  
  public static int rank_title;
  
  public static int rate;
  
  public static int rate_message;
  
  public static int regist_btn_title;
  
  public static int regist_password_hint;
  
  /**
   * The report_ fields span 2131886654 (report) to 2131886720 (report_task_yearly), which is 67
   * values. Within that span, report_focus_time_ takes 655–663, the two report_goal_ fields
   * 664–665 and report_pomodoro_ 668–677. report_share_ takes 680–706 and report_task_ 707–720.
   */
  public static int report;
  
  public static int report_focus_time_description;
  
  public static int report_focus_time_hour;
  
  public static int report_focus_time_hour_minute;
  
  public static int report_focus_time_minute;
  
  public static int report_focus_time_no_task;
  
  public static int report_focus_time_show_project;
  
  public static int report_focus_time_show_tag;
  
  public static int report_focus_time_show_task;
  
  public static int report_focus_time_title;
  
  public static int report_goal_description;
  
  public static int report_goal_title;
  
  public static int report_history;
  
  public static int report_hour_util;
  
  /**
   * report_pomodoro (668) comes before report_pomodoro_curve (669) and the other report_pomodoro_
   * fields. The today, total and week subgroups each pair _num with _time, for example today_num
   * 672 and today_time 673.
   */
  public static int report_pomodoro;
  
  public static int report_pomodoro_curve;
  
  public static int report_pomodoro_curve_decription;
  
  public static int report_pomodoro_review;
  
  public static int report_pomodoro_today_num;
  
  public static int report_pomodoro_today_time;
  
  public static int report_pomodoro_total_num;
  
  public static int report_pomodoro_total_time;
  
  public static int report_pomodoro_week_num;
  
  public static int report_pomodoro_week_time;
  
  public static int report_save_permission_tip;
  
  public static int report_set_goal;
  
  /**
   * The twenty-seven report_share_ fields are contiguous from 2131886680 to 2131886706. The three
   * compare_month_ fields (682–684) come before the three compare_week_ fields (685–687), and each
   * trio is ordered decrease, increase, same.
   */
  public static int report_share_app_description;
  
  public static int report_share_app_description1;
  
  public static int report_share_compare_month_decrease;
  
  public static int report_share_compare_month_increase;
  
  public static int report_share_compare_month_same;
  
  public static int report_share_compare_week_decrease;
  
  public static int report_share_compare_week_increase;
  
  public static int report_share_compare_week_same;
  
  public static int report_share_description;
  
  public static int report_share_focus_hour;
  
  public static int report_share_goal_info;
  
  public static int report_share_hide_task_name;
  
  public static int report_share_hour_unit;
  
  public static int report_share_save;
  
  public static int report_share_saved;
  
  public static int report_share_share;
  
  public static int report_share_share_title;
  
  public static int report_share_title_avg_focus_time;
  
  public static int report_share_title_complete_tasks;
  
  public static int report_share_title_focus_days;
  
  public static int report_share_title_focus_time;
  
  public static int report_share_title_focus_time_distribution;
  
  public static int report_share_title_focus_time_period;
  
  public static int report_share_title_goal;
  
  public static int report_share_title_pomodoro_completed;
  
  public static int report_share_title_rank;
  
  public static int report_share_total;
  
  /**
   * report_task is 2131886707 and its suffixed fields continue to 2131886720. report_task_week
   * (718) comes just before report_task_weekly (719) because the shorter name is a prefix of the
   * longer one.
   */
  public static int report_task;
  
  public static int report_task_curve;
  
  public static int report_task_curve_decription;
  
  public static int report_task_daily;
  
  public static int report_task_monthly;
  
  public static int report_task_no_data;
  
  public static int report_task_no_project;
  
  public static int report_task_other;
  
  public static int report_task_project_ratio;
  
  public static int report_task_today;
  
  public static int report_task_total;
  
  public static int report_task_week;
  
  public static int report_task_weekly;
  
  public static int report_task_yearly;
  
  public static int reset_password_btn_title;
  
  /**
   * The running_permission_ fields take one unbroken run from 2131886722
   * (running_permission_contact_me) to 2131886782 (running_permission_set_up), which is 61 values.
   * Each base entry precedes its _steps_ variants. For example,
   * running_permission_item_battery_save_mode at 732 is followed by its step variants at 733–745.
   */
  public static int running_permission_contact_me;
  
  public static int running_permission_item_autostart;
  
  public static int running_permission_item_autostart_steps_hw;
  
  public static int running_permission_item_autostart_steps_lenovo;
  
  public static int running_permission_item_autostart_steps_mi;
  
  public static int running_permission_item_autostart_steps_mi_14;
  
  public static int running_permission_item_autostart_steps_oppo_11;
  
  public static int running_permission_item_autostart_steps_oppo_13;
  
  public static int running_permission_item_autostart_steps_vivo;
  
  public static int running_permission_item_autostart_steps_vivo_14;
  
  public static int running_permission_item_battery_save_mode;
  
  public static int running_permission_item_battery_save_mode_steps_googlepexil;
  
  public static int running_permission_item_battery_save_mode_steps_googlepexil_11;
  
  public static int running_permission_item_battery_save_mode_steps_googlepexil_13;
  
  public static int running_permission_item_battery_save_mode_steps_googlepexil_14;
  
  public static int running_permission_item_battery_save_mode_steps_hw;
  
  public static int running_permission_item_battery_save_mode_steps_mi;
  
  public static int running_permission_item_battery_save_mode_steps_mi_13;
  
  public static int running_permission_item_battery_save_mode_steps_mi_14;
  
  public static int running_permission_item_battery_save_mode_steps_oppo;
  
  public static int running_permission_item_battery_save_mode_steps_samsung;
  
  public static int running_permission_item_battery_save_mode_steps_samsung_13;
  
  public static int running_permission_item_battery_save_mode_steps_samsung_14;
  
  public static int running_permission_item_battery_save_mode_steps_vivo;
  
  public static int running_permission_item_close_adaptive_battery;
  
  public static int running_permission_item_close_auto_battery_setps_samsung_13;
  
  public static int running_permission_item_close_auto_battery_setps_samsung_14;
  
  public static int running_permission_item_close_optimize_settings;
  
  public static int running_permission_item_close_optimize_settings_setps_samsung;
  
  public static int running_permission_item_disable_auto_sleep;
  
  public static int running_permission_item_ignore_battery_optimazation;
  
  public static int running_permission_item_ignore_battery_optimazation_steps_meizu;
  
  public static int running_permission_item_ignore_battery_optimazation_steps_oneplus;
  
  public static int running_permission_item_ignore_battery_optimazation_steps_samsung;
  
  public static int running_permission_item_ignore_battery_optimazation_steps_samsung_13;
  
  public static int running_permission_item_ignore_battery_optimazation_steps_samsung_14;
  
  public static int running_permission_item_intelligent_battery_save;
  
  public static int running_permission_item_intelligent_battery_save_steps_googlepexil;
  
  public static int running_permission_item_intelligent_battery_save_steps_googlepexil_11;
  
  public static int running_permission_item_intelligent_battery_save_steps_googlepexil_12;
  
  public static int running_permission_item_intelligent_battery_save_steps_googlepexil_14;
  
  public static int running_permission_item_intelligent_battery_save_steps_googlepexil_15;
  
  public static int running_permission_item_intelligent_battery_save_steps_lenovo;
  
  public static int running_permission_item_intelligent_battery_save_steps_meizu;
  
  public static int running_permission_item_intelligent_battery_save_steps_mi;
  
  public static int running_permission_item_intelligent_battery_save_steps_mi_14;
  
  public static int running_permission_item_intelligent_battery_save_steps_mi_15;
  
  public static int running_permission_item_intelligent_battery_save_steps_oppo_11;
  
  public static int running_permission_item_intelligent_battery_save_steps_oppo_12;
  
  public static int running_permission_item_intelligent_battery_save_steps_oppo_13;
  
  public static int running_permission_item_intelligent_battery_save_steps_oppo_15;
  
  public static int running_permission_item_intelligent_battery_save_steps_samsung;
  
  public static int running_permission_item_intelligent_battery_save_steps_samsung_14;
  
  public static int running_permission_item_intelligent_battery_save_steps_vivo;
  
  public static int running_permission_item_lock_app;
  
  public static int running_permission_item_lock_app_steps;
  
  public static int running_permission_item_lock_app_steps_mi;
  
  public static int running_permission_item_steps_others;
  
  public static int running_permission_readme;
  
  public static int running_permission_set_later;
  
  public static int running_permission_set_up;
  
  /**
   * The search_ fields are search_init_desc (2131886784), search_item_title (2131886785) and
   * search_no_task_desc (2131886787). sended, the next declared field, is 2131886796.
   */
  public static int search_init_desc;
  
  public static int search_item_title;
  
  public static int search_no_task_desc;
  
  public static int sended;
  
  /**
   * The eighteen setting_feature_ fields run from 2131886797 to 2131886814, followed by
   * setting_project_managment (815) and setting_upgrade2 (816). All setting_ names sort before
   * settings because '_' (0x5F) precedes 's' (0x73).
   */
  public static int setting_feature_add_pomodoro;
  
  public static int setting_feature_alarm;
  
  public static int setting_feature_cloud_backup;
  
  public static int setting_feature_custom_pomodoro;
  
  public static int setting_feature_custom_pomodoro_for_task;
  
  public static int setting_feature_focus_mode;
  
  public static int setting_feature_history;
  
  public static int setting_feature_more;
  
  public static int setting_feature_project;
  
  public static int setting_feature_project_group;
  
  public static int setting_feature_remind;
  
  public static int setting_feature_repeat;
  
  public static int setting_feature_report;
  
  public static int setting_feature_schedule;
  
  public static int setting_feature_sync;
  
  public static int setting_feature_tag;
  
  public static int setting_feature_theme;
  
  public static int setting_feature_whitelist;
  
  public static int setting_project_managment;
  
  public static int setting_upgrade2;
  
  /**
   * Sixty-nine settings-prefixed fields fill 2131886817 (settings) to 2131886885
   * (settings_work_alarm) with no gaps. Examples are the pomodoro group at 836–843 and the sync
   * group at 845–851.
   */
  public static int settings;
  
  public static int settings_appearance;
  
  public static int settings_block_notification_also;
  
  public static int settings_break_alarm;
  
  public static int settings_contact_email;
  
  public static int settings_contact_us;
  
  public static int settings_copied;
  
  public static int settings_disable;
  
  public static int settings_enable;
  
  public static int settings_focus_voice_reminder;
  
  public static int settings_focus_voice_reminder_interval;
  
  public static int settings_general;
  
  public static int settings_guide;
  
  public static int settings_login;
  
  public static int settings_login_dsc;
  
  public static int settings_noitification;
  
  public static int settings_permission;
  
  public static int settings_permission_allow;
  
  public static int settings_permission_deny;
  
  public static int settings_pomodoro_alarm;
  
  public static int settings_pomodoro_auto_break;
  
  public static int settings_pomodoro_auto_start;
  
  public static int settings_pomodoro_disable_break;
  
  public static int settings_pomodoro_length;
  
  public static int settings_pomodoro_long_break_gap;
  
  public static int settings_pomodoro_long_break_length;
  
  public static int settings_pomodoro_short_break_length;
  
  public static int settings_rate_us;
  
  public static int settings_sync;
  
  public static int settings_sync_before_days;
  
  public static int settings_sync_before_hours;
  
  public static int settings_sync_before_minutes;
  
  public static int settings_sync_fail;
  
  public static int settings_sync_just_now;
  
  public static int settings_sync_last_time;
  
  public static int settings_task_complete_sound;
  
  public static int settings_tell_friend;
  
  public static int settings_theme;
  
  /**
   * The dark-mode names are numbered alphabetically: settings_theme_dark_mode is 2131886855, then
   * auto 856, dark 857 and light 858. The ids do not encode which mode is a default or which comes
   * first in a menu.
   */
  public static int settings_theme_dark_mode;
  
  public static int settings_theme_dark_mode_auto;
  
  public static int settings_theme_dark_mode_dark;
  
  public static int settings_theme_dark_mode_light;
  
  public static int settings_timer_end_reminder;
  
  public static int settings_timer_end_reminder_desc;
  
  public static int settings_timer_floating_window;
  
  public static int settings_timer_floating_window_desc;
  
  public static int settings_timer_floating_window_permission_desc;
  
  public static int settings_timer_floating_window_transparency;
  
  public static int settings_upgrade_gift_message;
  
  public static int settings_upgrade_gift_title;
  
  public static int settings_upgrade_purchased_failed_tip;
  
  public static int settings_uprade_none_permanent;
  
  public static int settings_uprade_permanent;
  
  public static int settings_uprade_time_left;
  
  public static int settings_uprade_time_left_days;
  
  public static int settings_upraded2;
  
  public static int settings_version;
  
  public static int settings_version_new_version;
  
  public static int settings_version_new_version_title;
  
  public static int settings_version_newest_version;
  
  public static int settings_version_old_message;
  
  public static int settings_version_old_title;
  
  public static int settings_version_old_update;
  
  public static int settings_vibrate;
  
  public static int settings_volume;
  
  public static int settings_website;
  
  public static int settings_white_noise;
  
  public static int settings_whitelist;
  
  public static int settings_work_alarm;
  
  /**
   * The seven show_report_ fields run from 2131886886 (check_btn) to 2131886892 (title_weekly).
   * The desc_ trio (887–889) precedes the title_ trio (890–892), and each trio is ordered daily,
   * monthly, weekly.
   */
  public static int show_report_check_btn;
  
  public static int show_report_desc_daily;
  
  public static int show_report_desc_monthly;
  
  public static int show_report_desc_weekly;
  
  public static int show_report_title_daily;
  
  public static int show_report_title_monthly;
  
  public static int show_report_title_weekly;
  
  /**
   * sign_error_desc is 2131886895 and sign_error_title 2131886896. subtask_delete_description
   * (904) and syncing (905) follow after a gap, and the four tag_ fields then take 906–909.
   */
  public static int sign_error_desc;
  
  public static int sign_error_title;
  
  public static int subtask_delete_description;
  
  public static int syncing;
  
  public static int tag_name;
  
  public static int tag_title;
  
  public static int tag_title_add;
  
  public static int tag_title_edit;
  
  /**
   * The task_ fields span 2131886911 (task_complete_pomodoro_time) to 2131886971
   * (task_uncomplete_task). The task_detail_ group (915–950) sits inside that span, and
   * task_guide_ (951–959) and task_sort_ (964–968) follow it.
   */
  public static int task_complete_pomodoro_time;
  
  public static int task_complete_task;
  
  public static int task_delete_current;
  
  public static int task_delete_repeat;
  
  public static int task_detail_deadline_title;
  
  public static int task_detail_menu_completed;
  
  public static int task_detail_menu_delete;
  
  public static int task_detail_menu_uncompleted;
  
  public static int task_detail_new_subtask_title;
  
  public static int task_detail_no_value;
  
  public static int task_detail_pomodoro_num;
  
  public static int task_detail_pomodoro_num_desc;
  
  public static int task_detail_project_title;
  
  public static int task_detail_remark_title;
  
  public static int task_detail_reminder_time;
  
  public static int task_detail_reminder_title;
  
  /**
   * The task_detail_repeat_ fields take 2131886927 to 2131886949 in name order, so weekday ids do
   * not follow the calendar. fri is 937, mon 938, sat 941, sun 942, thu 943, tue 945 and wed 946.
   * Code that maps a day to one of these must name the field directly, not add a day index to a
   * base id.
   */
  public static int task_detail_repeat_days;
  
  public static int task_detail_repeat_every;
  
  public static int task_detail_repeat_every_day;
  
  public static int task_detail_repeat_every_days;
  
  public static int task_detail_repeat_every_month;
  
  public static int task_detail_repeat_every_months;
  
  public static int task_detail_repeat_every_week;
  
  public static int task_detail_repeat_every_weeks;
  
  public static int task_detail_repeat_every_year;
  
  public static int task_detail_repeat_every_years;
  
  public static int task_detail_repeat_fri;
  
  public static int task_detail_repeat_mon;
  
  public static int task_detail_repeat_months;
  
  public static int task_detail_repeat_next;
  
  public static int task_detail_repeat_sat;
  
  public static int task_detail_repeat_sun;
  
  public static int task_detail_repeat_thu;
  
  public static int task_detail_repeat_title;
  
  public static int task_detail_repeat_tue;
  
  public static int task_detail_repeat_wed;
  
  public static int task_detail_repeat_weekday_separator;
  
  public static int task_detail_repeat_weeks;
  
  public static int task_detail_repeat_years;
  
  public static int task_detail_task_priority;
  
  /**
   * The task_guide_ fields run from tip0 (2131886951) to tip6_title (2131886959). Tips 5 and 6
   * each have a _desc and a _title, and _desc is numbered first: tip5_desc is 956 and tip5_title
   * 957.
   */
  public static int task_guide_tip0;
  
  public static int task_guide_tip1;
  
  public static int task_guide_tip2;
  
  public static int task_guide_tip3;
  
  public static int task_guide_tip4;
  
  public static int task_guide_tip5_desc;
  
  public static int task_guide_tip5_title;
  
  public static int task_guide_tip6_desc;
  
  public static int task_guide_tip6_title;
  
  public static int task_hide_completed_task;
  
  public static int task_normal_delete_description;
  
  public static int task_repeat_delete_description;
  
  public static int task_show_completed_task;
  
  /**
   * The five task_sort_ fields are custom 2131886964, deadline 965, priority 966, project 967 and
   * title 968. That is alphabetical order, not any ranking of sort modes.
   */
  public static int task_sort_by_custom;
  
  public static int task_sort_by_deadline;
  
  public static int task_sort_by_priority;
  
  public static int task_sort_by_project;
  
  public static int task_sort_title;
  
  public static int task_today_add;
  
  public static int task_uncomplete_pomodoro_time;
  
  public static int task_uncomplete_task;
  
  /**
   * The three tts_focus_ fields take 2131886988 (duration_hours_minutes), 2131886989
   * (elapsed_duration) and 2131886990 (remaining_duration). upgrading_database follows at
   * 2131886991.
   */
  public static int tts_focus_duration_hours_minutes;
  
  public static int tts_focus_elapsed_duration;
  
  public static int tts_focus_remaining_duration;
  
  public static int upgrading_database;
  
  /**
   * The user_info_ fields are contiguous from 2131886992 (account) to 2131887013 (user_name), and
   * username_hint follows at 2131887014. The step from user_info_edit_account (2131886999) to
   * user_info_head_image (2131887000) is an ordinary increment of one.
   */
  public static int user_info_account;
  
  public static int user_info_confirm_password;
  
  public static int user_info_confirm_password_error;
  
  public static int user_info_delete_account;
  
  public static int user_info_delete_account_desc;
  
  public static int user_info_delete_data;
  
  public static int user_info_delete_data_desc;
  
  public static int user_info_edit_account;
  
  public static int user_info_head_image;
  
  public static int user_info_logout;
  
  public static int user_info_logout_exception;
  
  public static int user_info_logout_message;
  
  public static int user_info_logout_message_exception;
  
  public static int user_info_modify_password;
  
  public static int user_info_modify_user_name;
  
  public static int user_info_new_account;
  
  public static int user_info_new_password;
  
  public static int user_info_new_user_name;
  
  public static int user_info_old_password;
  
  public static int user_info_old_password_error;
  
  public static int user_info_title;
  
  public static int user_info_user_name;
  
  public static int username_hint;
  
  /**
   * wait_timer_end_tip is 2131887015, and the three widget_ fields follow at 2131887016,
   * 2131887017 and 2131887018.
   */
  public static int wait_timer_end_tip;
  
  public static int widget_info_new_task_title;
  
  public static int widget_timer;
  
  public static int widget_title_focus_time_today;
  
  /**
   * yesterday is 2131887021, three above widget_title_focus_time_today. It is assigned near the
   * top of the static block, far from where it is declared.
   */
  public static int yesterday;
  
  static {
    // The JVM runs this initializer once, when it initializes the class, and it does so under an
    // initialization lock. A thread that reads any field afterwards therefore sees the assigned
    // number, not the default 0. Each line writes one field from a literal and reads nothing, so
    // the order of these assignments changes no value. If a name were assigned twice, the later
    // line would win.
    completed_project_no_record = 2131886241;
    sended = 2131886796;
    wait_timer_end_tip = 2131887015;
    double_click_exit_dsc = 2131886265;
    confirm = 2131886246;
    lock_phone_mode_view_title = 2131886415;
    task_complete_pomodoro_time = 2131886911;
    tts_focus_remaining_duration = 2131886990;
    pomodoro_pause = 2131886583;
    auto_fullscreen = 2131886185;
    settings_theme_dark_mode_dark = 2131886857;
    settings_timer_floating_window_desc = 2131886862;
    app_update_reboot = 2131886183;
    task_uncomplete_task = 2131886971;
    setting_feature_sync = 2131886811;
    search_item_title = 2131886785;
    project_thisweek = 2131886620;
    report_share_title_goal = 2131886703;
    group_edit_group_title = 2131886360;
    yesterday = 2131887021;
    group_my_group_title = 2131886367;
    calendar_drag_tip = 2131886196;
    report_task_monthly = 2131886711;
    project_thismonth = 2131886619;
    tts_focus_duration_hours_minutes = 2131886988;
    calendar_add_title = 2131886195;
    settings_general = 2131886828;
    focus_mode_title = 2131886299;
    task_detail_repeat_every_months = 2131886932;
    report_goal_title = 2131886665;
    com_google_firebase_crashlytics_version_control_info = 2131886219;
    task_delete_repeat = 2131886914;
    task_detail_repeat_months = 2131886939;
    settings_timer_floating_window = 2131886861;
    task_detail_repeat_mon = 2131886938;
    task_detail_repeat_days = 2131886927;
    report_pomodoro_total_num = 2131886674;
    forest_daily_task_desc = 2131886317;
    task_detail_no_value = 2131886920;
    subtask_delete_description = 2131886904;
    task_delete_current = 2131886913;
    task_detail_reminder_time = 2131886925;
    report_task_yearly = 2131886720;
    privacy_titile = 2131886597;
    task_detail_task_priority = 2131886950;
    task_detail_remark_title = 2131886924;
    minutes = 2131886476;
    guide_item_create_task = 2131886376;
    show_report_title_monthly = 2131886891;
    forest_daily_task_share_title = 2131886322;
    setting_project_managment = 2131886815;
    app_name = 2131886181;
    forest_help_title_create_sun = 2131886333;
    task_detail_project_title = 2131886923;
    widget_timer = 2131887017;
    settings_enable = 2131886825;
    report_pomodoro_week_time = 2131886677;
    task_uncomplete_pomodoro_time = 2131886970;
    task_hide_completed_task = 2131886960;
    report_task_week = 2131886718;
    google_app_id = 2131886340;
    task_detail_reminder_title = 2131886926;
    project_new_project_hint = 2131886616;
    group_private = 2131886371;
    tag_title = 2131886907;
    pomodoro_fullscreen_mode = 2131886582;
    report_share_focus_hour = 2131886689;
    group_edit_remove = 2131886362;
    lock_phone_mode_view_desc0 = 2131886413;
    guide_item_project_task_desc = 2131886385;
    settings_timer_end_reminder_desc = 2131886860;
    task_detail_repeat_weeks = 2131886948;
    report_focus_time_no_task = 2131886659;
    project_completed = 2131886599;
    report_pomodoro_review = 2131886671;
    settings_focus_voice_reminder = 2131886826;
    report_focus_time_hour_minute = 2131886657;
    report_share_compare_month_same = 2131886684;
    report_focus_time_show_tag = 2131886661;
    google_storage_bucket = 2131886342;
    task_detail_repeat_title = 2131886944;
    settings_timer_end_reminder = 2131886859;
    forest_activity_continue_login = 2131886305;
    // alarm_ring_tone and, a little further on, alarm_brown_noise are assigned here among
    // unrelated names, while most alarm_ fields are assigned near the end of the block. Their
    // values, 2131886160 and 2131886138, still fall inside the alarm run, which shows that
    // position in the block has no effect on a value.
    alarm_ring_tone = 2131886160;
    close = 2131886217;
    hide_project_title = 2131886389;
    com_google_firebase_crashlytics_mapping_file_id = 2131886218;
    report_share_save = 2131886693;
    report_goal_description = 2131886664;
    task_sort_by_project = 2131886967;
    report_pomodoro_curve_decription = 2131886670;
    forest_title = 2131886335;
    report_set_goal = 2131886679;
    move_task_project_pop_title = 2131886478;
    guide_item_pomodoro_tech = 2131886383;
    report_share_description = 2131886688;
    menu_delete_alert_title = 2131886457;
    settings_rate_us = 2131886844;
    report_task_no_data = 2131886712;
    report_share_share = 2131886695;
    report_pomodoro_curve = 2131886669;
    report_focus_time_show_project = 2131886660;
    task_normal_delete_description = 2131886961;
    calendar_tip_task_completed = 2131886199;
    report_save_permission_tip = 2131886678;
    task_detail_repeat_wed = 2131886946;
    iknow = 2131886395;
    alarm_brown_noise = 2131886138;
    pomodoro_complete_break = 2131886572;
    report_share_compare_month_decrease = 2131886682;
    task_detail_repeat_every = 2131886928;
    break_completed_title = 2131886194;
    group_detail_focusing = 2131886349;
    menu_more = 2131886458;
    project_info_delete_description = 2131886609;
    task_detail_repeat_next = 2131886940;
    forbid_exit_mode_notification_exit_message = 2131886304;
    focus_mode_show_apps = 2131886298;
    group_detail_pomodoro_time = 2131886353;
    group_detail_user = 2131886356;
    settings_focus_voice_reminder_interval = 2131886827;
    task_guide_tip0 = 2131886951;
    alarm_timer = 2131886165;
    task_detail_repeat_sun = 2131886942;
    task_detail_repeat_weekday_separator = 2131886947;
    report_task_curve = 2131886708;
    settings_uprade_time_left_days = 2131886871;
    task_detail_pomodoro_num_desc = 2131886922;
    new_task_priority_none = 2131886546;
    pomodoro_timer_mode_counting_desc = 2131886593;
    report_pomodoro_week_num = 2131886676;
    task_show_completed_task = 2131886963;
    settings_tell_friend = 2131886853;
    project_folder_name = 2131886603;
    google_api_key = 2131886339;
    guide_item_pomodoro = 2131886378;
    pomodoro_stop_alert_btn = 2131886587;
    project_folder_empty_tip = 2131886602;
    error_email_format = 2131886281;
    focus_mode_disable_notification_apps = 2131886289;
    group_detail_reply_message = 2131886355;
    group_detail_write_message = 2131886359;
    calendar_title = 2131886200;
    task_sort_by_deadline = 2131886965;
    rate = 2131886632;
    report_pomodoro = 2131886668;
    alarm_beeps = 2131886133;
    project_info = 2131886608;
    app_update_msg = 2131886182;
    alarm_coffice_shop = 2131886143;
    no_group_tip_desc = 2131886548;
    group_edit_last_updated = 2131886361;
    group_detail_join = 2131886351;
    task_sort_title = 2131886968;
    tag_title_add = 2131886908;
    forest_help_desc_get_sun_2 = 2131886330;
    task_detail_repeat_fri = 2131886937;
    task_complete_task = 2131886912;
    settings_work_alarm = 2131886885;
    report_task_daily = 2131886710;
    loading_data = 2131886411;
    google_crash_reporting_api_key = 2131886341;
    guide_tip = 2131886387;
    calendar_edit_title = 2131886197;
    tag_title_edit = 2131886909;
    settings_sync_last_time = 2131886851;
    group_new_group_title = 2131886370;
    search_no_task_desc = 2131886787;
    report_share_compare_month_increase = 2131886683;
    task_guide_tip5_title = 2131886957;
    calendar_planed_title = 2131886198;
    settings_appearance = 2131886818;
    tag_name = 2131886906;
    report_pomodoro_total_time = 2131886675;
    group_more_group_title = 2131886365;
    show_report_check_btn = 2131886886;
    group_my_group_none_tip = 2131886366;
    group_detail_week = 2131886358;
    group_detail_quit = 2131886354;
    group_more_group_refresh = 2131886364;
    task_detail_menu_uncompleted = 2131886918;
    group_share_code_title = 2131886373;
    focus_mode_forbid_exit = 2131886291;
    group_detail_message = 2131886352;
    guide_item_delete_task = 2131886377;
    hour_short = 2131886392;
    focus_mode_flip_phone = 2131886290;
    setting_feature_history = 2131886803;
    running_permission_item_autostart = 2131886723;
    forest_help_title = 2131886331;
    pomodoro_continue = 2131886579;
    running_permission_item_autostart_steps_mi = 2131886726;
    menu_select_count = 2131886461;
    task_guide_tip1 = 2131886952;
    alarm_whistle = 2131886168;
    user_info_edit_account = 2131886999;
    forbid_exit_mode_notification_abandon_pomodoro_title = 2131886303;
    pomodoro_pick_task_tip = 2131886584;
    pomodoro_completed_description_disable_break = 2131886574;
    project_folder_title_add = 2131886604;
    project_last7days = 2131886614;
    menu_delete_alert_msg = 2131886456;
    report_task_weekly = 2131886719;
    task_detail_repeat_every_week = 2131886933;
    setting_feature_cloud_backup = 2131886799;
    task_detail_repeat_years = 2131886949;
    project_folder_title_edit = 2131886605;
    task_guide_tip6_desc = 2131886958;
    report_share_hide_task_name = 2131886691;
    report_share_compare_week_decrease = 2131886685;
    setting_feature_report = 2131886809;
    project_upcoming_shotcut = 2131886624;
    setting_feature_theme = 2131886813;
    report_share_goal_info = 2131886690;
    setting_upgrade2 = 2131886816;
    task_guide_tip5_desc = 2131886956;
    settings_block_notification_also = 2131886819;
    no_notification_alert_title = 2131886550;
    default_web_client_id = 2131886261;
    project_new_project = 2131886615;
    no_notification_alert_description = 2131886549;
    pomodoro_delete_description = 2131886580;
    task_detail_repeat_every_day = 2131886929;
    group_quit_title = 2131886372;
    new_task_placeholder = 2131886542;
    lock_phone_mode_view_desc1 = 2131886414;
    alarm_clown_horn = 2131886141;
    new_task_priority_high = 2131886543;
    new_task_priority_medium = 2131886545;
    setting_feature_add_pomodoro = 2131886797;
    hour_minute_short = 2131886390;
    task_detail_repeat_tue = 2131886945;
    report_share_total = 2131886706;
    report_share_title_complete_tasks = 2131886698;
    tts_focus_elapsed_duration = 2131886989;
    report_share_compare_week_increase = 2131886686;
    report_hour_util = 2131886667;
    upgrading_database = 2131886991;
    report_task_project_ratio = 2131886715;
    group_add_group_max_group_tip = 2131886344;
    report_share_title_focus_time = 2131886700;
    menu_more_copy = 2131886459;
    group_add_group_not_exist_tip = 2131886346;
    menu_batch_edit = 2131886455;
    task_detail_deadline_title = 2131886915;
    forest_daily_task_no_task = 2131886320;
    project_delete_title = 2131886601;
    forest_activity_overmax_tip = 2131886307;
    alarm_fanfare = 2131886146;
    show_report_desc_monthly = 2131886888;
    show_report_desc_daily = 2131886887;
    report_task_other = 2131886714;
    completed_project_add_pomo_title = 2131886238;
    report_task_no_project = 2131886713;
    completed_project_no_task = 2131886242;
    report_share_compare_week_same = 2131886687;
    show_report_title_weekly = 2131886892;
    report_share_hour_unit = 2131886692;
    user_info_logout_message_exception = 2131887004;
    menu_move = 2131886460;
    settings_noitification = 2131886832;
    report_task = 2131886707;
    report_history = 2131886666;
    report_focus_time_title = 2131886663;
    privacy_disagree = 2131886595;
    minute_short = 2131886475;
    task_detail_menu_completed = 2131886916;
    alarm_party_horn = 2131886156;
    no_thanks = 2131886554;
    alarm_metronome = 2131886151;
    user_info_confirm_password = 2131886993;
    setting_feature_focus_mode = 2131886802;
    task_sort_by_custom = 2131886964;
    settings_upgrade_gift_title = 2131886866;
    report_pomodoro_today_time = 2131886673;
    task_guide_tip2 = 2131886953;
    report_share_title_focus_days = 2131886699;
    alarm_piano_music = 2131886158;
    group_add_group_max_user_tip = 2131886345;
    report_task_total = 2131886717;
    task_detail_repeat_thu = 2131886943;
    group_add_group_title = 2131886347;
    report_share_title_focus_time_period = 2131886702;
    task_detail_repeat_every_weeks = 2131886934;
    report_task_today = 2131886716;
    group_edit_remove_title = 2131886363;
    task_today_add = 2131886969;
    report_share_title_focus_time_distribution = 2131886701;
    project_today = 2131886621;
    report_task_curve_decription = 2131886709;
    new_task_project_pop_title = 2131886547;
    group_detail_day = 2131886348;
    // From Done onward, the remaining assignments follow the declaration order of the fields,
    // which makes this part easy to check against the field list. The literal on each line, not
    // its position, still sets the value.
    Done = 2131886081;
    OK = 2131886083;
    alarm_alarmbeep = 2131886132;
    alarm_bell1 = 2131886134;
    alarm_bell2 = 2131886135;
    alarm_bicycle_bell = 2131886136;
    alarm_birdcall = 2131886137;
    alarm_car_horn = 2131886139;
    alarm_class_room = 2131886140;
    alarm_cock_crow = 2131886142;
    alarm_cuckoo = 2131886144;
    alarm_drum_cymbal_crash = 2131886145;
    alarm_fast_ticking = 2131886147;
    alarm_fire_burning = 2131886148;
    alarm_frogs = 2131886149;
    alarm_library = 2131886150;
    alarm_musical1 = 2131886152;
    alarm_musical2 = 2131886153;
    alarm_musical3 = 2131886154;
    alarm_ocean_shore = 2131886155;
    alarm_percussion = 2131886157;
    alarm_rain = 2131886159;
    alarm_satelite = 2131886161;
    alarm_school_bell = 2131886162;
    alarm_stream = 2131886163;
    alarm_ticking = 2131886164;
    alarm_toy_noisemaker_honk = 2131886166;
    alarm_victory = 2131886167;
    alarm_wilderness = 2131886169;
    alarm_wind_chimes = 2131886170;
    alarm_wind_through_trees = 2131886171;
    alarm_wind_up = 2131886172;
    alarm_wind_with_crickets = 2131886173;
    allow_foreground_service_desc = 2131886177;
    allow_foreground_service_title = 2131886178;
    block_apps_mode_back_tip = 2131886186;
    break_completed_description = 2131886193;
    cancel = 2131886208;
    completed_project_description = 2131886239;
    completed_project_edit_pomo_title = 2131886240;
    completed_project_show_more = 2131886243;
    completed_project_start_time = 2131886244;
    completed_project_task_name = 2131886245;
    daily_reminder_content = 2131886247;
    date_format_different_year_due_date = 2131886248;
    date_format_different_year_project_section_title = 2131886249;
    date_format_different_year_task_detail = 2131886250;
    date_format_different_year_task_item = 2131886251;
    date_format_next_week_project_section_title = 2131886252;
    date_format_report_month = 2131886253;
    date_format_same_week_project_section_title = 2131886254;
    date_format_same_year_due_date = 2131886255;
    date_format_same_year_project_section_title = 2131886256;
    date_format_same_year_task_detail = 2131886257;
    date_format_same_year_task_item = 2131886258;
    dialog_title = 2131886263;
    err_acct_exist = 2131886274;
    err_acct_not_exist = 2131886275;
    err_network_connection = 2131886276;
    err_pwd = 2131886277;
    err_pwd_format = 2131886278;
    err_pwd_or_account = 2131886279;
    firebase_database_url = 2131886287;
    flip_phone_mode_tip = 2131886288;
    focus_mode_lock_phone = 2131886292;
    focus_mode_permission_allow_check_usage = 2131886293;
    focus_mode_permission_notification_listen = 2131886294;
    focus_mode_permission_overlay = 2131886295;
    focus_mode_permission_tip = 2131886296;
    focus_mode_permission_title = 2131886297;
    forbid_exit_mode_notification_abandon_pomodoro_message = 2131886302;
    forest_activity_login = 2131886306;
    forest_activity_pomodoro = 2131886308;
    forest_activity_subtitle = 2131886309;
    forest_activity_task = 2131886310;
    forest_activity_time_days = 2131886311;
    forest_activity_time_hours = 2131886312;
    forest_activity_time_minutes = 2131886313;
    forest_activity_time_now = 2131886314;
    forest_activity_tips = 2131886315;
    forest_activity_title = 2131886316;
    forest_daily_task_focus_time = 2131886318;
    forest_daily_task_get = 2131886319;
    forest_daily_task_share = 2131886321;
    forest_daily_task_title = 2131886323;
    forest_help_desc_base = 2131886324;
    forest_help_desc_create_sun_1 = 2131886325;
    forest_help_desc_create_sun_2 = 2131886326;
    forest_help_desc_create_sun_3 = 2131886327;
    forest_help_desc_create_sun_4 = 2131886328;
    forest_help_desc_get_sun_1 = 2131886329;
    forest_help_title_base = 2131886332;
    forest_help_title_get_sun = 2131886334;
    forget_password = 2131886336;
    forget_password_prompt = 2131886337;
    gcm_defaultSenderId = 2131886338;
    group_add_group_hint = 2131886343;
    group_detail_id = 2131886350;
    group_detail_users_num = 2131886357;
    group_new_group_description = 2131886368;
    group_new_group_name = 2131886369;
    group_title = 2131886374;
    guide_item_create_project = 2131886375;
    guide_item_pomodoro_actual = 2131886379;
    guide_item_pomodoro_desc = 2131886380;
    guide_item_pomodoro_estimated = 2131886381;
    guide_item_pomodoro_project_task = 2131886382;
    guide_item_pomodoro_tech_desc = 2131886384;
    guide_item_project_update = 2131886386;
    later = 2131886410;
    login_btn_title = 2131886416;
    message_body = 2131886462;
    message_body_china = 2131886463;
    message_body_samsung = 2131886464;
    new_task_estimated_pomodoro = 2131886541;
    new_task_priority_low = 2131886544;
    no_task_tip_desc = 2131886553;
    open_permission = 2131886559;
    or = 2131886560;
    password_hint = 2131886561;
    pomodoro = 2131886569;
    pomodoro_addable_almost_completed_description = 2131886570;
    pomodoro_addable_almost_completed_title = 2131886571;
    pomodoro_completed_description = 2131886573;
    pomodoro_completed_title = 2131886575;
    pomodoro_completed_title_for_counting = 2131886576;
    pomodoro_completed_white_list_desc = 2131886577;
    pomodoro_completed_white_list_title = 2131886578;
    pomodoro_delete_title = 2131886581;
    pomodoro_start = 2131886585;
    pomodoro_start_break = 2131886586;
    pomodoro_stop_description = 2131886588;
    pomodoro_timer_mode = 2131886589;
    pomodoro_timer_mode_countdown_addable = 2131886590;
    pomodoro_timer_mode_countdown_addable_time = 2131886591;
    pomodoro_timer_mode_countdown_desc = 2131886592;
    privacy_agree = 2131886594;
    privacy_statement = 2131886596;
    project_all = 2131886598;
    project_delete_one_project_message = 2131886600;
    project_id = 2131886606;
    project_inbox = 2131886607;
    project_info_edit_project_title = 2131886610;
    project_info_hide = 2131886611;
    project_info_hide_description = 2131886612;
    project_info_new_project_title = 2131886613;
    project_overdue = 2131886617;
    project_someday = 2131886618;
    project_tomorrow = 2131886622;
    project_upcoming = 2131886623;
    rank_30_days_pomodoro_time = 2131886626;
    rank_focus_time_title = 2131886627;
    rank_pomodoro_time = 2131886628;
    rank_tip_desc = 2131886629;
    rank_tip_title = 2131886630;
    rank_title = 2131886631;
    rate_message = 2131886633;
    regist_btn_title = 2131886652;
    regist_password_hint = 2131886653;
    report = 2131886654;
    report_focus_time_description = 2131886655;
    report_focus_time_hour = 2131886656;
    report_focus_time_minute = 2131886658;
    report_focus_time_show_task = 2131886662;
    report_pomodoro_today_num = 2131886672;
    report_share_app_description = 2131886680;
    report_share_app_description1 = 2131886681;
    report_share_saved = 2131886694;
    report_share_share_title = 2131886696;
    report_share_title_avg_focus_time = 2131886697;
    report_share_title_pomodoro_completed = 2131886704;
    report_share_title_rank = 2131886705;
    reset_password_btn_title = 2131886721;
    running_permission_contact_me = 2131886722;
    running_permission_item_autostart_steps_hw = 2131886724;
    running_permission_item_autostart_steps_lenovo = 2131886725;
    running_permission_item_autostart_steps_mi_14 = 2131886727;
    running_permission_item_autostart_steps_oppo_11 = 2131886728;
    running_permission_item_autostart_steps_oppo_13 = 2131886729;
    running_permission_item_autostart_steps_vivo = 2131886730;
    running_permission_item_autostart_steps_vivo_14 = 2131886731;
    running_permission_item_battery_save_mode = 2131886732;
    running_permission_item_battery_save_mode_steps_googlepexil = 2131886733;
    running_permission_item_battery_save_mode_steps_googlepexil_11 = 2131886734;
    running_permission_item_battery_save_mode_steps_googlepexil_13 = 2131886735;
    running_permission_item_battery_save_mode_steps_googlepexil_14 = 2131886736;
    running_permission_item_battery_save_mode_steps_hw = 2131886737;
    running_permission_item_battery_save_mode_steps_mi = 2131886738;
    running_permission_item_battery_save_mode_steps_mi_13 = 2131886739;
    running_permission_item_battery_save_mode_steps_mi_14 = 2131886740;
    running_permission_item_battery_save_mode_steps_oppo = 2131886741;
    running_permission_item_battery_save_mode_steps_samsung = 2131886742;
    running_permission_item_battery_save_mode_steps_samsung_13 = 2131886743;
    running_permission_item_battery_save_mode_steps_samsung_14 = 2131886744;
    running_permission_item_battery_save_mode_steps_vivo = 2131886745;
    running_permission_item_close_adaptive_battery = 2131886746;
    running_permission_item_close_auto_battery_setps_samsung_13 = 2131886747;
    running_permission_item_close_auto_battery_setps_samsung_14 = 2131886748;
    running_permission_item_close_optimize_settings = 2131886749;
    running_permission_item_close_optimize_settings_setps_samsung = 2131886750;
    running_permission_item_disable_auto_sleep = 2131886751;
    running_permission_item_ignore_battery_optimazation = 2131886752;
    running_permission_item_ignore_battery_optimazation_steps_meizu = 2131886753;
    running_permission_item_ignore_battery_optimazation_steps_oneplus = 2131886754;
    running_permission_item_ignore_battery_optimazation_steps_samsung = 2131886755;
    running_permission_item_ignore_battery_optimazation_steps_samsung_13 = 2131886756;
    running_permission_item_ignore_battery_optimazation_steps_samsung_14 = 2131886757;
    running_permission_item_intelligent_battery_save = 2131886758;
    running_permission_item_intelligent_battery_save_steps_googlepexil = 2131886759;
    running_permission_item_intelligent_battery_save_steps_googlepexil_11 = 2131886760;
    running_permission_item_intelligent_battery_save_steps_googlepexil_12 = 2131886761;
    running_permission_item_intelligent_battery_save_steps_googlepexil_14 = 2131886762;
    running_permission_item_intelligent_battery_save_steps_googlepexil_15 = 2131886763;
    running_permission_item_intelligent_battery_save_steps_lenovo = 2131886764;
    running_permission_item_intelligent_battery_save_steps_meizu = 2131886765;
    running_permission_item_intelligent_battery_save_steps_mi = 2131886766;
    running_permission_item_intelligent_battery_save_steps_mi_14 = 2131886767;
    running_permission_item_intelligent_battery_save_steps_mi_15 = 2131886768;
    running_permission_item_intelligent_battery_save_steps_oppo_11 = 2131886769;
    running_permission_item_intelligent_battery_save_steps_oppo_12 = 2131886770;
    running_permission_item_intelligent_battery_save_steps_oppo_13 = 2131886771;
    running_permission_item_intelligent_battery_save_steps_oppo_15 = 2131886772;
    running_permission_item_intelligent_battery_save_steps_samsung = 2131886773;
    running_permission_item_intelligent_battery_save_steps_samsung_14 = 2131886774;
    running_permission_item_intelligent_battery_save_steps_vivo = 2131886775;
    running_permission_item_lock_app = 2131886776;
    running_permission_item_lock_app_steps = 2131886777;
    running_permission_item_lock_app_steps_mi = 2131886778;
    running_permission_item_steps_others = 2131886779;
    running_permission_readme = 2131886780;
    running_permission_set_later = 2131886781;
    running_permission_set_up = 2131886782;
    search_init_desc = 2131886784;
    setting_feature_alarm = 2131886798;
    setting_feature_custom_pomodoro = 2131886800;
    setting_feature_custom_pomodoro_for_task = 2131886801;
    setting_feature_more = 2131886804;
    setting_feature_project = 2131886805;
    setting_feature_project_group = 2131886806;
    setting_feature_remind = 2131886807;
    setting_feature_repeat = 2131886808;
    setting_feature_schedule = 2131886810;
    setting_feature_tag = 2131886812;
    setting_feature_whitelist = 2131886814;
    settings = 2131886817;
    settings_break_alarm = 2131886820;
    settings_contact_email = 2131886821;
    settings_contact_us = 2131886822;
    settings_copied = 2131886823;
    settings_disable = 2131886824;
    settings_guide = 2131886829;
    settings_login = 2131886830;
    settings_login_dsc = 2131886831;
    settings_permission = 2131886833;
    settings_permission_allow = 2131886834;
    settings_permission_deny = 2131886835;
    settings_pomodoro_alarm = 2131886836;
    settings_pomodoro_auto_break = 2131886837;
    settings_pomodoro_auto_start = 2131886838;
    settings_pomodoro_disable_break = 2131886839;
    settings_pomodoro_length = 2131886840;
    settings_pomodoro_long_break_gap = 2131886841;
    settings_pomodoro_long_break_length = 2131886842;
    settings_pomodoro_short_break_length = 2131886843;
    settings_sync = 2131886845;
    settings_sync_before_days = 2131886846;
    settings_sync_before_hours = 2131886847;
    settings_sync_before_minutes = 2131886848;
    settings_sync_fail = 2131886849;
    settings_sync_just_now = 2131886850;
    settings_task_complete_sound = 2131886852;
    settings_theme = 2131886854;
    settings_theme_dark_mode = 2131886855;
    settings_theme_dark_mode_auto = 2131886856;
    settings_theme_dark_mode_light = 2131886858;
    settings_timer_floating_window_permission_desc = 2131886863;
    settings_timer_floating_window_transparency = 2131886864;
    settings_upgrade_gift_message = 2131886865;
    settings_upgrade_purchased_failed_tip = 2131886867;
    settings_uprade_none_permanent = 2131886868;
    settings_uprade_permanent = 2131886869;
    settings_uprade_time_left = 2131886870;
    settings_upraded2 = 2131886872;
    settings_version = 2131886873;
    settings_version_new_version = 2131886874;
    settings_version_new_version_title = 2131886875;
    settings_version_newest_version = 2131886876;
    settings_version_old_message = 2131886877;
    settings_version_old_title = 2131886878;
    settings_version_old_update = 2131886879;
    settings_vibrate = 2131886880;
    settings_volume = 2131886881;
    settings_website = 2131886882;
    settings_white_noise = 2131886883;
    settings_whitelist = 2131886884;
    show_report_desc_weekly = 2131886889;
    show_report_title_daily = 2131886890;
    sign_error_desc = 2131886895;
    sign_error_title = 2131886896;
    syncing = 2131886905;
    task_detail_menu_delete = 2131886917;
    task_detail_new_subtask_title = 2131886919;
    task_detail_pomodoro_num = 2131886921;
    task_detail_repeat_every_days = 2131886930;
    task_detail_repeat_every_month = 2131886931;
    task_detail_repeat_every_year = 2131886935;
    task_detail_repeat_every_years = 2131886936;
    task_detail_repeat_sat = 2131886941;
    task_guide_tip3 = 2131886954;
    task_guide_tip4 = 2131886955;
    task_guide_tip6_title = 2131886959;
    task_repeat_delete_description = 2131886962;
    task_sort_by_priority = 2131886966;
    user_info_account = 2131886992;
    user_info_confirm_password_error = 2131886994;
    user_info_delete_account = 2131886995;
    user_info_delete_account_desc = 2131886996;
    user_info_delete_data = 2131886997;
    user_info_delete_data_desc = 2131886998;
    user_info_head_image = 2131887000;
    user_info_logout = 2131887001;
    user_info_logout_exception = 2131887002;
    user_info_logout_message = 2131887003;
    user_info_modify_password = 2131887005;
    user_info_modify_user_name = 2131887006;
    user_info_new_account = 2131887007;
    user_info_new_password = 2131887008;
    user_info_new_user_name = 2131887009;
    user_info_old_password = 2131887010;
    user_info_old_password_error = 2131887011;
    user_info_title = 2131887012;
    user_info_user_name = 2131887013;
    username_hint = 2131887014;
    widget_info_new_task_title = 2131887016;
    // This is the last assignment in the block, but its value, 2131887018, is below yesterday's
    // 2131887021, which was assigned in the first part. The end of the block does not hold the
    // highest id.
    widget_title_focus_time_today = 2131887018;
  }
  
  /**
   * With this private, empty constructor as the only one, no instance can be made from outside and
   * no subclass could call it, which the final modifier also rules out. No instance is ever needed
   * because every member that holds data is static.
   */
  private R$string() {}
}
