/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.vise.bledemo

import android.app.Application

class MyApplication :Application() {
    override fun onCreate() {
        super.onCreate()
    }
}
