/*
 * Shows a store's trade statistics as a seven-point line chart with a total count, and fetches
 * them again when the radio group switches between mode "1" and mode "2". onCreateView binds the
 * views, and onViewCreated hooks a one-item chart adapter to the list view and sends the first
 * request. Each reply with code "1" replaces the entry list, sets the total text and rebuilds the
 * single chart item through generateDataLine. generateDataLine also sets max, which LineChartItem
 * reads right after it. The bound views, the entry list and the adapter's list are shared between
 * these steps, and onDestroyView clears the views that the reply handler checks.
 */
package com.dm.ejc.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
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
import com.dm.ejc.bean.TradeStatisticBean;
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

public class TradesFragment extends BaseFragment {
    @BindView(R.id.volume_btn1)
    RadioButton mVolumeBtn1;
    @BindView(R.id.volume_btn2)
    RadioButton mVolumeBtn2;
    @BindView(R.id.volume_rg)
    RadioGroup mVolumeRg;
    @BindView(R.id.lv_volume)
    NoScrollListView mLvVolume;
    @BindView(R.id.all_info)
    TextView mAllInfo;
    /**
     * Begin time from the last reply; getDays drops its first five characters to make the first
     * x-axis label.
     */
    private String beginTime;

    /**
     * Points of the last reply; generateDataLine and getDays read indexes 0 to 6, so it must hold
     * at least seven entries when they run.
     */
    private List<TradeStatisticBean.InfoBean> infoBeanList;
    /**
     * Adapter over list; the reply handler changes list and then calls notifyDataSetChanged on
     * this adapter.
     */
    private ChartDataAdapter cda;
    /**
     * Mode sent as the request's type field, "1" or "2", set by the radio listener; it starts at
     * "1" for the first request.
     */
    private String type = "1";
    /**
     * Set inside generateDataLine and handed to LineChartItem with the chart data; here it is
     * never below 7.
     */
    private int max;
    /**
     * Kept from onCreateView so onDestroyView can clear the bound fields.
     */
    private Unbinder mBind;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        infoBeanList = new ArrayList<>();
        // The list is created before the adapter because the adapter is given this same list
        // object, which the reply handler later clears and refills.
        list = new ArrayList<>();
        cda = new ChartDataAdapter(getActivity(), list);
        mLvVolume.setAdapter(cda);
        initEvent();
        // The first load is requested directly with the default type.
        getVolumes(type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trades, container, false);
        // Binding here fills the @BindView fields before onViewCreated reads mLvVolume and
        // mVolumeRg.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    private void initEvent() {
        mVolumeRg.setOnCheckedChangeListener(listener);
    }

    /**
     * The checked button's text turns white and the other's black, then the new type is stored and
     * fetched. Each change sends its own request, so whichever reply is handled last decides the
     * chart. Ids other than the two buttons do nothing.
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

    /**
     * Backing list of cda; it holds at most one LineChartItem because each successful reply clears
     * it before adding one.
     */
    ArrayList<ChartItem> list;


    /**
     * Builds one blue data set from the first seven entries (value num, x index 0 to 6) with
     * circle markers and no value labels. It then derives max from the largest value and pairs the
     * set with the labels from getDays.
     */
    private LineData generateDataLine(int cnt) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();
        for (int i = 0; i < 7; i++) {
            // In this chart API an Entry takes the value first and the x index second.
            e1.add(new Entry(infoBeanList.get(i).getNum(), i));
        }
        Log.i("===========>>", "e1" + e1);
        LineDataSet d1 = new LineDataSet(e1, "");
        d1.setColor(Color.rgb(18, 148, 246));
        d1.setCircleColor(Color.rgb(18, 148, 246));
        d1.setCircleColorHole(Color.TRANSPARENT);
        d1.setDrawValues(false);
        int[] top = {0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < 7; i++) {
            // The cast truncates fractional values, so 4.9 counts as 4 when the largest value is
            // picked.
            top[i] = (int) e1.get(i).getVal();
        }
        // sort ascending so that top[6] holds the largest value
        for (int i = 0; i < top.length - 1; i++)
            for (int j = i; j < top.length; j++) {
                if (top[i] > top[j]) {
                    int temp = top[j];
                    top[j] = top[i];
                    top[i] = temp;
                }
            }
        // Gives max a floor of 7 and is otherwise one above the largest value: values peaking at 3
        // give 7, values peaking at 12 give 13.
        if (top[6] < 7) {
            max = 7;
        } else {
            max = (top[6] + 1);
        }

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d1);

        // The seven labels from getDays line up with x indexes 0 to 6.
        LineData cd = new LineData(getDays(), sets);
        return cd;
    }

    /**
     * The first label is beginTime without its first five characters, left as it is. Labels two to
     * seven are the last five characters of the times of entries 1 to 6, with each '-' turned into
     * '.', so a time ending in 'ab-cd' gives 'ab.cd'. The time of entry 0 is not read.
     */
    private ArrayList<String> getDays() {
        ArrayList<String> m = new ArrayList<>();
        m.add(beginTime.substring(5));
        m.add(infoBeanList.get(1).getTime().substring(infoBeanList.get(1).getTime().length() - 5, infoBeanList.get(1).getTime().length()).replaceAll("-", "."));
        m.add(infoBeanList.get(2).getTime().substring(infoBeanList.get(2).getTime().length() - 5, infoBeanList.get(2).getTime().length()).replaceAll("-", "."));
        m.add(infoBeanList.get(3).getTime().substring(infoBeanList.get(3).getTime().length() - 5, infoBeanList.get(3).getTime().length()).replaceAll("-", "."));
        m.add(infoBeanList.get(4).getTime().substring(infoBeanList.get(4).getTime().length() - 5, infoBeanList.get(4).getTime().length()).replaceAll("-", "."));
        m.add(infoBeanList.get(5).getTime().substring(infoBeanList.get(5).getTime().length() - 5, infoBeanList.get(5).getTime().length()).replaceAll("-", "."));
        m.add(infoBeanList.get(6).getTime().substring(infoBeanList.get(6).getTime().length() - 5, infoBeanList.get(6).getTime().length()).replaceAll("-", "."));
        return m;

    }

    /**
     * Posts stoId (the logged-in user's store id) and type to the statistics endpoint with code
     * "1025". It registers a callback that redraws only for a reply code of "1"; any other code
     * leaves the screen as it was.
     */
    private void getVolumes(String type) {

        LoginBean bean = getUserBean();
        JSONObject object = new JSONObject();
        // A JSONException is only printed; the request is still sent with whatever fields were
        // added.
        try {
            object.put("stoId", bean.getStore_id());
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("codessss", object.toString());
        OKHttpCommon com = new OKHttpCommon(getActivity(), "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex",
                "1025", object.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common com) {
                // Views unbound in onDestroyView (the screen or tab left before the reply) are null.
                if (com.getResCode().equals("1") && mAllInfo != null) {
                    Log.e("codessss", com.getResData());
                    Gson gson = new Gson();
                    TradeStatisticBean bean = gson.fromJson(com.getResData(), TradeStatisticBean.class);
                    // Gson returns null for empty input; the previous chart and total then stay.
                    if (bean == null) {
                        return;
                    }
                    // The old list is emptied and then swapped for the reply's list object, which
                    // all later reads use.
                    infoBeanList.clear();
                    list.clear();
                    infoBeanList = bean.getInfo();
                    beginTime = bean.getBegin_time();
                    // The total is shown as the plain text of info_num.
                    mAllInfo.setText("" + bean.getInfo_num());
                    // Java evaluates arguments left to right, so generateDataLine sets max before
                    // the constructor reads it, and the item gets this reply's max.
                    list.add(new LineChartItem(generateDataLine(0), getActivity(), max));
                    cda.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the five bound fields, which is what the reply handler's mAllInfo check
        // relies on.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onDestroyView();

    }
}
