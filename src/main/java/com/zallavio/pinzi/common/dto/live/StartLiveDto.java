/*
 * Bundles one LiveInfoDto with four lists into a single payload. Every field starts null until
 * set. The setters keep the caller's list reference, so later changes to that list show through
 * the getters; callers should not assume an empty list in place of null.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;
import java.util.List;

public class StartLiveDto implements Serializable {

    private LiveInfoDto liveInfo;
    private List<LiveGoodsDto> liveGoods;
    private List<RecommendGoodsDto> recommendGoods;
    private List<LiveGiftDto> liveGift;
    private List<WatchUserDto> watchUser;

    public LiveInfoDto getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoDto liveInfo) {
        this.liveInfo = liveInfo;
    }

    public List<LiveGoodsDto> getLiveGoods() {
        return liveGoods;
    }

    public void setLiveGoods(List<LiveGoodsDto> liveGoods) {
        this.liveGoods = liveGoods;
    }

    public List<RecommendGoodsDto> getRecommendGoods() {
        return recommendGoods;
    }

    public void setRecommendGoods(List<RecommendGoodsDto> recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    public List<LiveGiftDto> getLiveGift() {
        return liveGift;
    }

    public void setLiveGift(List<LiveGiftDto> liveGift) {
        this.liveGift = liveGift;
    }

    public List<WatchUserDto> getWatchUser() {
        return watchUser;
    }

    public void setWatchUser(List<WatchUserDto> watchUser) {
        this.watchUser = watchUser;
    }
}
