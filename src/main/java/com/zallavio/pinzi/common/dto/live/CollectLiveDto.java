package com.zallavio.pinzi.common.dto.live;

/**
 * 收藏的直播回放：与直播列表同样的条目
 */
public class CollectLiveDto extends LiveDto {
}
