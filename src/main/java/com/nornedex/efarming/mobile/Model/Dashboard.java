/*
 * Holds one of two string sets for a dashboard entry, and the constructor used decides which. One
 * set is an id and a name. The other is a Ptpn id, a Ptpn name and a flag. The set the constructor
 * does not fill stays null until a setter assigns it, so a reader must know which form it holds.
 */
package com.nornedex.efarming.mobile.Model;

public class Dashboard {
    private String dashboardId;
    private String dashboardName;

    private String dashboardPtpnId;
    private String dashboardPtpnName;
    private String flag;

    /**
     * Leaves dashboardPtpnId, dashboardPtpnName and flag null.
     */
    public Dashboard(String dashboardId, String dashboardName) {
        this.dashboardId = dashboardId;
        this.dashboardName = dashboardName;
    }

    /**
     * Java picks this constructor by its three arguments; dashboardId and dashboardName stay null,
     * so getDashboardId returns null on objects built here.
     */
    public Dashboard(String dashboardPtpnId, String dashboardPtpnName, String flag) {
        this.dashboardPtpnId = dashboardPtpnId;
        this.dashboardPtpnName = dashboardPtpnName;
        this.flag = flag;
    }

    public String getDashboardId() {
        return dashboardId;
    }

    public void setDashboardId(String dashboardId) {
        this.dashboardId = dashboardId;
    }

    public String getDashboardName() {
        return dashboardName;
    }

    public void setDashboardName(String dashboardName) {
        this.dashboardName = dashboardName;
    }

    public String getDashboardPtpnId() {
        return dashboardPtpnId;
    }

    public void setDashboardPtpnId(String dashboardPtpnId) {
        this.dashboardPtpnId = dashboardPtpnId;
    }

    public String getDashboardPtpnName() {
        return dashboardPtpnName;
    }

    public void setDashboardPtpnName(String dashboardPtpnName) {
        this.dashboardPtpnName = dashboardPtpnName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
