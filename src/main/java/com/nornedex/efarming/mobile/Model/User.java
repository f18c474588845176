/*
 * Holds a user's ids and names for position, role, area and branch, plus password and tokenId, all
 * as text. Fields are public, so any code can assign them directly; the getters only return
 * current values and there are no setters.
 */
package com.nornedex.efarming.mobile.Model;

public class User {

    /**
     * Being public, these fields are also what a reflective mapper fills, and renaming one changes
     * the key it reads.
     */
    public String userId;
    public String userName;
    public String positionId;
    public String positionName;
    public String password;
    public String roleId;
    public String roleName;
    public String areaId;
    public String areaName;
    public String branchId;
    public String branchName;
    public String tokenId;


    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getPassword() {
        return password;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getTokenId() {
        return tokenId;
    }
}
