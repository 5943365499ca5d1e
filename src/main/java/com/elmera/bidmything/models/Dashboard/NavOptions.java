/*
 * Lists the navigation choices; NavigationItem uses one of these as its identity.
 */
package com.elmera.bidmything.models.Dashboard;

public enum NavOptions {
    PROFILE, LOGOUT, BOOKMARKS, CONTACT_US, TERMS_N_CONDITIONS,
    PRIVACY_POLICY, GO_PREMIUM, ABOUT, EXIT, REFER_N_EARN, SUBSCRIPTIONS
}
