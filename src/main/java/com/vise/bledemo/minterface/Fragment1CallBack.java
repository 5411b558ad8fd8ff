/*
 * Declares three button callbacks, of which only buttonClick1 carries an int index.
 */
package com.vise.bledemo.minterface;

public interface Fragment1CallBack {

     void buttonClick1(int index);

     void buttonClick2();
     void buttonClick3();

}
