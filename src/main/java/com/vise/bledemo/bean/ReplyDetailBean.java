/*
 * Declares an empty Serializable type, with no fields or methods of its own.
 */
package com.vise.bledemo.bean;

import java.io.Serializable;

public class ReplyDetailBean implements Serializable {
}
