/*
 * Binds each order group of a fill-order screen to an item_fill_order card, showing a nested list
 * of the group's goods, freight, discount texts, deposit and balance rows, and a total. Each
 * OrderGoodsDto in datas feeds one card: its goods go to a new FillOrderAdapter sharing one
 * goods-click listener, and taps on the score and commission switches and on the coupon, shipper
 * and invoice rows are handed to FillOrderListener with that card's DTO. The switch images follow
 * the "0" flags, while whether each switch is enabled follows the available score and commission
 * amounts. A non-empty anchorId hides the discount rows and their dividers and recomputes the
 * total from price and count.
 */
package com.zallavio.pinzi.adapter.four;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.adapter.FillOrderAdapter;
import com.zallavio.pinzi.common.dto.OrderGoodsDto;
import com.zallavio.pinzi.utils.EmptyUtils;
import com.zallavio.pinzi.utils.NumberUtils;

import java.util.List;

/**
 * 填写订单界面适配器
 */

public class FilFourlOrderAdapter extends RecyclerView.Adapter<FilFourlOrderAdapter.ViewHolder> {
    /**
     * One OrderGoodsDto per card; a null list is reported as zero cards by getItemCount.
     */
    private List<OrderGoodsDto> datas;
    private Context mContext;
    /**
     * Overwritten on every bind with the manager made for the card just bound, so it only ever
     * refers to the latest one.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Receives every switch and row tap; it is called without a null check, so it has to be
     * non-null before any card is tapped.
     */
    private FilFourlOrderAdapter.FillOrderListener listener;


    private FilFourlOrderAdapter adapter;
    /**
     * Handed to every nested FillOrderAdapter, so one listener hears goods taps from all cards.
     */
    private FillOrderAdapter.CilckGoodListener cilckGoodListener;
    
    /**
     * Chooses between the two layouts in onBindViewHolder: null or empty shows the coupon, score
     * and commission rows, any other value hides them.
     */
    private String anchorId;

    /**
     * Each callback receives the DTO of the tapped card; the adapter changes no data on a tap, so
     * switch images and texts change only when the card is bound again.
     */
    public interface FillOrderListener {
        void isUseScore(OrderGoodsDto dto);

        void isUseCommisson(OrderGoodsDto orderGoodsDto);

        void selectCard(OrderGoodsDto dto);

        void selectPersron(OrderGoodsDto dto);

        void selectInvite(OrderGoodsDto dto);

    }

    /**
     * ctx serves for inflating cards and for the nested layout managers and adapters; the list is
     * kept by reference, not copied.
     */
    public FilFourlOrderAdapter(Activity ctx, List<OrderGoodsDto> list, FillOrderListener listener,
                                FillOrderAdapter.CilckGoodListener cilckGoodListener, String anchorId) {
        this.mContext = ctx;
        this.datas = list;
        this.listener = listener;
        this.cilckGoodListener = cilckGoodListener;
        this.anchorId = anchorId;
    }

