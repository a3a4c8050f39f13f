/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.dm.ejc.bean;

public class NewWorkBean {
}
