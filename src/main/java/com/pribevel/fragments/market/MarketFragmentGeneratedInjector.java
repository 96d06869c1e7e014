package com.pribevel.fragments.market;

/**
 * Implemented by AppComponent's FragmentComponent; MarketFragment's injectMembers injects through it.
 */
public interface MarketFragmentGeneratedInjector {
    void injectMarketFragment(MarketFragment marketFragment);
}
