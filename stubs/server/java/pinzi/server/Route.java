// Part of the stand-in for the app's back end, which can't be had: one call's handler.
package pinzi.server;

import com.alibaba.fastjson.JSONObject;

public interface Route {
    /** Returns the answer's data; throws Fail for a business failure. */
    Object handle(JSONObject req) throws Exception;
}
