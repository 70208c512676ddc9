package com.altarel.base.pages.camera.model;

/**
 * Result of a mask adjustment, carried by MaskAdjustChangedEvent.
 */
public class AdjustResult {
}
