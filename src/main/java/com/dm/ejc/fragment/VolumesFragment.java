/*
 * Shows a store's volume statistics as a seven-point line chart with a total count, and fetches
 * them again when the radio group switches between mode "1" and mode "2". Views are bound in
 * onCreateView; onViewCreated then hooks a one-item chart adapter to the list view and sends the
 * first request. Each reply with code "1" and a parsed body replaces the entry list, sets the
 * total text and rebuilds the single chart item through generateDataLine. That method sets max
 * just before LineChartItem reads it. onDestroyView unbinds the views, and the reply handler skips
 * its work once mAllTrades is null.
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
import com.dm.ejc.bean.VolumeStatisticBean;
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

public class VolumesFragment extends BaseFragment {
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
     * Begin time from the last reply, cut by getDays into the first x-axis label.
     */
    private String beginTime;
    /**
     * Total from the last reply as text, so an info_num of 42 becomes "42".
     */
    private String allTrades;
    /**
     * Points of the last reply; generateDataLine and getDays read indexes 0 to 6, so it needs at
     * least seven entries.
     */
    private List<VolumeStatisticBean.InfoBean> volumeBeanList;
    private ChartDataAdapter cda;
    /**
     * Mode sent as the request's type field, "1" or "2"; it starts at "1" for the first request.
     */
    private String type = "1";
    /**
     * Set by generateDataLine as one above the largest value, with no floor: a largest value of 0
     * gives 1, and 12 gives 13.
     */
    private int max;
    Unbinder bind;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_volumes, container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Backing list of cda; each successful reply clears it and adds one chart item.
     */
    ArrayList<ChartItem> list;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = new ArrayList<>();
        volumeBeanList = new ArrayList<>();
        // The adapter gets the same list object the reply handler later fills, so list must exist
        // first.
        cda = new ChartDataAdapter(getActivity(), list);
        mLvVolume.setAdapter(cda);
        initEvent();

        // The first load is requested directly with the default type.
        getVolumes(type);


    }

    private void initEvent() {
        mVolumeRg.setOnCheckedChangeListener(listener);

    }

    /**
     * Builds one blue data set from the first seven entries (value num, x index 0 to 6) with
     * circle markers and no value labels. It then sets max from the largest value and attaches the
     * labels from getDays.
     */
    private LineData generateDataLine(int cnt) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 7; i++) {
            // In this chart API an Entry takes the value first and the x index second.
            e1.add(new Entry(volumeBeanList.get(i).getNum(), i));
        }


        LineDataSet d1 = new LineDataSet(e1, "");
        d1.setColor(Color.rgb(18, 148, 246));
        d1.setCircleColor(Color.rgb(18, 148, 246));
        d1.setCircleColorHole(Color.TRANSPARENT);
        d1.setDrawValues(false);

        int[] top = {0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < 7; i++) {
            // The cast truncates, so 4.9 counts as 4 when the largest value is picked.
            top[i] = (int) (e1.get(i).getVal());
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

        for (int i = 0; i < top.length; i++) {
            System.out.println(top[i]);
        }

        max = top[6];
        max += 1;

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d1);

        // The seven labels line up with x indexes 0 to 6.
        LineData cd = new LineData(getDays(), sets);
        return cd;
    }

    /**
     * The first label is beginTime without its first five characters. Labels two to seven are the
     * last five characters of the times of entries 1 to 6, with '-' turned into '.', so a time
     * ending in 'ab-cd' gives 'ab.cd'. The time of entry 0 is not read.
     */
    private ArrayList<String> getDays() {
        ArrayList<String> m = new ArrayList<>();
        m.add(beginTime.substring(5));
        m.add(volumeBeanList.get(1).getTime().substring(volumeBeanList.get(1).getTime().length() - 5, volumeBeanList.get(1).getTime().length()).replaceAll("-", "."));
        m.add(volumeBeanList.get(2).getTime().substring(volumeBeanList.get(2).getTime().length() - 5, volumeBeanList.get(2).getTime().length()).replaceAll("-", "."));
        m.add(volumeBeanList.get(3).getTime().substring(volumeBeanList.get(3).getTime().length() - 5, volumeBeanList.get(3).getTime().length()).replaceAll("-", "."));
        m.add(volumeBeanList.get(4).getTime().substring(volumeBeanList.get(4).getTime().length() - 5, volumeBeanList.get(4).getTime().length()).replaceAll("-", "."));
        m.add(volumeBeanList.get(5).getTime().substring(volumeBeanList.get(5).getTime().length() - 5, volumeBeanList.get(5).getTime().length()).replaceAll("-", "."));
        m.add(volumeBeanList.get(6).getTime().substring(volumeBeanList.get(6).getTime().length() - 5, volumeBeanList.get(6).getTime().length()).replaceAll("-", "."));
        return m;

    }

    /**
     * Posts stoId (the logged-in user's store id) and type with code "1026", then redraws only for
     * a reply code of "1".
     */
    private void getVolumes(String type) {

        LoginBean bean = getUserBean();
        JSONObject object = new JSONObject();
        // A JSONException is only printed, and the request still goes out.
        try {
            object.put("stoId", bean.getStore_id());
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpCommon com = new OKHttpCommon(getActivity(), "https://api.shop.example/index.php/Api/ChatIndex/ChatIndex",
                "1026", object.toString());
        com.setLoadDataComplete(new OKHttpCommon.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common com) {
                // Views unbound in onDestroyView (the screen or tab left before the reply) are null.
                if (com.getResCode().equals("1") && mAllTrades != null) {
                    Gson gson = new Gson();
                    VolumeStatisticBean bean = gson.fromJson(com.getResData(), VolumeStatisticBean.class);
                    // Everything below needs a parsed bean; without one the earlier chart and
                    // total remain.
                    if (bean != null) {
                        volumeBeanList.clear();
                        list.clear();
                        beginTime = bean.getBegin_time();
                        allTrades = bean.getInfo_num() + "";
                        mAllTrades.setText(allTrades);
                        // The list is swapped in before generateDataLine runs, because that method
                        // and getDays read it.
                        volumeBeanList = bean.getInfo();
                        // Arguments run left to right, so max is already set from this reply when
                        // the constructor reads it.
                        list.add(new LineChartItem(generateDataLine(0), getActivity(), max));
                        cda.notifyDataSetChanged();
                    }


                }

            }
        });
    }

    /**
     * The checked button's text turns white and the other's black, then the type is stored and
     * fetched again. Each change sends a new request, and the last reply handled wins. Other ids
     * do nothing.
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
        // unbind nulls the bound fields, and the reply handler tests mAllTrades for exactly this.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroyView();

    }


}
