package com.dm.ejc.bean;

/**
 * Seven-point statistics series (1025), the same shape as PVStatisticBean.
 */
public class TradeStatisticBean extends PVStatisticBean {
}
