/*
 * Starts ScanService on every broadcast it receives, without checking the intent's action.
 */
package com.meldavia.housesense.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class mReceiver extends BroadcastReceiver {
 
 @Override
 public void onReceive(Context context, Intent intent) {
 	Intent mIntent = new Intent(context, ScanService.class);
  	Log.d("启动house广播","启动成功");
  	context.startService(mIntent);
 }

}
