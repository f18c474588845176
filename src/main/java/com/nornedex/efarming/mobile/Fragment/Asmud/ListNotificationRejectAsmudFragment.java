package com.nornedex.efarming.mobile.Fragment.Asmud;

/**
 * The land notifications the asmud did not approve: the new-notification list with action listnotapprove.
 */
public class ListNotificationRejectAsmudFragment extends ListNotificationAsmudFragment {

    public static ListNotificationRejectAsmudFragment newInstance() {
        ListNotificationRejectAsmudFragment fragment = new ListNotificationRejectAsmudFragment();
        return fragment;
    }

    @Override
    String action() {
        // Sent as the action of the notification request in place of listnew.
        return "listnotapprove";
    }

    @Override
    String title() {
        return "List Notification Not Approve";
    }
}
