package com.dm.ejc.bean;

/**
 * Seven-point statistics series (1026), the same shape as PVStatisticBean.
 */
public class VolumeStatisticBean extends PVStatisticBean {
}
