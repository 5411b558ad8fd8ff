package com.vise.bledemo.minterface;

/**
 * Declares two no-argument callbacks, fragmentselected and fragment2selected.
 */
public interface ToFragmentListener  {
    void fragmentselected();
    void fragment2selected();
}
