/*
 * Stand-in for the UMS pay plug-in's entry screen (a billing service, not rebuilt): the pay data
 * comes in the "xml" extra and the answer goes back as PayServiceActivity gives it.
 */
package com.hxcr.umspay.activity;

public class Initialize extends unnamed.PayServiceActivity {
}
