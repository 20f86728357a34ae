// Stand-in for the RewardLayout gift overlay library (com.zhangyf.gift, JitPack only, not on Maven Central):
// what a gift put on the overlay answers (the members the app and the overlay call).
package com.zhangyf.gift.bean;

public interface GiftIdentify {

    int getTheGiftId();

    int getTheUserId();

    int getTheGiftCount();

    void setTheGiftCount(int count);

    int getTheSendGiftSize();

    /** How long (ms) a gift line stays after its latest refresh. */
    long getTheGiftStay();

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long time);
}
