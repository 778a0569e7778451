/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.meldavia.housesense.bean;

public class BleResultData {

}
