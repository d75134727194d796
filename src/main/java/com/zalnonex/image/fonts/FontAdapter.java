/*
 * Feeds the font picker's list: each row shows a font name, highlights the row at selectedIndex
 * with selectedColor, and asks FontDownloader for the typeface, which FontLoadCallback applies if
 * the row still shows that font.
 */
package com.zalnonex.image.fonts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.R;
import com.zalnonex.image.messages.FontEntry;

import java.util.List;

final class FontAdapter extends BaseAdapter
{
	final FontPickerDialog dialog;
	final List fonts;
	final int selectedIndex;
	final int selectedColor;

	FontAdapter(FontPickerDialog dialog, List fonts, int selectedIndex, int selectedColor)
	{
		this.dialog = dialog;
		this.fonts = fonts;
		this.selectedIndex = selectedIndex;
		this.selectedColor = selectedColor;
	}

	private FontEntry getFont(int position)
	{
		return (FontEntry) this.fonts.get(position);
	}

	@Override
	public int getCount()
	{
		return this.fonts.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.getFont(position);
	}

	@Override
	public long getItemId(int position)
	{
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		TextView textView;

		// A fresh row is inflated and its TextView kept as the view's tag, so recycled rows skip
		// findViewById.
		if (convertView == null)
		{
			view = dialog.getDialog().getLayoutInflater().inflate(R.layout.font_item, parent, false);
			textView = (TextView) view.findViewById(R.id.textView);
			view.setTag(textView);
		}
		else
		{
			view = convertView;
			textView = (TextView) view.getTag();
		}

		FontEntry font = this.getFont(position);
		// Colour 0 is transparent, which clears a highlight a recycled row may still carry.
		view.setBackgroundColor(position == this.selectedIndex ? this.selectedColor : 0);
		textView.setText(font.name);
		// Drops any typeface a recycled row kept from an earlier font until this font's typeface
		// arrives.
		textView.setTypeface(null);
		FontDownloader.getInstance().getTypeface(font, new FontLoadCallback(this, textView, font));
		return view;
	}
}
