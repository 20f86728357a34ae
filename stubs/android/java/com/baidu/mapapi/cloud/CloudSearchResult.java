/*
 * Stand-in for the Baidu Map SDK's CloudSearchResult (not served on Maven Central): the answer to
 * a cloud search, read from the server's JSON.
 */
package com.baidu.mapapi.cloud;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudSearchResult {

    public int status;

    public void parseFromJSON(JSONObject json) throws JSONException {
        status = json.getInt("status");
    }
}
