package com.pribevel.fragments.settings;

/**
 * Implemented by AppComponent's FragmentComponent; StatisticsFragment's injectMembers injects through it.
 */
public interface StatisticsFragmentGeneratedInjector {
    void injectStatisticsFragment(StatisticsFragment statisticsFragment);
}