    @Override
    public FilFourlOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fill_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilFourlOrderAdapter.ViewHolder holder, final int position) {
        // Each RecyclerView needs its own layout manager, so one is created for this card's nested
        // goods list on each bind.
        linearLayoutManager = new LinearLayoutManager(mContext);
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // Keeps the nested goods list from taking focus.
        holder.recyclerView.setFocusable(false);

        // A new FillOrderAdapter is built on every bind from this group's goods. The freight
        // string below goes through Double.parseDouble, so a null value throws
        // NullPointerException and non-numeric text throws NumberFormatException.
        holder.recyclerView.setAdapter(new FillOrderAdapter(mContext, datas.get(position).getList(), cilckGoodListener));

        // 订单商品运费
        holder.tvFreight.setText("¥" + NumberUtils.forMatNumber(Double.parseDouble(datas.get(position).getFreight())));
        // 分组名称
        holder.tvStoreName.setText(datas.get(position).getGroupName());


        // 是否可以用积分
        if ("0".equals(datas.get(position).getIsUseScore())) {
            //不可以用积分
            holder.ivOne.setImageResource(R.drawable.image_chat_turn_on); //关闭

        } else {
            //可以用积分
            holder.ivOne.setImageResource(R.drawable.image_chat_open); //打开

        }
        // 是否可以用佣金
        if ("0".equals(datas.get(position).getIsUseCommisson())) {
            //不可以用佣金
            holder.ivTwo.setImageResource(R.drawable.image_chat_turn_on); //关闭
        } else {
            //可以用佣金
            holder.ivTwo.setImageResource(R.drawable.image_chat_open); //打开
        }

        // 可使用积分数量(判断当前商品数量是否超过积分数量)
        if (EmptyUtils.isNotEmpty(datas.get(position).getScoreNum())) {
            // 积分数量记录
            double scoreNum = Double.parseDouble(datas.get(position).getScoreNum());
            // 商品积分记录
            double goodsScoreNum = 0;
            // 比较可使用积分数量和商品积分数量
            for (int i = 0; i < datas.get(position).getList().size(); i++) {
                // Adds top score per unit times count over all the group's goods; for example 100
                // × 2 plus 50 × 1 gives 250.
                goodsScoreNum += datas.get(position).getList().get(i).getTopScore() * datas.get(position).getList().get(i).getCount();
            }
            // 比较数量(如商品积分超过可用积分则按照最大可用积分计算，反之则按照实际积分计算)
            if (goodsScoreNum < scoreNum) {
                // Here the goods total is below the available score, so the goods total is the
                // cap; a goods total of 0 means nothing can be deducted and the switch is
                // disabled.
                if (goodsScoreNum == 0) {
                    // 当前订单没有积分可用
                    holder.ivOne.setEnabled(false);
                    holder.tvOne.setText("没有可用积分");
                } else {
                    holder.ivOne.setEnabled(true);
                    // Score converts to money at 0.01 per point; with 250 from the goods and 500
                    // available, this offers 250 points for 250 × 0.01 = 2.5, formatted by
                    // NumberUtils.
                    holder.tvOne.setText("最高用" + NumberUtils.forMatZeroNumber(goodsScoreNum) + "积分可抵扣" + "¥" + NumberUtils.forMatNumber(goodsScoreNum * 0.01) + "金额");
                }
            } else {
                // Reached when the goods total is at least the available score, equal values
                // included, so the available score is the cap.
                if (scoreNum == 0) {
                    // 当前订单没有积分可用
                    holder.ivOne.setEnabled(false);
                    holder.tvOne.setText("没有可用积分");
                } else {
                    holder.ivOne.setEnabled(true);
                    // For example 120 available against a goods total of 250 offers 120 points
                    // worth 120 × 0.01 = 1.2.
                    holder.tvOne.setText("使用" + NumberUtils.forMatZeroNumber(scoreNum) + "积分可抵扣"
                            + "¥" + NumberUtils.forMatNumber(scoreNum * 0.01) + "金额");
                }
            }
        } else {
            // A null or empty scoreNum disables the switch just like a zero amount.
            holder.ivOne.setEnabled(false);
            holder.tvOne.setText("没有可用积分");
        }

        // 可使用佣金(判断当前佣金是否为0)
        if (EmptyUtils.isNotEmpty(datas.get(position).getCommisionNum())) {
            // 佣金记录
            double commissionNum = Double.parseDouble(datas.get(position).getCommisionNum());
            // Exact comparison with zero; any other parsed value enables the switch.
            if (commissionNum == 0) {
                // 当前佣金为0
                holder.ivTwo.setEnabled(false);
                holder.tvTwo.setText("没有可用佣金");
            } else {
                holder.ivTwo.setEnabled(true);
                // Commission is offered one to one as money and printed with Double's default
                // string form rather than NumberUtils, so 10 appears as 10.0 in both places.
                holder.tvTwo.setText("使用" + commissionNum + "佣金可抵扣¥" + commissionNum + "金额");
            }
        } else {
            // A null or empty commission amount disables the switch the same way as zero.
            holder.ivTwo.setEnabled(false);
            holder.tvTwo.setText("没有可用佣金");
        }
        // 优惠券
        holder.tvCard.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getCouponRemission()));
        // 积分
        holder.tvDeductionMoney.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getScoreRemission()));
        // 佣金
        holder.tvCommisionNum.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getCommissionRemission()));
        // 定金
        holder.tvPreMoney.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getEarnest()));
        // 尾款
        holder.tvAfterMoney.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getPayMoney()));

        // The deposit and balance rows appear only for a positive earnest; at 0 both are gone.
        if (datas.get(position).getEarnest() > 0.00) {
            holder.rlPre.setVisibility(View.VISIBLE);
            holder.rlAfter.setVisibility(View.VISIBLE);
        } else {
            holder.rlPre.setVisibility(View.GONE);
            holder.rlAfter.setVisibility(View.GONE);
        }
        //商品合计
        holder.tvAllCount.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getEarnest() + datas.get(position).getPayMoney()));
        //可用卡券张数
        holder.tvCardCount.setText(datas.get(position).getUsableCount());
        //配送人
        holder.tvPerson.setText(datas.get(position).getShipperName());
        //发票
        holder.tvInvoice.setText(datas.get(position).getInvoiceName());

        // position is captured at bind time, and the DTO is read from datas when the tap happens.
        holder.ivOne.setOnClickListener(new View.OnClickListener() {//点击是否可以用积分
            @Override
            public void onClick(View view) {
                listener.isUseScore(datas.get(position));
            }
        });

        holder.ivTwo.setOnClickListener(new View.OnClickListener() {//是否使用佣金
            @Override
            public void onClick(View view) {
                listener.isUseCommisson(datas.get(position));
            }
        });
        holder.rlSelectCard.setOnClickListener(new View.OnClickListener() {//优惠券
            @Override
            public void onClick(View view) {
                listener.selectCard(datas.get(position));
            }
        });
        holder.rlSelectPerson.setOnClickListener(new View.OnClickListener() {//配送人
            @Override
            public void onClick(View view) {
                listener.selectPersron(datas.get(position));
            }
        });
        holder.rlInvoice.setOnClickListener(new View.OnClickListener() {//要求发票
            @Override
            public void onClick(View view) {
                listener.selectInvite(datas.get(position));
            }
        });
        
        // TextUtils.isEmpty is also true for null, so a missing anchorId selects the full layout.
        if (TextUtils.isEmpty(anchorId)) {
            holder.rlSelectCard.setVisibility(View.VISIBLE);
            holder.vOne.setVisibility(View.VISIBLE);
            holder.rlOne.setVisibility(View.VISIBLE);
            holder.vTwo.setVisibility(View.VISIBLE);
            holder.rlTwo.setVisibility(View.VISIBLE);
            holder.vThree.setVisibility(View.VISIBLE);
            holder.vFive.setVisibility(View.VISIBLE);
            holder.rlCard.setVisibility(View.VISIBLE);
            holder.vSix.setVisibility(View.VISIBLE);
            holder.rlScore.setVisibility(View.VISIBLE);
            holder.vSeven.setVisibility(View.VISIBLE);
            holder.rlPoint.setVisibility(View.VISIBLE);
        } else {
            // The same twelve views are set VISIBLE in the other branch, so a recycled card always
            // ends up with the right set, whatever it showed for its previous group.
            holder.rlSelectCard.setVisibility(View.GONE);
            holder.vOne.setVisibility(View.GONE);
            holder.rlOne.setVisibility(View.GONE);
            holder.vTwo.setVisibility(View.GONE);
            holder.rlTwo.setVisibility(View.GONE);
            holder.vThree.setVisibility(View.GONE);
            holder.vFive.setVisibility(View.GONE);
            holder.rlCard.setVisibility(View.GONE);
            holder.vSix.setVisibility(View.GONE);
            holder.rlScore.setVisibility(View.GONE);
            holder.vSeven.setVisibility(View.GONE);
            holder.rlPoint.setVisibility(View.GONE);
            // With an anchorId set, the total is replaced by the group's price × count. For
            // example, price 99 with count 2 shows 198.
            holder.tvAllCount.setText("¥" + NumberUtils.forMatNumber(datas.get(position).getPrice() * datas.get(position).getCount()));
        }

    }

    /**
     * A null list gives zero cards, so onBindViewHolder and its datas.get calls are never reached.
     */
    @Override
    public int getItemCount() {
        return null == datas ? 0 : datas.size();
    }

    /**
     * Finds every view of a card once, when the row is inflated; onBindViewHolder then only sets
     * content, visibility and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 分组名称
         */
        private TextView tvStoreName;
        /**
         * 小计
         */
        private LinearLayout llGoodsDetail;
        /**
         * 商品列表
         */
        private RecyclerView recyclerView;
        /**
         * 商品合计
         */
        private TextView tvAllCount;
        /**
         * 选择优惠卡券
         */
        private RelativeLayout rlSelectCard;
        /**
         * 可用卡券张数
         */
        private TextView tvCardCount;
        /**
         * 商品积分
         */
        private RelativeLayout rlOne;
        /**
         * 使用积分抵现
         */
        private TextView tvOneText;
        /**
         * 积分抵现说明
         */
        private TextView tvOne;
        /**
         * 积分开关
         */
        private ImageView ivOne;
        /**
         * 使用佣金抵现
         */
        private TextView tvTwoText;
        /**
         * 佣金抵现说明
         */
        private TextView tvTwo;
        /**
         * 佣金开关
         */
        private ImageView ivTwo;
        /**
         * 定金布局
         */
        private RelativeLayout rlPre;
        /**
         * 定金
         */
        private TextView tvPreMoney;
        private View vPre;
        /**
         * 尾款布局
         */
        private RelativeLayout rlAfter;
        /**
         * 尾款
         */
        private TextView tvAfterMoney;
        private View vAfter;
        /**
         * 配送方式
         */
        private RelativeLayout rlSelectPerson;
        /**
         * 配送人
         */
        private TextView tvPerson;
        /**
         * 运费
         */
        private TextView tvFreight;


        /**
         * 优惠卡券布局
         */
        private RelativeLayout rlCard;
        /**
         * 优惠卡券
         */
        private TextView tvCard;
        /**
         * 立减金额
         */
        private TextView tvDeductionMoney;
        /**
         * 佣金抵扣金额
         */
        private TextView tvCommisionNum;

        /**
         * 发票
         */
        private RelativeLayout rlInvoice;
        /**
         * 发票名称
         */
        private TextView tvInvoice;

        /**
         * Toggled along with the other discount rows by the anchorId check in onBindViewHolder.
         */
        private RelativeLayout rlScore;
        /**
         * 优惠卡券上边条
         */
        private View vFive;

        /**
         * 积分上边条
         */
        private View vSix;

        /**
         * Divider shown or hidden together with rlPoint in the anchorId branch.
         */
        private View vSeven;
        /**
         * 积分解释
         */
        private RelativeLayout rlPoint;
        /**
         * Dividers and a row that the anchorId branch hides together with the coupon and score
         * rows.
         */
        private View vOne, vTwo;
        private RelativeLayout rlTwo;
        private View vThree;

        /**
         * Each field is looked up by its id in item_fill_order; a missing id leaves that field
         * null, and the first bind that touches it throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            vFive = itemView.findViewById(R.id.v_five);
            rlCard = itemView.findViewById(R.id.rl_card);
            vSix = itemView.findViewById(R.id.v_six);
            rlScore = itemView.findViewById(R.id.rl_score);
            vSeven = itemView.findViewById(R.id.v_seven);
            rlPoint = itemView.findViewById(R.id.rl_point);
            tvStoreName = itemView.findViewById(R.id.tv_storeName);
            llGoodsDetail = itemView.findViewById(R.id.ll_goods_detail);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            rlSelectCard = itemView.findViewById(R.id.rl_select_card);
            tvCardCount = itemView.findViewById(R.id.tv_card_count);
            rlOne = itemView.findViewById(R.id.rl_one);
            tvOneText = itemView.findViewById(R.id.tv_one_text);
            tvOne = itemView.findViewById(R.id.tv_one);
            ivOne = itemView.findViewById(R.id.iv_one);
            tvTwoText = itemView.findViewById(R.id.tv_two_text);
            tvTwo = itemView.findViewById(R.id.tv_two);
            ivTwo = itemView.findViewById(R.id.iv_two);
            rlSelectPerson = itemView.findViewById(R.id.rl_select_person);
            tvPerson = itemView.findViewById(R.id.tv_person);
            tvAllCount = itemView.findViewById(R.id.tv_all_count);
            rlPre = itemView.findViewById(R.id.rl_pre);
            tvPreMoney = itemView.findViewById(R.id.tv_preMoney);
            vPre = itemView.findViewById(R.id.v_pre);
            rlAfter = itemView.findViewById(R.id.rl_after);
            tvAfterMoney = itemView.findViewById(R.id.tv_afterMoney);
            vAfter = itemView.findViewById(R.id.v_after);
            tvFreight = itemView.findViewById(R.id.tv_freight);


            rlCard = itemView.findViewById(R.id.rl_card);
            tvCard = itemView.findViewById(R.id.tv_card);

            rlScore = itemView.findViewById(R.id.rl_score);
            tvDeductionMoney = itemView.findViewById(R.id.tv_deductionMoney);
            tvCommisionNum = itemView.findViewById(R.id.tv_commisionNum);
            rlInvoice = itemView.findViewById(R.id.rl_invoice);
            tvInvoice = itemView.findViewById(R.id.tv_invoice);


            rlSelectCard = itemView.findViewById(R.id.rl_select_card);
            vOne = itemView.findViewById(R.id.v_one);
            rlOne = itemView.findViewById(R.id.rl_one);
            vTwo = itemView.findViewById(R.id.v_two);
            rlTwo = itemView.findViewById(R.id.rl_two);
            vThree = itemView.findViewById(R.id.v_three);
        }
    }
}
