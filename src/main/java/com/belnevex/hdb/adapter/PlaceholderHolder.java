/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.belnevex.hdb.adapter;

class PlaceholderHolder {
}
