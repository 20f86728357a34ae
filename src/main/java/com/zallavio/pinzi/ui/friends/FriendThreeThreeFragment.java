/*
 * FriendThreeOneFragment with the filter fixed to isOpen "0".
 */
package com.zallavio.pinzi.ui.friends;

/**
 * 个人中心：仅自己可见的朋友圈
 */
public class FriendThreeThreeFragment extends FriendThreeOneFragment {

    @Override
    protected String getIsOpen() {
        return "0";
    }
}
