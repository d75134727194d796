package com.appspot.swisscodemonkeys.resources;

import com.appspot.swisscodemonkeys.R;

/**
 * Resource ids of the layouts. Like the other holders they are constants, here taken from the
 * generated R, so they always match the packaged resource table.
 */
public final class LayoutIds {
    public static final int actionbar_loading = R.layout.actionbar_loading;
    public static final int activity_image_effect = R.layout.activity_image_effect;
    public static final int button_fancy_text_layer = R.layout.button_fancy_text_layer;
    public static final int color_parameter_button = R.layout.color_parameter_button;
    public static final int dialog_text_layer = R.layout.dialog_text_layer;
    public static final int effects_gallery_item = R.layout.effects_gallery_item;
    public static final int font_effect_item = R.layout.font_effect_item;
    public static final int fragment_base_text_layer = R.layout.fragment_base_text_layer;
    public static final int fragment_layer_effects = R.layout.fragment_layer_effects;
    public static final int modify_effect_view = R.layout.modify_effect_view;
}
