/*
 * Plays a 400 ms scale bounce on a combo-count view, from 1.6x back to normal size, and cancels
 * any earlier run first.
 */
package com.zallavio.pinzi.ui.live.gift.anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 连击数字的放大回弹动画
 */
public class NumAnim {

    /**
     * Kept only so the next start can cancel it.
     */
    private AnimatorSet lastAnimator;

    public void start(View view) {
        if (lastAnimator != null) {
            // Cancelling stops an unfinished run from competing with the new one for scaleX and
            // scaleY.
            lastAnimator.cancel();
        }
        AnimatorSet animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.0f));
        animator.setDuration(400);
        animator.start();
        lastAnimator = animator;
    }
}
