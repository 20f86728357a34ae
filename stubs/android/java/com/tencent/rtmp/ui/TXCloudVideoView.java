// Stand-in for Tencent LiteAVSDK's video view (com.tencent.rtmp.ui.TXCloudVideoView), not served on Maven Central:
// the SDK renders camera preview and played streams into it; here it is a plain view, for no renderer can run.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
