/*
 * Replaces DBFlow 4's InvalidDBConfiguration (com.raizlabs.android.dbflow.structure): working
 * replacement. Thrown when a database or table is asked for that no definition registers, or
 * before FlowManager.init.
 */
package com.raizlabs.android.dbflow.structure;

public class InvalidDBConfiguration extends RuntimeException {

    public InvalidDBConfiguration(String message) {
        super(message);
    }
}
