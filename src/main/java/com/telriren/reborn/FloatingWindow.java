package com.telriren.reborn;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service infoMenu starts for a fifth row; it does nothing yet.
 */
public class FloatingWindow extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
