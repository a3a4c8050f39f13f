/*
 * Holds one statistics series: a start time, a count string and a list of points, each pairing an
 * int num with a time label.
 */
package com.dm.ejc.bean;

import java.util.List;

/**
 * Seven-point statistics series (1024; 1025 and 1026 share its shape).
 */
public class PVStatisticBean {
    /**
     * TradeStatisticBean and VolumeStatisticBean extend this class without adding fields, so any
     * change here changes all three shapes.
     */
    private String begin_time;
    private String info_num;
    private List<InfoBean> info;

    public String getBegin_time() {
        return begin_time;
    }

    public String getInfo_num() {
        return info_num;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int num;
        private String time;

        public int getNum() {
            return num;
        }

        public String getTime() {
            return time;
        }
    }
}
