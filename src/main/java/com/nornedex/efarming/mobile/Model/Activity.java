/*
 * Small mutable pair of an activity id and name, with an optional progresId, filled through one of
 * three constructors or through the setters.
 */
package com.nornedex.efarming.mobile.Model;

public class Activity {

    private String activityId;
    private String activityName;
    private String progresId;

    /**
     * The empty constructor leaves all three fields null.
     */
    public Activity(){

    }

    /**
     * The two-argument form leaves progresId null; use the three-argument constructor or
     * setProgresId when the progress link is needed.
     */
    public Activity(String activityId, String activityName) {
        this.activityId = activityId;
        this.activityName = activityName;
    }

    public Activity(String activityId, String activityName, String progresId) {
        this.activityId = activityId;
        this.activityName = activityName;
        this.progresId = progresId;
    }

    public String getProgresId() {
        return progresId;
    }

    public void setProgresId(String progresId) {
        this.progresId = progresId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
