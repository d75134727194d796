/*
 * A layout row with a text label and a color swatch, used as the control for a color parameter. It
 * is built through create, which inflates the row layout and binds both child views. Only then do
 * setText and setColor have views to update.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.resources.LayoutIds;
import com.appspot.swisscodemonkeys.resources.ViewId;

public class ColorParameterButton extends LinearLayout {
	/**
	 * Both fields are set only by create; the constructors leave them null.
	 */
	private TextView label;
	private View colorView;

	public ColorParameterButton(Context context) {
		super(context);
	}

	public ColorParameterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(VERSION_CODES.HONEYCOMB)
	public ColorParameterButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The inflated root is cast to this class, so the layout's root element must be a
	 * ColorParameterButton. The setters rely on the label and colorView bound here.
	 */
	public static ColorParameterButton create(Context context) {
		ColorParameterButton result = (ColorParameterButton) LayoutInflater.from(context)
				.inflate(LayoutIds.color_parameter_button, null);
		result.label = (TextView) result.findViewById(ViewId.label);
		result.colorView = result.findViewById(ViewId.colorView);
		return result;
	}

	/**
	 * Shows the packed color int as the swatch's background.
	 */
	public void setColor(int color) {
		colorView.setBackgroundColor(color);
	}

	public void setText(String text) {
		label.setText(text);
	}
}
