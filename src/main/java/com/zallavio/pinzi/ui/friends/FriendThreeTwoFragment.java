/*
 * FriendThreeOneFragment with the filter fixed to isOpen "1".
 */
package com.zallavio.pinzi.ui.friends;

/**
 * 个人中心：自己公开的朋友圈
 */
public class FriendThreeTwoFragment extends FriendThreeOneFragment {

    @Override
    protected String getIsOpen() {
        return "1";
    }
}
