package com.pribevel.fragments.settings;

/**
 * Implemented by AppComponent's FragmentComponent; SettingsFragment's injectMembers injects through it.
 */
public interface SettingsFragmentGeneratedInjector {
    void injectSettingsFragment(SettingsFragment settingsFragment);
}
