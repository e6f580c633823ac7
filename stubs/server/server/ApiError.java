/*
 * Stand-in for the app's own server: an error answer (errorContext for the user, errorDescribe
 * for the detail).
 */
package server;

class ApiError extends RuntimeException {

	final String code;
	final String describe;

	ApiError(String code, String context, String describe) {
		super(context);
		this.code = code;
		this.describe = describe;
	}
}
