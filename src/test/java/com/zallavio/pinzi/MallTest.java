package com.zallavio.pinzi;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallavio.pinzi.ui.index.MainTwoActivity;
import com.zallavio.pinzi.ui.index.VideoPlayerActivity;
import com.zallavio.pinzi.ui.main.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Categories, store mall, sign-in and the my pages (C1-C4) and their branches. */
public class MallTest extends AppTestBase {

    @Test
    public void storeMallTitleColourByLoginTypeAndEmptyCategoryShowsNoData() {
        loginAs("13800000002");
        MainTwoActivity mall = start(MainTwoActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainTwoActivity.class)
                .putExtra("groupId", "21").putExtra("groupName", "城东店"));
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.color_green),
                ((ColorDrawable) mall.findViewById(R.id.ll_title).getBackground()).getColor());
        RecyclerView types = mall.findViewById(R.id.recyclerView);
        waitFor(() -> types.getAdapter().getItemCount() == 2 && mall.findViewById(R.id.rv_goods_one).getVisibility() == View.VISIBLE);
        types.measure(0, 0);
        types.layout(0, 0, 200, 400);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> mall.findViewById(R.id.sr_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mall.findViewById(R.id.rv_goods_one).getVisibility());
    }

    @Test
    public void goodsDetailAndVideo() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goodsId", "g1").putExtra("classes", 2));
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_name).equals("五常大米 5kg"));
        assertEquals("￥52.00", text(detail.getWindow().getDecorView(), R.id.tv_price));
        start(VideoPlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("url", "http://127.0.0.1/v.mp4"));
    }
}
