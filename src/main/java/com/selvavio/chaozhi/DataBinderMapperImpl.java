/*
 * Maps Android layout resource ids to the data binding classes that wrap inflated root views, and
 * maps layout tag strings back to layout ids. A static SparseIntArray turns each R.layout id into
 * a dense local code from 1 to 65. getDataBinder splits that code into ranges of 50 and hands it
 * to one of two switch methods, which check the root view's tag against the expected
 * "layout/<name>_0" string before constructing the matching binding. getLayoutId goes the other
 * way through a HashMap keyed by those same tag strings, and convertBrIdToString looks up binding
 * variable names by numeric id. collectDependencies lists the mappers of five other packages for
 * the data binding library to consult alongside this one.
 */
package com.selvavio.chaozhi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvavio.chaozhi.binding.ActivityAccountBinding;
import com.selvavio.chaozhi.binding.ActivityDataLibraryBinding;
import com.selvavio.chaozhi.binding.ActivityForgotPasswordBinding;
import com.selvavio.chaozhi.binding.ActivityForgotPasswordConfirmBinding;
import com.selvavio.chaozhi.binding.ActivityGuildBindingImpl;
import com.selvavio.chaozhi.binding.ActivityListenBinding;
import com.selvavio.chaozhi.binding.ActivityLoginBinding;
import com.selvavio.chaozhi.binding.ActivityLoginSmsBinding;
import com.selvavio.chaozhi.binding.ActivityMainBinding;
import com.selvavio.chaozhi.binding.ActivityMyDataLibraryBinding;
import com.selvavio.chaozhi.binding.ActivityProtocolBinding;
import com.selvavio.chaozhi.binding.ActivityRegisterBinding;
import com.selvavio.chaozhi.binding.ActivitySearchBinding;
import com.selvavio.chaozhi.binding.ActivitySettingBinding;
import com.selvavio.chaozhi.binding.ActivityShowDataLibraryBinding;
import com.selvavio.chaozhi.binding.ActivitySmsBinding;
import com.selvavio.chaozhi.binding.ActivitySplashBindingImpl;
import com.selvavio.chaozhi.binding.ActivitySubjectBinding;
import com.selvavio.chaozhi.binding.ActivityWebBinding;
import com.selvavio.chaozhi.binding.ActivityWebviewBinding;
import com.selvavio.chaozhi.binding.ConsultationHomeBinding;
import com.selvavio.chaozhi.binding.CourseDetailBinding;
import com.selvavio.chaozhi.binding.CourseItemBinding;
import com.selvavio.chaozhi.binding.CourseLiveBinding;
import com.selvavio.chaozhi.binding.CourseVideoItemBinding;
import com.selvavio.chaozhi.binding.DialogConfirmBinding;
import com.selvavio.chaozhi.binding.DialogDeleteAccountBinding;
import com.selvavio.chaozhi.binding.FragmentCourseBinding;
import com.selvavio.chaozhi.binding.FragmentCourseSelectSubBinding;
import com.selvavio.chaozhi.binding.FragmentHomeBinding;
import com.selvavio.chaozhi.binding.FragmentLearnBinding;
import com.selvavio.chaozhi.binding.FragmentMineBinding;
import com.selvavio.chaozhi.binding.FragmentSearchResultBinding;
import com.selvavio.chaozhi.binding.FragmentWebBinding;
import com.selvavio.chaozhi.binding.FragmentWebX5Binding;
import com.selvavio.chaozhi.binding.HomeCardBinding;
import com.selvavio.chaozhi.binding.HomeMemberBinding;
import com.selvavio.chaozhi.binding.ItemAdvisoryBinding;
import com.selvavio.chaozhi.binding.ItemCardBinding;
import com.selvavio.chaozhi.binding.ItemCategoryBinding;
import com.selvavio.chaozhi.binding.ItemCourseBinding;
import com.selvavio.chaozhi.binding.ItemCourseSelectBinding;
import com.selvavio.chaozhi.binding.ItemCourseSelectSubBinding;
import com.selvavio.chaozhi.binding.ItemDatalibraryBinding;
import com.selvavio.chaozhi.binding.ItemDatalibraryDownloadBinding;
import com.selvavio.chaozhi.binding.ItemFilterBinding;
import com.selvavio.chaozhi.binding.ItemHomeActivityBinding;
import com.selvavio.chaozhi.binding.ItemHomeNewsBinding;
import com.selvavio.chaozhi.binding.ItemHomeVideoBinding;
import com.selvavio.chaozhi.binding.ItemMemberBindingImpl;
import com.selvavio.chaozhi.binding.ItemMineBinding;
import com.selvavio.chaozhi.binding.ItemPublicBinding;
import com.selvavio.chaozhi.binding.ItemSearchHistoryBinding;
import com.selvavio.chaozhi.binding.ItemSubjectBinding;
import com.selvavio.chaozhi.binding.ItemTeacherAdvisoryBinding;
import com.selvavio.chaozhi.binding.ItemTeacherBinding;
import com.selvavio.chaozhi.binding.ItemTeacherListenBinding;
import com.selvavio.chaozhi.binding.ItemVideoDownloadBinding;
import com.selvavio.chaozhi.binding.ListenBinding;
import com.selvavio.chaozhi.binding.PrivacyDialogBinding;
import com.selvavio.chaozhi.binding.ProtocolBinding;
import com.selvavio.chaozhi.binding.SearchFilterBinding;
import com.selvavio.chaozhi.binding.StatusTextBinding;
import com.selvavio.chaozhi.binding.TabPagerBinding;
import com.selvavio.chaozhi.binding.TimeNameBinding;
import com.selvavio.xinli.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract with no instance state: every table is static
 * and filled once, so any number of instances share the same lookups and can be created freely, as
 * collectDependencies does for the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout resource id to local code, numbered 1 to 65 in the order of the static block below.
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not a layout of this mapper". The initial capacity of 65 equals the number of
   * entries.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(65);

  static {
    // Each code here must agree with a case in createBindingGroupOne or createBindingGroupTwo and
    // with a tag in InnerLayoutIdLookup. Adding a layout means a new code, a new case in the
    // method for its range, and a new tag entry. Otherwise getDataBinder returns null or
    // getLayoutId returns 0 for it.
    layoutCodes.put(R.layout.activity_account, 1);
    layoutCodes.put(R.layout.activity_course_info, 2);
    layoutCodes.put(R.layout.activity_data_library, 3);
    layoutCodes.put(R.layout.activity_forgot_password, 4);
    layoutCodes.put(R.layout.activity_forgot_password_confirm, 5);
    layoutCodes.put(R.layout.activity_guild, 6);
    layoutCodes.put(R.layout.activity_listen, 7);
    layoutCodes.put(R.layout.activity_login, 8);
    layoutCodes.put(R.layout.activity_login_sms, 9);
    layoutCodes.put(R.layout.activity_main, 10);
    layoutCodes.put(R.layout.activity_my_data_library, 11);
    layoutCodes.put(R.layout.activity_protocol, 12);
    layoutCodes.put(R.layout.activity_register, 13);
    layoutCodes.put(R.layout.activity_reset_account, 14);
    layoutCodes.put(R.layout.activity_search, 15);
    layoutCodes.put(R.layout.activity_search_result, 16);
    layoutCodes.put(R.layout.activity_setting, 17);
    layoutCodes.put(R.layout.activity_show_data_library, 18);
    layoutCodes.put(R.layout.activity_sms, 19);
    layoutCodes.put(R.layout.activity_splash, 20);
    layoutCodes.put(R.layout.activity_subject, 21);
    layoutCodes.put(R.layout.activity_toast, 22);
    layoutCodes.put(R.layout.activity_web, 23);
    layoutCodes.put(R.layout.activity_webview, 24);
    layoutCodes.put(R.layout.dialog_confirm, 25);
    layoutCodes.put(R.layout.dialog_delete_account, 26);
    layoutCodes.put(R.layout.fragment_advisory, 27);
    layoutCodes.put(R.layout.fragment_course, 28);
    layoutCodes.put(R.layout.fragment_course_select, 29);
    layoutCodes.put(R.layout.fragment_course_select_sub, 30);
    layoutCodes.put(R.layout.fragment_home, 31);
    layoutCodes.put(R.layout.fragment_learn, 32);
    layoutCodes.put(R.layout.fragment_listen, 33);
    layoutCodes.put(R.layout.fragment_mine, 34);
    layoutCodes.put(R.layout.fragment_my, 35);
    layoutCodes.put(R.layout.fragment_search_result, 36);
    layoutCodes.put(R.layout.fragment_web, 37);
    layoutCodes.put(R.layout.fragment_web_x5, 38);
    layoutCodes.put(R.layout.item_advisory, 39);
    layoutCodes.put(R.layout.item_advisory_category, 40);
    layoutCodes.put(R.layout.item_category, 41);
    layoutCodes.put(R.layout.item_city, 42);
    layoutCodes.put(R.layout.item_course, 43);
    layoutCodes.put(R.layout.item_course_select, 44);
    layoutCodes.put(R.layout.item_course_select_sub, 45);
    layoutCodes.put(R.layout.item_course_video, 46);
    layoutCodes.put(R.layout.item_datalibrary, 47);
    layoutCodes.put(R.layout.item_datalibrary_download, 48);
    layoutCodes.put(R.layout.item_filter, 49);
    layoutCodes.put(R.layout.item_home_activity, 50);
    layoutCodes.put(R.layout.item_home_news, 51);
    layoutCodes.put(R.layout.item_home_video, 52);
    layoutCodes.put(R.layout.item_learn, 53);
    layoutCodes.put(R.layout.item_learn_live, 54);
    layoutCodes.put(R.layout.item_live_tip, 55);
    layoutCodes.put(R.layout.item_member, 56);
    layoutCodes.put(R.layout.item_mine, 57);
    layoutCodes.put(R.layout.item_public, 58);
    layoutCodes.put(R.layout.item_recommend, 59);
    layoutCodes.put(R.layout.item_search_history, 60);
    layoutCodes.put(R.layout.item_subject, 61);
    layoutCodes.put(R.layout.item_teacher, 62);
    layoutCodes.put(R.layout.item_teacher_advisory, 63);
    layoutCodes.put(R.layout.item_teacher_listen, 64);
    // 65 is the highest code; (65-1)/50 = 1 routes it to group two. A code of 101 or more would
    // give group index 2, which getDataBinder's switch has no case for, so it would fall through
    // to return null.
    layoutCodes.put(R.layout.item_video_download, 65);
  }

  /**
   * Returns a fresh list on each call, so a caller can change the list without touching this
   * mapper or later results.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The androidx base adapters mapper comes first. The four that follow come from other packages
    // and resolve their own layouts, which this class's layoutCodes does not contain.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chaozhi.video.DataBinderMapperImpl());
    result.add(new com.draroro.DataBinderMapperImpl());
    result.add(new com.draroro.frame.DataBinderMapperImpl());
    result.add(new com.zalrerex.cloudlive.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for a view inflated with a single root. It translates layoutId to a local
   * code, requires the view to carry a tag, then picks a group method by code range. That method
   * compares the tag and either constructs the binding or throws, so a known layout never yields
   * null here unless its code has no case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layoutId absent from layoutCodes yields 0, for example a layout handled by one of the
    // dependency mappers.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive codes go on. For 0, the tag is never read and the method returns null, so
    // views from unrelated layouts pass through without an exception.
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A missing tag leaves nothing to check the layout variant against. This throws an unchecked
      // RuntimeException rather than returning null, so the failure surfaces at the call site.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layout codes are handled in groups of 50
      switch((localizedLayoutId-1)/50) {
        // Codes 1 to 50: (1-1)/50 = 0 and (50-1)/50 = 0, so both ends of the range land here.
        case 0:
          return createBindingGroupOne(bindingComponent, view, localizedLayoutId, tag);
        // Codes 51 to 100: (51-1)/50 = 1 and (100-1)/50 = 1. Only 51 to 65 are assigned.
        case 1:
          return createBindingGroupTwo(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids unknown to layoutCodes and for a group index with no case.
    return null;
  }

  /**
   * Handles codes 1 to 50. Each case accepts only the exact tag string for its layout, with the _0
   * suffix. It wraps the view in the binding class named in that case. Any other tag, including
   * the tag of a different layout in this mapper, throws an IllegalArgumentException that quotes
   * the received tag.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  1: {
        // Calling equals on the literal, not on the tag, means a tag that is not a String simply
        // fails to match. For example, an Integer tag leads to the exception below rather than a
        // ClassCastException.
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBinding(bindingComponent, view);
        }
        // Thrown when the view has some tag but not the one for this layout, for example a view
        // inflated from activity_login passed in with the activity_account layout id.
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  2: {
        // The binding class need not share the layout's name: activity_course_info produces a
        // CourseDetailBinding, so code casting the result must use that type.
        if ("layout/activity_course_info_0".equals(tag)) {
          return new CourseDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_course_info is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_data_library_0".equals(tag)) {
          return new ActivityDataLibraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_library is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_forgot_password_0".equals(tag)) {
          return new ActivityForgotPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_forgot_password_confirm_0".equals(tag)) {
          return new ActivityForgotPasswordConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_password_confirm is invalid. Received: " + tag);
      }
      case  6: {
        // For this layout, as for activity_splash and item_member, the class constructed ends in
        // Impl, unlike most cases, which construct the named binding class directly.
        if ("layout/activity_guild_0".equals(tag)) {
          return new ActivityGuildBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_guild is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_listen_0".equals(tag)) {
          return new ActivityListenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_listen is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_login_sms_0".equals(tag)) {
          return new ActivityLoginSmsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_sms is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_my_data_library_0".equals(tag)) {
          return new ActivityMyDataLibraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_data_library is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_protocol_0".equals(tag)) {
          return new ActivityProtocolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  14: {
        // The tag for activity_reset_account produces a PrivacyDialogBinding, another case where
        // the class name and the layout name differ.
        if ("layout/activity_reset_account_0".equals(tag)) {
          return new PrivacyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_account is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_search_result_0".equals(tag)) {
          // activity_search_result produces a SearchFilterBinding, not a class named after the
          // layout.
          return new SearchFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_show_data_library_0".equals(tag)) {
          return new ActivityShowDataLibraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_data_library is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_sms_0".equals(tag)) {
          return new ActivitySmsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_subject_0".equals(tag)) {
          return new ActivitySubjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_subject is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_toast_0".equals(tag)) {
          // activity_toast produces a ProtocolBinding. activity_protocol, code 12, has its own
          // ActivityProtocolBinding, so the two layouts get different classes.
          return new ProtocolBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_toast is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dialog_delete_account_0".equals(tag)) {
          return new DialogDeleteAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_advisory_0".equals(tag)) {
          return new ConsultationHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advisory is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/fragment_course_0".equals(tag)) {
          return new FragmentCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/fragment_course_select_0".equals(tag)) {
          // fragment_course_select produces a TabPagerBinding, while fragment_course_select_sub,
          // code 30, gets FragmentCourseSelectSubBinding.
          return new TabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_select is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/fragment_course_select_sub_0".equals(tag)) {
          return new FragmentCourseSelectSubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_select_sub is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_learn_0".equals(tag)) {
          return new FragmentLearnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/fragment_listen_0".equals(tag)) {
          return new ListenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_listen is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_my_0".equals(tag)) {
          return new HomeMemberBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new FragmentSearchResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_web_x5_0".equals(tag)) {
          return new FragmentWebX5Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_x5 is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_advisory_0".equals(tag)) {
          return new ItemAdvisoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_advisory is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_advisory_category_0".equals(tag)) {
          return new ItemCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_advisory_category is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_category_0".equals(tag)) {
          return new ItemCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_city_0".equals(tag)) {
          // item_city produces a StatusTextBinding.
          return new StatusTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_course_0".equals(tag)) {
          return new ItemCourseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_course_select_0".equals(tag)) {
          return new ItemCourseSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_select is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_course_select_sub_0".equals(tag)) {
          return new ItemCourseSelectSubBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_select_sub is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_course_video_0".equals(tag)) {
          return new CourseVideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_course_video is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_datalibrary_0".equals(tag)) {
          return new ItemDatalibraryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_datalibrary is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_datalibrary_download_0".equals(tag)) {
          return new ItemDatalibraryDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_datalibrary_download is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      // Code 50 is the last this method accepts; code 51 goes to createBindingGroupTwo because
      // (51-1)/50 = 1.
      case  50: {
        if ("layout/item_home_activity_0".equals(tag)) {
          return new ItemHomeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_activity is invalid. Received: " + tag);
      }
    }
    // Only reached for a code between 1 and 50 with no case above. The current table assigns a
    // case to each of those 50 codes, so getDataBinder never lands here with an unassigned one.
    return null;
  }

  /**
   * Handles codes 51 to 100, of which 51 to 65 have cases. Tag matching and exceptions follow the
   * same rule as group one: exact "layout/<name>_0" match or IllegalArgumentException.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Code 51, item_home_news, is the first code getDataBinder routes here, via (51-1)/50 = 1.
      case  51: {
        if ("layout/item_home_news_0".equals(tag)) {
          return new ItemHomeNewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_news is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_home_video_0".equals(tag)) {
          return new ItemHomeVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_video is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_learn_0".equals(tag)) {
          // item_learn produces a CourseItemBinding and item_learn_live, code 54, a
          // CourseLiveBinding.
          return new CourseItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_learn_live_0".equals(tag)) {
          return new CourseLiveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_learn_live is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_live_tip_0".equals(tag)) {
          return new TimeNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_live_tip is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_member_0".equals(tag)) {
          // As with activity_guild and activity_splash, the Impl class is constructed directly for
          // item_member.
          return new ItemMemberBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_member is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_mine_0".equals(tag)) {
          return new ItemMineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_public_0".equals(tag)) {
          return new ItemPublicBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_public is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_recommend_0".equals(tag)) {
          // item_recommend produces a HomeCardBinding.
          return new HomeCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/item_subject_0".equals(tag)) {
          return new ItemSubjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subject is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/item_teacher_0".equals(tag)) {
          return new ItemTeacherBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/item_teacher_advisory_0".equals(tag)) {
          return new ItemTeacherAdvisoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_advisory is invalid. Received: " + tag);
      }
      case  64: {
        if ("layout/item_teacher_listen_0".equals(tag)) {
          return new ItemTeacherListenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_listen is invalid. Received: " + tag);
      }
      // Highest assigned code. A layout added after it would take 66 and needs a case here, since
      // (66-1)/50 = 1.
      case  65: {
        if ("layout/item_video_download_0".equals(tag)) {
          return new ItemVideoDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_video_download is invalid. Received: " + tag);
      }
    }
    // Returned for codes 66 to 100, which getDataBinder would route here but no layout uses.
    return null;
  }

  /**
   * Variant for a layout inflated with several root views. A null or empty array returns null
   * before any lookup. For a known layout, only the first view's tag is required. No layout here
   * has a multi-root case, so every input that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: unknown layouts give 0 and skip the tag check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the other roots are never read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view has a tag, since no
    // multi-root binding is constructed.
    return null;
  }

  /**
   * Maps a root view tag such as "layout/item_mine_0" back to R.layout.item_mine. Null and unknown
   * tags both give 0, the same value that marks "not found" in layoutCodes.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The lookup map lives in a nested holder class, so it is built on the first call here rather
    // than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a numeric id. Ids outside 0 to 10 give null, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class: Java initialises it, and so fills sKeys, only when convertBrIdToString first
   * reads the field. Code that only builds bindings never pays for this table.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 11 matches the ids 0 through 10 stored below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Id 0 is named _all. Ids 1 to 10 run in alphabetical order of their names, so a new name
      // inserted mid-list shifts the ids that follow it.
      sKeys.put(0, "_all");
      sKeys.put(1, "awardEntity");
      sKeys.put(2, "broadcastEntity");
      sKeys.put(3, "chatEntity");
      sKeys.put(4, "emptyData");
      sKeys.put(5, "fullscreen");
      sKeys.put(6, "memberRole");
      sKeys.put(7, "questionEntity");
      sKeys.put(8, "tips");
      sKeys.put(9, "videoData");
      // xmlmodel takes the highest id, 10; any id above it returns null from convertBrIdToString.
      sKeys.put(10, "xmlmodel");
    }
  }

  /**
   * Holder for the tag-to-layout table, filled the first time getLayoutId reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings the group methods compare against. A tag that differs between
     * the two places would let getLayoutId find a layout whose binding getDataBinder then rejects,
     * or the reverse.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Entries follow the order of layoutCodes, so each layout's tag, local code and switch case
      // sit at the same position in the three lists.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_course_info_0", R.layout.activity_course_info);
      sKeys.put("layout/activity_data_library_0", R.layout.activity_data_library);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_forgot_password_confirm_0", R.layout.activity_forgot_password_confirm);
      sKeys.put("layout/activity_guild_0", R.layout.activity_guild);
      sKeys.put("layout/activity_listen_0", R.layout.activity_listen);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_sms_0", R.layout.activity_login_sms);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_data_library_0", R.layout.activity_my_data_library);
      sKeys.put("layout/activity_protocol_0", R.layout.activity_protocol);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_reset_account_0", R.layout.activity_reset_account);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_show_data_library_0", R.layout.activity_show_data_library);
      sKeys.put("layout/activity_sms_0", R.layout.activity_sms);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_subject_0", R.layout.activity_subject);
      sKeys.put("layout/activity_toast_0", R.layout.activity_toast);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
      sKeys.put("layout/dialog_delete_account_0", R.layout.dialog_delete_account);
      sKeys.put("layout/fragment_advisory_0", R.layout.fragment_advisory);
      sKeys.put("layout/fragment_course_0", R.layout.fragment_course);
      sKeys.put("layout/fragment_course_select_0", R.layout.fragment_course_select);
      sKeys.put("layout/fragment_course_select_sub_0", R.layout.fragment_course_select_sub);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_learn_0", R.layout.fragment_learn);
      sKeys.put("layout/fragment_listen_0", R.layout.fragment_listen);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/fragment_web_x5_0", R.layout.fragment_web_x5);
      sKeys.put("layout/item_advisory_0", R.layout.item_advisory);
      sKeys.put("layout/item_advisory_category_0", R.layout.item_advisory_category);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/item_course_0", R.layout.item_course);
      sKeys.put("layout/item_course_select_0", R.layout.item_course_select);
      sKeys.put("layout/item_course_select_sub_0", R.layout.item_course_select_sub);
      sKeys.put("layout/item_course_video_0", R.layout.item_course_video);
      sKeys.put("layout/item_datalibrary_0", R.layout.item_datalibrary);
      sKeys.put("layout/item_datalibrary_download_0", R.layout.item_datalibrary_download);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_home_activity_0", R.layout.item_home_activity);
      sKeys.put("layout/item_home_news_0", R.layout.item_home_news);
      sKeys.put("layout/item_home_video_0", R.layout.item_home_video);
      sKeys.put("layout/item_learn_0", R.layout.item_learn);
      sKeys.put("layout/item_learn_live_0", R.layout.item_learn_live);
      sKeys.put("layout/item_live_tip_0", R.layout.item_live_tip);
      sKeys.put("layout/item_member_0", R.layout.item_member);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_public_0", R.layout.item_public);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_subject_0", R.layout.item_subject);
      sKeys.put("layout/item_teacher_0", R.layout.item_teacher);
      sKeys.put("layout/item_teacher_advisory_0", R.layout.item_teacher_advisory);
      sKeys.put("layout/item_teacher_listen_0", R.layout.item_teacher_listen);
      // Last of the 65 entries, one for each layout in layoutCodes.
      sKeys.put("layout/item_video_download_0", R.layout.item_video_download);
    }
  }
}
