/*
 * Stand-in for the Baidu Map SDK's CloudListener (not served on Maven Central): receives the
 * answer of each kind of cloud request.
 */
package com.baidu.mapapi.cloud;

public interface CloudListener {

    void onGetSearchResult(CloudSearchResult result, int status);

    void onGetDetailSearchResult(DetailSearchResult result, int status);

    void onGetCloudRgcResult(CloudRgcResult result, int status);
}
