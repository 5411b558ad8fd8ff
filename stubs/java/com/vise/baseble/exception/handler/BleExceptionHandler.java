/*
 * Replaces com.vise.baseble.exception.handler.BleExceptionHandler (ViseBle BLE library, not served
 * by any registry). Plain stand-in: AppDataBase only declares a field of this type.
 */
package com.vise.baseble.exception.handler;

public class BleExceptionHandler {
}
