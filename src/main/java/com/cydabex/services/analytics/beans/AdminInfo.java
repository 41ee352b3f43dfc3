/*
 * Carries an optional admin selection; a null selection means unselected, which picks the event
 * name admin_unselected and drops the selection parameter.
 */
package com.cydabex.services.analytics.beans;

public class AdminInfo {

    private String selection;

    public AdminInfo(String selection) {
        this.selection = selection;
    }

    public String getSelection() {
        return selection;
    }

    public String getAdminKey() {
        if (isSelected()) {
            return "admin_selected";
        }

        return "admin_unselected";
    }

    public boolean isSelected() {
        return selection != null;
    }
}
