package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

class b extends HttpClient.ProtoResultCallback {

    final a client;
    /** The kind of the request this callback answers. */
    final int kind;

    b(a client, int kind){
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String responseString){
        // Keeps the raw response in lastResponse, then parses it on the main thread.
        client.lastResponse = responseString;
        if(client.isMainThread()){
            client.deliver(kind, responseString);
        }else{
            client.handler.post(new c(this, responseString));
        }
    }

    @Override
    public void onFailed(HttpClient.HttpStateError err) {
        // Network errors report -3. Every other error reports 1.
        if(err == HttpClient.HttpStateError.NETWORK_ERROR){
            client.fail(kind, -3);
        }else{
            client.fail(kind, 1);
        }
    }

}
