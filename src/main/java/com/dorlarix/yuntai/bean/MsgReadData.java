/*
 * Empty class with no fields; instances carry no data.
 */
package com.dorlarix.yuntai.bean;

public class MsgReadData {
}
