/*
 * Stand-in for the Baidu Map SDK's CloudRgcResult (not served on Maven Central): the answer to
 * a reverse geocode, read from the server's JSON.
 */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudRgcResult {

    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
