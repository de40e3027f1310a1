/*
 * Empty class with no fields or methods.
 */
package com.dorlarix.yuntai.bean;

public class ReportItemData {
}
