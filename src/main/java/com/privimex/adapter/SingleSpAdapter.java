package com.privimex.adapter;

/**
 * Declared as a field type by the bid screens, which never create or call it.
 */
public class SingleSpAdapter {
}
