// Stand-in for Meta Audience Network's Ad (com.facebook.ads): see AudienceNetworkAds.
package com.facebook.ads;

public interface Ad {
}
