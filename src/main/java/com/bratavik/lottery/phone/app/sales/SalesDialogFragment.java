/*
 * Shows a full-width dialog under the header that lists the lottery types from the basic data's
 * sales infos, one row per group with four cells per row. Tapping a cell posts that type as a
 * SalesTypeArg result. onCreate dismisses at once when the data is missing, and onCreateView
 * returns an empty vertical root. onViewCreated groups the infos by group id and fills the root,
 * and onStart sizes and places the window.
 */
package com.bratavik.lottery.phone.app.sales;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.android.core.classes.ItemList;
import com.bratavik.android.core.utils.AppUtil;
import com.bratavik.android.ui.dialogs.BaseDialogFragment;
import com.bratavik.android.ui.utils.DensityUtil;
import com.bratavik.lottery.core.AppConfig;
import com.bratavik.lottery.core.LotteryApp;
import com.bratavik.lottery.core.LotteryType;
import com.bratavik.lottery.core.models.BasicData;
import com.bratavik.lottery.phone.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 彩种销售信息对话框
 */
public class SalesDialogFragment extends BaseDialogFragment {

    /**
     * Each row has exactly this many cells: shorter groups get blank fillers, and items after the
     * fourth in a group are not shown.
     */
    private static final int MAX_COLUMNS = 4;

    /**
     * The dialog result that carries the lottery type of the tapped cell.
     */
    public static class SalesTypeArg implements BaseDialogFragment.DialogResult {

        public static SalesTypeArg of(int lotteryType) {
            return new SalesTypeArg(lotteryType);
        }

        private final int lotteryType;

        public SalesTypeArg(int lotteryType) {
            this.lotteryType = lotteryType;
        }

        public int getLotteryType() {
            return lotteryType;
        }
    }

    public static SalesDialogFragment newInstance() {
        return new SalesDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no basic data or an empty sales list, a config-missing message naming the sales
        // data is shown and the dialog dismisses; the return skips setStyle.
        if (LotteryApp.getInstance().getBasicData() == null
                || ItemList.isEmpty(LotteryApp.getInstance().getBasicData().getLotterySalesInfos())) {
            AppUtil.showMessage(AppConfig.getContext(),
                    String.format(AppConfig.getContext().getString(R.string.core_err_config_null), "彩票销售相关"));
            dismiss();
            return;
        }
        // The style has to be set here, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.core_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.core_dialog_animation_in_from_top);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        // The id lets onViewCreated find this root, which is the same view it receives.
        linearLayout.setId(R.id.lpa_dialog_lottery_sale_root);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        return linearLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked again because onViewCreated may still run after the dismiss in onCreate; without
        // data it leaves the root empty.
        if (LotteryApp.getInstance().getBasicData() == null
                || ItemList.isEmpty(LotteryApp.getInstance().getBasicData().getLotterySalesInfos())) {
            return;
        }
        //linearLayout 为SalesDialog的主视图
        LinearLayout linearLayout = (LinearLayout) view
                .findViewById(R.id.lpa_dialog_lottery_sale_root);
        //获得配置文件的彩种销售相关信息
        ItemList<BasicData.LotterySalesInfo> lotterySalesInfos = LotteryApp.getInstance().getBasicData()
                .getLotterySalesInfos();
        /**
         * 遍历整个彩种销售信息数据
         * linearLayout 初始为空视图组,添加彩票布局
         * 每个彩票销售信息, 分别用组ID,彩种ID进行分类
         *
         *   Map类型:
         *   key    : 彩种所属第一层级分类,组id
         *   value  : 该组id下的彩种集合List<BasicData.LotterySalesInfo>
         *
         *   Map中彩种顺序为: 和配置文件中定义的序列保持不变
         */
        Map<Integer, List<BasicData.LotterySalesInfo>> map = new HashMap<>();
        // Starts at 0, so the row loop covers ids 0 up to the largest one, and groups with
        // negative ids get no row.
        int maxGroupId = 0;
        //遍历群族ID,获得其中最大的ID
        for (BasicData.LotterySalesInfo lsi : lotterySalesInfos) {
            if (lsi.getGroupId() > maxGroupId) {
                maxGroupId = lsi.getGroupId();
            }
            // Each group's list keeps the order of the config list. The HashMap's own order does
            // not matter, because rows are drawn by ascending group id.
            if (!map.containsKey(lsi.getGroupId()))
                map.put(lsi.getGroupId(), new ArrayList<BasicData.LotterySalesInfo>());
            map.get(lsi.getGroupId()).add(lsi);
        }
        int rowCount = 0;
        //总循环为numCOL * maxGroupId ,不会太多
        for (int i = 0; i <= maxGroupId; i++) {
            if (map.containsKey(i)) {
                // A 1 px separator goes between rows and never above the first; rowCount counts
                // the rows already drawn.
                if (rowCount != 0) {
                    View splitLine = new View(getActivity());
                    final int strokeHeight = 1;
                    splitLine.setBackgroundColor(getActivity().getResources().getColor(R.color.core_separator_weak));
                    linearLayout.addView(splitLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, strokeHeight));
                }
                rowCount++;
                //每个组占一行，mediLinerLayout为该组的组容器主视图
                final LinearLayout mediLinerLayout = new LinearLayout(getActivity());
                mediLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
                final List<BasicData.LotterySalesInfo> salesList = map.get(i);
                for (int j = 0; j < MAX_COLUMNS; j++) {
                    // 1 px vertical separators go between the four cells.
                    if (j != 0) {
                        View splitLine = new View(getActivity());
                        splitLine.setBackgroundColor(getActivity().getResources().getColor(R.color.core_separator_weak));
                        mediLinerLayout.addView(splitLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    // True once j reaches the group's size. With 2 infos, cells 2 and 3 become
                    // blank fillers, and weight 1 on every cell keeps all four the same width.
                    if (salesList.size() - 1 < j) {
                        mediLinerLayout.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    } else {
                        final BasicData.LotterySalesInfo salesInfo = salesList.get(j);
                        // Inflated without a parent; the weighted layout params are given when it
                        // is added.
                        View salesView = LayoutInflater.from(getActivity()).inflate(R.layout.lpa_lottery_sales_dialog_item, null, false);
                        TextView logo = (TextView) salesView.findViewById(R.id.main_lottery_sales_dialog_logo);
                        TextView name = (TextView) salesView.findViewById(R.id.main_lottery_sales_dialog_name);
                        logo.setBackgroundDrawable(LotteryType.getLotteryLogo(salesInfo.getLotteryType()));
                        name.setText(salesInfo.getName());
                        salesView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click posts this cell's lottery type through the base
                                // dialog's result path.
                                postResult(SalesTypeArg.of(salesInfo.getLotteryType()));
                            }
                        });
						mediLinerLayout.addView(salesView, new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    }
                }
                // Each row is 98 dp tall, converted to pixels.
                linearLayout.addView(mediLinerLayout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 98)));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by onStart. It is stretched to the screen width, keeps its height, is
        // pinned to the top and is pushed down by the header height.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setLayout(displayMetrics.widthPixels, attributes.height);
        getDialog().getWindow().setGravity(Gravity.TOP);
        attributes.y = getActivity().getResources().getDimensionPixelSize(R.dimen.core_header);
        getDialog().getWindow().setAttributes(attributes);
    }
}
