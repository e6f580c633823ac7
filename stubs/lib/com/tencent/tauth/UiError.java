/*
 * Stand-in for the Tencent QQ open SDK: com.tencent.tauth.UiError, why a call failed.
 */
package com.tencent.tauth;

public class UiError {
}
