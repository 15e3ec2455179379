package cylanor.my.distributor.tracker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cylanor.my.distributor.tracker.databinding.ActivityAddEmployeeDetailBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddNoticeAcitivityBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddSubAdminBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddTargetBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAddTaskBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAdminLoginBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAdminRegisterBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAllowanceMainBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityAllowancesBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityChatBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityChatWithBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityContactBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityEmployeeListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityExportBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityGetAttendanceBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityGetLeavesBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityHistoryBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityHomeBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityLeaveBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityLoginBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityMarkAttendanceBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityNoticeBoardBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityNoticeViewListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityPreviewBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityQuotationFormBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySelectUserBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySubAdminListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySubadminSelectBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivitySubscriptionBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityTargetAllotedBindingImpl;
import cylanor.my.distributor.tracker.databinding.ActivityTaskListBindingImpl;
import cylanor.my.distributor.tracker.databinding.FragmentCompleteTargetListBindingImpl;
import cylanor.my.distributor.tracker.databinding.FragmentTargetListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ItemAttachmentBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewAllowanceListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewChatListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewEmployeelistBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewGetLeavesBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewHistoryAdapterBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewInboxListBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewNoticeBoardBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewSearchBindingImpl;
import cylanor.my.distributor.tracker.databinding.ViewSubadminListBindingImpl;

