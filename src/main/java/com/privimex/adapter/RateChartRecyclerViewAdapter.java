package com.privimex.adapter;

/**
 * Declared as a field type by RateChartFragment, which never creates or calls it.
 */
public class RateChartRecyclerViewAdapter {
}
