/*
 * Stand-in for the Baidu Map SDK's ICloudCenter (not served on Maven Central): the cloud-search
 * center that the SDK's CloudManager calls; the app's class a implements it.
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {

    void a(CloudListener listener);

    /** Cloud search. */
    boolean a(String url);

    /** Detail search. */
    boolean b(String url);

    /** Reverse geocode. */
    boolean c(String url);
}
