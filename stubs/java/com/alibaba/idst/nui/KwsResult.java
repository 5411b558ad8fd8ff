/*
 * Plain stand-in for the wake-word result of the Alibaba NUI speech SDK (com.alibaba.idst.nui). The
 * app uses no wake word, so this stand-in never makes one (the callback gets null).
 */
package com.alibaba.idst.nui;

public class KwsResult {
}
