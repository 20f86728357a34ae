/*
 * Pairs one GiveGift with a WatchUserDto list, the same element type StartLiveDto uses for
 * watchUser; both fields stay null until set.
 */
package com.zallavio.pinzi.common.dto.live;

import java.io.Serializable;
import java.util.List;

public class WebSocketGift implements Serializable {

    private GiveGift giveGift;
    private List<WatchUserDto> watchUser;

    public GiveGift getGiveGift() {
        return giveGift;
    }

    public void setGiveGift(GiveGift giveGift) {
        this.giveGift = giveGift;
    }

    public List<WatchUserDto> getWatchUser() {
        return watchUser;
    }

    public void setWatchUser(List<WatchUserDto> watchUser) {
        this.watchUser = watchUser;
    }
}
