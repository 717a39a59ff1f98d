/*
 * Declares an empty type with no fields, methods or behaviour of its own.
 */
package com.dradera.jiayinhd.entity;

@SuppressWarnings("all")
public class M3U8Data {
}
