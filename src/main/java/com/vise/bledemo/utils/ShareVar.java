/*
 * Holds one integer shared by every instance; reads and writes lock both the instance and the
 * class.
 */
package com.vise.bledemo.utils;

public class ShareVar {
    private static int nCount;
	//使用同步方法，防止同一时刻并发修改
    public synchronized  int getnCount() {
    	synchronized (ShareVar.class) { return nCount; }
	
   }
     public synchronized void setnCount(int nCount) {
		synchronized (ShareVar.class) { this.nCount = nCount; }
	
  }
   
}
