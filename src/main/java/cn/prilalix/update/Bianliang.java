/*
 * Holds one process-wide mutable static boolean, touping, initially true.
 */
package cn.prilalix.update;

public class Bianliang {

    public static boolean touping=true;
}
