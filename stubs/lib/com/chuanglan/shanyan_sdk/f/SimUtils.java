/*
 * Stand-in for the Shanyan one-key login SDK: the device's SIM card. A setting stands for the
 * card: the system property "shanyan.sim" holds its number (no card when blank or absent), and
 * "shanyan.carrier" its carrier ("CMCC" China Mobile, "CUCC" China Unicom, "CTCC" China Telecom,
 * the default).
 */
package com.chuanglan.shanyan_sdk.f;

import android.content.Context;

public class SimUtils {

	/** The card's number, "" without a card. */
	public static String number() {
		return System.getProperty("shanyan.sim", "").trim();
	}

	/** The card's serial number, "" without a card. */
	public static String getSimSerial(Context context) {
		return number().isEmpty() ? "" : "sim" + number();
	}

	/** The card's carrier, "" without a card. */
	public static String getSimOperator(Context context) {
		return number().isEmpty() ? "" : System.getProperty("shanyan.carrier", "CTCC");
	}
}
