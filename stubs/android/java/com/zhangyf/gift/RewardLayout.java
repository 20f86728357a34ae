// Stand-in for the RewardLayout gift overlay library (com.zhangyf.gift, JitPack only, not on Maven Central):
// a vertical list of gift lines. put() shows a new line (inflated from gift_item_layout, onInit, addAnim) or, when
// the adapter's checkUnique matches a line still showing, updates it (onUpdate); a line leaves (outAnim, onKickEnd)
// once its stay time passes without a refresh, or when max_gift lines are showing and another comes.
package com.zhangyf.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.zallavio.pinzi.R;
import com.zhangyf.gift.bean.GiftIdentify;

public class RewardLayout extends LinearLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int maxGift;
    private final int itemLayout;
    private GiftAdapter adapter;

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout);
        maxGift = a.getInt(R.styleable.RewardLayout_max_gift, 3);
        itemLayout = a.getResourceId(R.styleable.RewardLayout_gift_item_layout, 0);
        a.recycle();
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    /** May be called from any thread. */
    public void put(final GiftIdentify bean) {
        handler.post(() -> show(bean));
    }

    @SuppressWarnings("unchecked")
    private void show(GiftIdentify bean) {
        for (int i = 0; i < getChildCount(); i++) {
            View line = getChildAt(i);
            GiftIdentify shown = (GiftIdentify) line.getTag();
            if (adapter.checkUnique(bean, shown)) {
                adapter.onUpdate(line, shown, bean);
                refresh(line, shown);
                return;
            }
        }
        if (getChildCount() >= maxGift) {
            remove(getChildAt(0));
        }
        GiftIdentify stored = adapter.generateBean(bean);
        View line = adapter.onInit(LayoutInflater.from(getContext()).inflate(itemLayout, this, false), stored);
        line.setTag(stored);
        addView(line);
        adapter.addAnim(line);
        refresh(line, stored);
    }

    private void refresh(final View line, final GiftIdentify bean) {
        final long time = System.currentTimeMillis();
        bean.setTheLatestRefreshTime(time);
        handler.postDelayed(() -> {
            if (bean.getTheLatestRefreshTime() == time && line.getParent() == this) {
                line.startAnimation(adapter.outAnim());
                remove(line);
            }
        }, bean.getTheGiftStay());
    }

    @SuppressWarnings("unchecked")
    private void remove(View line) {
        removeView(line);
        adapter.onKickEnd((GiftIdentify) line.getTag());
    }

    public interface GiftAdapter<T extends GiftIdentify> {
        View onInit(View view, T bean);

        View onUpdate(View view, T o, T t);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T o, T t);

        T generateBean(T bean);
    }
}
