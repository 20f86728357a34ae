/*
 * Loads the gift bar's enter and exit animations from anim resources, giving a fresh instance on
 * each call.
 */
package com.zallavio.pinzi.ui.live.gift.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.zallavio.pinzi.R;

/**
 * 礼物条的进场、离场动画
 */
public class AnimUtils {

    public static Animation getInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.gift_in);
    }

    public static AnimationSet getOutAnimation(Context context) {
        // The cast requires the root element of gift_out to be a set; otherwise it throws
        // ClassCastException.
        return (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.gift_out);
    }
}
