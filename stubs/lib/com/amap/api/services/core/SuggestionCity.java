/*
 * Stand-in for AMap search's SuggestionCity. The stand-in searches every city at once, so it
 * never suggests one.
 */
package com.amap.api.services.core;

public class SuggestionCity {
}
