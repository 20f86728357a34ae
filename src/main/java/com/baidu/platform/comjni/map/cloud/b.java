package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {

    final a a;
    /** The kind of the request this callback answers. */
    final int b;

    b(a client, int kind){
        a = client;
        b = kind;
    }

    @Override
    public void onSuccess(String responseString){
        // Keeps the raw response in h, then parses it on the main thread.
        a.h = responseString;
        if(a.a()){
            a.f(b, responseString);
        }else{
            a.g.post(new c(this, responseString));
        }
    }

    @Override
    public void onFailed(HttpClient.HttpStateError err) {
        // Network errors report -3. Every other error reports 1.
        if(err == HttpClient.HttpStateError.NETWORK_ERROR){
            a.a(b, -3);
        }else{
            a.a(b, 1);
        }
    }

}
