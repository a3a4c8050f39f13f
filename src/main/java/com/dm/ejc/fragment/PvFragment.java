/*
 * Shows a store's statistics as a seven-point line chart with a total count, fetched from the
 * server for whichever of two radio buttons is checked. onViewCreated wires the adapter and the
 * listener, then requests type "1", and each checked change sets the type and requests again. A
 * successful reply replaces volumeBeanList and beginTime. generateDataLine then builds the series,
 * the axis labels from getDays and the max bound, which go into a single LineChartItem in the
 * adapter's list. Views bound in onCreateView are cleared in onDestroyView, and the reply handler
 * checks for that.
 */
package com.dm.ejc.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseFragment;
import com.dm.ejc.bean.LoginBean;
import com.dm.ejc.bean.PVStatisticBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommon;
import com.dm.ejc.ui.home.statistics.ChartDataAdapter;
import com.dm.ejc.ui.home.statistics.ChartItem;
import com.dm.ejc.ui.home.statistics.LineChartItem;
import com.dm.ejc.widgets.NoScrollListView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PvFragment extends BaseFragment {

    Unbinder bind;
    @BindView(R.id.volume_btn1)
    RadioButton mVolumeBtn1;
    @BindView(R.id.volume_btn2)
    RadioButton mVolumeBtn2;
    @BindView(R.id.volume_rg)
    RadioGroup mVolumeRg;
    @BindView(R.id.lv_volume)
    NoScrollListView mLvVolume;
    @BindView(R.id.all_trades)
    TextView mAllTrades;
    /**
     * Backing list of the chart adapter. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged on cda sees the new item.
     */
    private ChartDataAdapter cda;
    ArrayList<ChartItem> list;
    /**
     * Request type sent to the server. It starts as "1", the same value the first radio button
     * sets.
     */
    private String type = "1";
    /**
     * Points from the last reply. Each reply replaces the list by reference, and generateDataLine
     * and getDays read indices 0 to 6 from it.
     */
    private List<PVStatisticBean.InfoBean> volumeBeanList;
    private String beginTime;
    /**
     * Upper bound for the chart, written by generateDataLine as the largest point plus one.
     */
    private int max;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pv, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists exist before the adapter and the first request, because the adapter keeps
        // this list and the reply handler clears both.
        list = new ArrayList<>();
        volumeBeanList = new ArrayList<>();
        cda = new ChartDataAdapter(getActivity(), list);
        mLvVolume.setAdapter(cda);
        initEvent();
        getVolumes(type);
    }

    private void initEvent() {
        mVolumeRg.setOnCheckedChangeListener(listener);
    }


    /**
     * Builds one blue line from the first seven points, with the x index equal to the list
     * position. It needs at least seven entries, or get throws IndexOutOfBoundsException.
     */
    private LineData generateDataLine(int cnt) {
        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 7; i++) {
            e1.add(new Entry(volumeBeanList.get(i).getNum(), i));
        }

        LineDataSet d1 = new LineDataSet(e1, "");
        d1.setColor(Color.rgb(18, 148, 246));
        d1.setCircleColor(Color.rgb(18, 148, 246));
        d1.setCircleColorHole(Color.TRANSPARENT);
        d1.setDrawValues(false);

        // 排序求出最大值，作为图表上限
        int temp = 0;
        // Copies the values truncated to int and sorts them ascending, so top[6] holds the
        // largest. For example, values 3,0,5,2,1,4,0 sort to 0,0,1,2,3,4,5 and max becomes 6.
        int top[] = {0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < 7; i++) {
            top[i] = (int) e1.get(i).getVal();
        }
        for (int i = 0; i < top.length - 1; i++) {
            for (int j = i; j < top.length; j++) {
                if (top[i] > top[j]) {
                    temp = top[j];
                    top[j] = top[i];
                    top[i] = temp;
                }
            }
        }
        for (int i = 0; i < top.length; i++) {
            System.out.println(top[i]);
        }
        max = top[6] + 1;
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d1);
        // The seven labels from getDays pair with the seven entries by index.
        LineData cd = new LineData(getDays(), sets);
        return cd;
    }

    /**
     * The first label comes from beginTime and the rest from points 1 to 6. For a "yyyy-MM-dd"
     * string, substring(5, 10) and the last five characters both give "MM-dd", and replacing "-"
     * yields "MM.dd". A time shorter than five characters, or a beginTime shorter than ten, throws
     * StringIndexOutOfBoundsException.
     */
    private ArrayList<String> getDays() {
        ArrayList<String> m = new ArrayList<>();
        m.add(beginTime.substring(5, 10).replaceAll("-", "."));
        m.add(volumeBeanList.get(1).getTime()
                .substring(volumeBeanList.get(1).getTime().length() - 5, volumeBeanList.get(1).getTime().length())
                .replaceAll("-", "."));
        m.add(volumeBeanList.get(2).getTime()
                .substring(volumeBeanList.get(2).getTime().length() - 5, volumeBeanList.get(2).getTime().length())
                .replaceAll("-", "."));
        m.add(volumeBeanList.get(3).getTime()
                .substring(volumeBeanList.get(3).getTime().length() - 5, volumeBeanList.get(3).getTime().length())
                .replaceAll("-", "."));
        m.add(volumeBeanList.get(4).getTime()
                .substring(volumeBeanList.get(4).getTime().length() - 5, volumeBeanList.get(4).getTime().length())
                .replaceAll("-", "."));
        m.add(volumeBeanList.get(5).getTime()
                .substring(volumeBeanList.get(5).getTime().length() - 5, volumeBeanList.get(5).getTime().length())
                .replaceAll("-", "."));
        m.add(volumeBeanList.get(6).getTime()
                .substring(volumeBeanList.get(6).getTime().length() - 5, volumeBeanList.get(6).getTime().length())
                .replaceAll("-", "."));
        return m;
    }


    /**
     * Posts the store id and type as JSON under request code "1024" and redraws only on a reply
     * whose resCode is "1"; any other code leaves the chart as it was.
     */
    private void getVolumes(String type) {
        LoginBean bean = getUserBean();
        JSONObject object = new JSONObject();
        try {
            object.put("stoId", bean.getStore_id());
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(getActivity(), "http://api.example/index.php/Api/ChatIndex/ChatIndex",
                "1024", object.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common com) {
                // Views unbound in onDestroyView (the screen or tab left before the reply) are null.
                if (com.getResCode().equals("1") && mAllTrades != null) {

                    Gson gson = new Gson();
                    // A null parse result, which Gson returns for empty input, skips the update.
                    PVStatisticBean bean = gson.fromJson(com.getResData(), PVStatisticBean.class);
                    if(bean!=null){
                        volumeBeanList.clear();
                        list.clear();
                        beginTime = bean.getBegin_time();
                        mAllTrades.setText(bean.getInfo_num() + "");
                        volumeBeanList = bean.getInfo();
                        // Java evaluates arguments left to right, so generateDataLine sets max
                        // before max is passed here.
                        list.add(new LineChartItem(generateDataLine(0), getActivity(), max));
                        cda.notifyDataSetChanged();

                    }
                }

            }
        });
    }


    /**
     * Each button swaps the two text colors so the checked one shows the white color, stores its
     * type and refetches. Any other id does nothing.
     */
    RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.volume_btn1:
                    mVolumeBtn1.setTextColor(getResources().getColor(R.color.main_color_white));
                    mVolumeBtn2.setTextColor(getResources().getColor(R.color.main_tv_black));
                    type = "1";
                    getVolumes(type);
                    break;
                case R.id.volume_btn2:
                    mVolumeBtn1.setTextColor(getResources().getColor(R.color.main_tv_black));
                    mVolumeBtn2.setTextColor(getResources().getColor(R.color.main_color_white));
                    type = "2";
                    getVolumes(type);
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, and the reply handler's mAllTrades check depends on
        // that.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
