package com.calmerex.proassistant;

/**
 * Stand-in for the analytics service's event names that ApiKeyStore logs.
 */
enum SessionEvents {
	OPT_IN, OPT_OUT;
}
