package com.nornedex.efarming.mobile.Fragment.Asmud;

/**
 * The land notifications the asmud approved: the new-notification list with action listapprove.
 */
public class ListNotificationApproveAsmudFragment extends ListNotificationAsmudFragment {

    public static ListNotificationApproveAsmudFragment newInstance() {
        ListNotificationApproveAsmudFragment fragment = new ListNotificationApproveAsmudFragment();
        return fragment;
    }

    /**
     * Sent as the action of the notification request in place of listnew.
     */
    @Override
    String action() {
        return "listapprove";
    }

    @Override
    String title() {
        return "List Notification Approve";
    }
}
