/*
 * Stand-in for AMap search's AMapException, which a request declares.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {

	public AMapException(String message) {
		super(message);
	}
}
