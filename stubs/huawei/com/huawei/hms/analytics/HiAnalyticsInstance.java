// Stand-in for Huawei Analytics Kit's HiAnalyticsInstance, not the SDK: it sends nothing.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }

    public void setAnalyticsEnabled(boolean enabled) {
    }
}
