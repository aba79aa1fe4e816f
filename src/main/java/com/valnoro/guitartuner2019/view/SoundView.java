/*
 * A list item that shows one BeatSound as an icon and a name and can play it. The constructors
 * inflate the item layout into this view and bind its image, name and container. loadSound must
 * run before play does anything, and setSelected passes the selected state down to the container.
 */
package com.valnoro.guitartuner2019.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnoro.guitartuner2019.R;
import com.valnoro.guitartuner2019.constant.BeatSound;
import com.valnoro.guitartuner2019.utility.SoundUtility;

public class SoundView extends LinearLayout
{
	@BindView(R.id.image)
	ImageView imageButton;
	@BindView(R.id.name)
	TextView nameView;
	@BindView(R.id.container)
	LinearLayout container;
	BeatSound sound;
	
	public SoundView(Context context)
	{
		super(context);
		init();
	}
	
	public SoundView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	public SoundView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}
	
	private void init()
	{
		ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_sound_item, this));
	}
	
	public BeatSound getSound()
	{
		return sound;
	}
	
	public void loadSound(BeatSound sound)
	{
		this.sound = sound;
		// The sound is used directly, so loadSound needs a non-null BeatSound.
		imageButton.setImageResource(sound.icon_res);
		nameView.setText(sound.name);
	}
	
	public void play()
	{
		// Does nothing until loadSound has been called.
		if (sound != null)
		{
			SoundUtility.playSound(getContext(), sound.sound_res);
		}
	}
	
	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		// Passing the state down lets the container's own selected-state look change along with
		// this view.
		container.setSelected(selected);
	}
}
