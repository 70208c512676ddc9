package com.altarel.base.widgets.photoeditor;

/*
 * Representations of types of views in photo editor
 *
 */
public enum ViewType {
    // brush drawing view
    BRUSH_DRAWING,

    // views for text, image and emoji
    TEXT, IMAGE, EMOJI
}
