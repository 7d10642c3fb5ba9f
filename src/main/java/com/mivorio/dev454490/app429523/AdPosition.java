/*
 * A single-constant enum; its only reader, initAds, ignores the value.
 */
package com.mivorio.dev454490.app429523;

/**
 * Where a screen places its ad banner; no ad service is part of this app, so NONE is the only one.
 */
public enum AdPosition {
	NONE
}
