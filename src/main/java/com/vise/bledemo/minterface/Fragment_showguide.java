/*
 * Declares two no-argument callbacks, exit_guide and go_next.
 */
package com.vise.bledemo.minterface;

public interface Fragment_showguide {
    void exit_guide();
    void go_next();

}
