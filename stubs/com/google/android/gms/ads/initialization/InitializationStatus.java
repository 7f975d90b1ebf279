/* Stand-in for the ad SDK, which no registry here serves: there is no ad service, so no ad is ever served. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
