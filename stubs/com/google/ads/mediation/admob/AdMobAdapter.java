// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: the class that AdRequest network
// extras (e.g. "collapsible" for a banner) are given for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