/**
 * Maps layout resource ids and view tags to binding classes for this module's 43 bound layouts.
 * Adding a layout takes four matching edits: a LAYOUT_ constant, an INTERNAL_LAYOUT_ID_LOOKUP
 * entry, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup. If one is missed,
 * that layout resolves to null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run 1 to 43 with no gaps or repeats. They start at 1 because 0 is what the lookup
   * returns for an unknown layout, so a layout given 0 would never be bound. Duplicate values
   * would also break the switch, since case labels must be distinct.
   */
  private static final int LAYOUT_ACTIVITYADDEMPLOYEEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYADDNOTICEACITIVITY = 2;

  private static final int LAYOUT_ACTIVITYADDSUBADMIN = 3;

  private static final int LAYOUT_ACTIVITYADDTARGET = 4;

  private static final int LAYOUT_ACTIVITYADDTASK = 5;

  private static final int LAYOUT_ACTIVITYADMINLOGIN = 6;

  private static final int LAYOUT_ACTIVITYADMINREGISTER = 7;

  private static final int LAYOUT_ACTIVITYALLOWANCEMAIN = 8;

  private static final int LAYOUT_ACTIVITYALLOWANCES = 9;

  private static final int LAYOUT_ACTIVITYCHAT = 10;

  private static final int LAYOUT_ACTIVITYCHATWITH = 11;

  private static final int LAYOUT_ACTIVITYCONTACT = 12;

  private static final int LAYOUT_ACTIVITYEMPLOYEELIST = 13;

  private static final int LAYOUT_ACTIVITYEXPORT = 14;

  private static final int LAYOUT_ACTIVITYGETATTENDANCE = 15;

  private static final int LAYOUT_ACTIVITYGETLEAVES = 16;

  private static final int LAYOUT_ACTIVITYHISTORY = 17;

  private static final int LAYOUT_ACTIVITYHOME = 18;

  private static final int LAYOUT_ACTIVITYLEAVE = 19;

  private static final int LAYOUT_ACTIVITYLOGIN = 20;

  private static final int LAYOUT_ACTIVITYMARKATTENDANCE = 21;

  private static final int LAYOUT_ACTIVITYNOTICEBOARD = 22;

  private static final int LAYOUT_ACTIVITYNOTICEVIEWLIST = 23;

  private static final int LAYOUT_ACTIVITYPREVIEW = 24;

  private static final int LAYOUT_ACTIVITYQUOTATIONFORM = 25;

  private static final int LAYOUT_ACTIVITYSELECTUSER = 26;

  private static final int LAYOUT_ACTIVITYSUBADMINLIST = 27;

  private static final int LAYOUT_ACTIVITYSUBADMINSELECT = 28;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 29;

  private static final int LAYOUT_ACTIVITYTARGETALLOTED = 30;

  private static final int LAYOUT_ACTIVITYTASKLIST = 31;

  private static final int LAYOUT_FRAGMENTCOMPLETETARGETLIST = 32;

  private static final int LAYOUT_FRAGMENTTARGETLIST = 33;

  private static final int LAYOUT_ITEMATTACHMENT = 34;

  private static final int LAYOUT_VIEWALLOWANCELIST = 35;

  private static final int LAYOUT_VIEWCHATLIST = 36;

  private static final int LAYOUT_VIEWEMPLOYEELIST = 37;

  private static final int LAYOUT_VIEWGETLEAVES = 38;

  private static final int LAYOUT_VIEWHISTORYADAPTER = 39;

  private static final int LAYOUT_VIEWINBOXLIST = 40;

  private static final int LAYOUT_VIEWNOTICEBOARD = 41;

  private static final int LAYOUT_VIEWSEARCH = 42;

  private static final int LAYOUT_VIEWSUBADMINLIST = 43;

  /**
   * Converts a resource id into this class's small local id so the switch can use constants. The
   * capacity of 43 equals the number of entries put below, so filling it never grows the arrays.
   * SparseIntArray.get returns 0 for a missing key.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each resource id on the left must pair with the constant whose switch case builds that
    // layout's binding. A crossed pair sends a layout to the wrong case, where its tag fails to
    // match and the call throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_employee_detail, LAYOUT_ACTIVITYADDEMPLOYEEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_notice_acitivity, LAYOUT_ACTIVITYADDNOTICEACITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_sub_admin, LAYOUT_ACTIVITYADDSUBADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_target, LAYOUT_ACTIVITYADDTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_task, LAYOUT_ACTIVITYADDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_login, LAYOUT_ACTIVITYADMINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_admin_register, LAYOUT_ACTIVITYADMINREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allowance_main, LAYOUT_ACTIVITYALLOWANCEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_allowances, LAYOUT_ACTIVITYALLOWANCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_with, LAYOUT_ACTIVITYCHATWITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_employee_list, LAYOUT_ACTIVITYEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_attendance, LAYOUT_ACTIVITYGETATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_get_leaves, LAYOUT_ACTIVITYGETLEAVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leave, LAYOUT_ACTIVITYLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mark_attendance, LAYOUT_ACTIVITYMARKATTENDANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_board, LAYOUT_ACTIVITYNOTICEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_view_list, LAYOUT_ACTIVITYNOTICEVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quotation_form, LAYOUT_ACTIVITYQUOTATIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_user, LAYOUT_ACTIVITYSELECTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_admin_list, LAYOUT_ACTIVITYSUBADMINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subadmin_select, LAYOUT_ACTIVITYSUBADMINSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_target_alloted, LAYOUT_ACTIVITYTARGETALLOTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_complete_target_list, LAYOUT_FRAGMENTCOMPLETETARGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_target_list, LAYOUT_FRAGMENTTARGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_allowance_list, LAYOUT_VIEWALLOWANCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_list, LAYOUT_VIEWCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_employeelist, LAYOUT_VIEWEMPLOYEELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_get_leaves, LAYOUT_VIEWGETLEAVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_history_adapter, LAYOUT_VIEWHISTORYADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inbox_list, LAYOUT_VIEWINBOXLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_notice_board, LAYOUT_VIEWNOTICEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search, LAYOUT_VIEWSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_subadmin_list, LAYOUT_VIEWSUBADMINLIST);
  }

  /**
   * Builds the binding for a single-root layout. Returns null when layoutId does not belong to
   * this module, so callers can try the dependency mappers from collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id outside the table yields 0, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table reach the tag checks. For any other id the method skips the tag
    // checks and returns null.
    if(localizedLayoutId > 0) {
      // The root's tag names the layout file the view was inflated from, and it is the only check
      // that the view matches layoutId.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is treated as a caller error, not as "not ours". It
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with one exact string, the same string InnerLayoutIdLookup
      // uses for that layout. The two copies must stay identical.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEMPLOYEEDETAIL: {
          // The comparison is a case-sensitive exact match, including the "_0" suffix. The literal
          // comes first, so equals is never called on a null tag. A non-String tag never matches.
          if ("layout/activity_add_employee_detail_0".equals(tag)) {
            return new ActivityAddEmployeeDetailBindingImpl(component, view);
          }
          // A tag that is present but names another layout throws rather than returning null. The
          // received tag goes into the message so the mismatch shows in the log.
          throw new IllegalArgumentException("The tag for activity_add_employee_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDNOTICEACITIVITY: {
          if ("layout/activity_add_notice_acitivity_0".equals(tag)) {
            return new ActivityAddNoticeAcitivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_notice_acitivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSUBADMIN: {
          if ("layout/activity_add_sub_admin_0".equals(tag)) {
            return new ActivityAddSubAdminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_sub_admin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTARGET: {
          if ("layout/activity_add_target_0".equals(tag)) {
            return new ActivityAddTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_target is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTASK: {
          if ("layout/activity_add_task_0".equals(tag)) {
            return new ActivityAddTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINLOGIN: {
          if ("layout/activity_admin_login_0".equals(tag)) {
            return new ActivityAdminLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADMINREGISTER: {
          if ("layout/activity_admin_register_0".equals(tag)) {
            return new ActivityAdminRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_admin_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLOWANCEMAIN: {
          if ("layout/activity_allowance_main_0".equals(tag)) {
            return new ActivityAllowanceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_allowance_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLOWANCES: {
          if ("layout/activity_allowances_0".equals(tag)) {
            return new ActivityAllowancesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_allowances is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATWITH: {
          if ("layout/activity_chat_with_0".equals(tag)) {
            return new ActivityChatWithBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_with is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMPLOYEELIST: {
          if ("layout/activity_employee_list_0".equals(tag)) {
            return new ActivityEmployeeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_employee_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETATTENDANCE: {
          if ("layout/activity_get_attendance_0".equals(tag)) {
            return new ActivityGetAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETLEAVES: {
          if ("layout/activity_get_leaves_0".equals(tag)) {
            return new ActivityGetLeavesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_get_leaves is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEAVE: {
          if ("layout/activity_leave_0".equals(tag)) {
            return new ActivityLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMARKATTENDANCE: {
          if ("layout/activity_mark_attendance_0".equals(tag)) {
            return new ActivityMarkAttendanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mark_attendance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEBOARD: {
          if ("layout/activity_notice_board_0".equals(tag)) {
            return new ActivityNoticeBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_board is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICEVIEWLIST: {
          if ("layout/activity_notice_view_list_0".equals(tag)) {
            return new ActivityNoticeViewListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_view_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUOTATIONFORM: {
          if ("layout/activity_quotation_form_0".equals(tag)) {
            return new ActivityQuotationFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quotation_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTUSER: {
          if ("layout/activity_select_user_0".equals(tag)) {
            return new ActivitySelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBADMINLIST: {
          if ("layout/activity_sub_admin_list_0".equals(tag)) {
            return new ActivitySubAdminListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_admin_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBADMINSELECT: {
          if ("layout/activity_subadmin_select_0".equals(tag)) {
            return new ActivitySubadminSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subadmin_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTARGETALLOTED: {
          if ("layout/activity_target_alloted_0".equals(tag)) {
            return new ActivityTargetAllotedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_target_alloted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETETARGETLIST: {
          if ("layout/fragment_complete_target_list_0".equals(tag)) {
            return new FragmentCompleteTargetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_complete_target_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTARGETLIST: {
          if ("layout/fragment_target_list_0".equals(tag)) {
            return new FragmentTargetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_target_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENT: {
          if ("layout/item_attachment_0".equals(tag)) {
            return new ItemAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWALLOWANCELIST: {
          if ("layout/view_allowance_list_0".equals(tag)) {
            return new ViewAllowanceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_allowance_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATLIST: {
          if ("layout/view_chat_list_0".equals(tag)) {
            return new ViewChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEMPLOYEELIST: {
          if ("layout/view_employeelist_0".equals(tag)) {
            return new ViewEmployeelistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_employeelist is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGETLEAVES: {
          if ("layout/view_get_leaves_0".equals(tag)) {
            return new ViewGetLeavesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_get_leaves is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHISTORYADAPTER: {
          if ("layout/view_history_adapter_0".equals(tag)) {
            return new ViewHistoryAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_history_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINBOXLIST: {
          if ("layout/view_inbox_list_0".equals(tag)) {
            return new ViewInboxListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_inbox_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTICEBOARD: {
          if ("layout/view_notice_board_0".equals(tag)) {
            return new ViewNoticeBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notice_board is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCH: {
          if ("layout/view_search_0".equals(tag)) {
            return new ViewSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSUBADMINLIST: {
          if ("layout/view_subadmin_list_0".equals(tag)) {
            return new ViewSubadminListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_subadmin_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws before this point.
    return null;
  }

  /**
   * Multi-root variant, where the views are the roots of one inflated layout. No layout here has a
   * case in its switch, so the method never returns a binding. It still enforces the tag rule for
   * known ids.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The other roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no cases, so any known id that gets past the tag check falls through to the null
      // below. Binding a multi-root layout needs a case here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag to its layout resource id, or returns 0 when the tag
   * is null or unknown. A 0 here lets the caller ask the dependency mappers instead.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so a null tag neither reaches the map lookup nor throws.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first fills its map. Classes that are never used
    // are not initialized, so the table costs nothing until a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must stay before unboxing. Returning tmpVal directly would throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric bindable-property id into its name. Any id not in InnerBrLookup, including a
   * negative one, gives null and never throws.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers to consult for layouts and ids this one does not know, which is why the
   * methods above return null or 0 rather than throwing for unknown ids.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is built on every call. Nothing here caches it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the name table is built the first time convertBrIdToString runs rather than
   * when this mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 covers ids 0 to 13 exactly. The ids are contiguous, and the names are in
     * alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is "_all", the name that stands for every bindable property at once. The named
      // properties start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "addEmp");
      sKeys.put(2, "allow");
      sKeys.put(3, "attendance");
      sKeys.put(4, "history");
      sKeys.put(5, "list");
      sKeys.put(6, "listvm");
      sKeys.put(7, "login");
      sKeys.put(8, "mapvm");
      sKeys.put(9, "model");
      sKeys.put(10, "preview");
      sKeys.put(11, "targetvm");
      sKeys.put(12, "vm");
      sKeys.put(13, "vmhistory");
    }
  }

  /**
   * Holder class for getLayoutId. It is initialized separately from INTERNAL_LAYOUT_ID_LOOKUP, so
   * a tag lookup and a binding lookup each build only their own table.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 43 rounds up to a 64-slot
     * table. That table resizes only after 48 entries, so the 43 puts below never trigger a
     * rehash. Past 48 layouts, the table rehashes once while it fills.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Keys must match the tag strings compared in getDataBinder character for character.
      // Otherwise getLayoutId returns 0 for a view that getDataBinder would accept. A repeated key
      // would silently replace the earlier layout id.
      sKeys.put("layout/activity_add_employee_detail_0", R.layout.activity_add_employee_detail);
      sKeys.put("layout/activity_add_notice_acitivity_0", R.layout.activity_add_notice_acitivity);
      sKeys.put("layout/activity_add_sub_admin_0", R.layout.activity_add_sub_admin);
      sKeys.put("layout/activity_add_target_0", R.layout.activity_add_target);
      sKeys.put("layout/activity_add_task_0", R.layout.activity_add_task);
      sKeys.put("layout/activity_admin_login_0", R.layout.activity_admin_login);
      sKeys.put("layout/activity_admin_register_0", R.layout.activity_admin_register);
      sKeys.put("layout/activity_allowance_main_0", R.layout.activity_allowance_main);
      sKeys.put("layout/activity_allowances_0", R.layout.activity_allowances);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_chat_with_0", R.layout.activity_chat_with);
      sKeys.put("layout/activity_contact_0", R.layout.activity_contact);
      sKeys.put("layout/activity_employee_list_0", R.layout.activity_employee_list);
      sKeys.put("layout/activity_export_0", R.layout.activity_export);
      sKeys.put("layout/activity_get_attendance_0", R.layout.activity_get_attendance);
      sKeys.put("layout/activity_get_leaves_0", R.layout.activity_get_leaves);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_leave_0", R.layout.activity_leave);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_mark_attendance_0", R.layout.activity_mark_attendance);
      sKeys.put("layout/activity_notice_board_0", R.layout.activity_notice_board);
      sKeys.put("layout/activity_notice_view_list_0", R.layout.activity_notice_view_list);
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_quotation_form_0", R.layout.activity_quotation_form);
      sKeys.put("layout/activity_select_user_0", R.layout.activity_select_user);
      sKeys.put("layout/activity_sub_admin_list_0", R.layout.activity_sub_admin_list);
      sKeys.put("layout/activity_subadmin_select_0", R.layout.activity_subadmin_select);
      sKeys.put("layout/activity_subscription_0", R.layout.activity_subscription);
      sKeys.put("layout/activity_target_alloted_0", R.layout.activity_target_alloted);
      sKeys.put("layout/activity_task_list_0", R.layout.activity_task_list);
      sKeys.put("layout/fragment_complete_target_list_0", R.layout.fragment_complete_target_list);
      sKeys.put("layout/fragment_target_list_0", R.layout.fragment_target_list);
      sKeys.put("layout/item_attachment_0", R.layout.item_attachment);
      sKeys.put("layout/view_allowance_list_0", R.layout.view_allowance_list);
      sKeys.put("layout/view_chat_list_0", R.layout.view_chat_list);
      sKeys.put("layout/view_employeelist_0", R.layout.view_employeelist);
      sKeys.put("layout/view_get_leaves_0", R.layout.view_get_leaves);
      sKeys.put("layout/view_history_adapter_0", R.layout.view_history_adapter);
      sKeys.put("layout/view_inbox_list_0", R.layout.view_inbox_list);
      sKeys.put("layout/view_notice_board_0", R.layout.view_notice_board);
      sKeys.put("layout/view_search_0", R.layout.view_search);
      sKeys.put("layout/view_subadmin_list_0", R.layout.view_subadmin_list);
    }
  }
}
