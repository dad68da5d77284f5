/*
 * Draws a scale bitmap that scrolls horizontally with a position between 0 and 1, repeating the
 * bitmap so the visible width stays covered. setPostion checks the range and invalidates the view.
 * onDraw turns the position into an x offset and draws one or two adjacent copies.
 */
package com.gn.android.compass.controller.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gn.android.compass.R;

public class ScalaView extends FrameLayout
{
	/**
	 * Loaded once from resources in each constructor, before init runs.
	 */
	private final Bitmap bitmap;
	private double postion;

	public double getPostion()
	{
		return this.postion;
	}

	/**
	 * Accepts only 0..1 inclusive; anything else throws IllegalArgumentException and leaves the
	 * old position. Invalidating schedules a redraw at the new offset.
	 */
	public void setPostion(double postion)
	{
		if(postion < 0)
			throw new IllegalArgumentException("The position could not been set, because the passed value is negative.");
		else if(postion > 1)
			throw new IllegalArgumentException("The position could not been set, because the passed value higher than 1.0.");
		
		this.postion = postion;
		this.invalidate();
	}

	private Bitmap getBitmap()
	{
		return this.bitmap;
	}

	public ScalaView(Context context)
	{
		super(context);
		
		BitmapDrawable drawable = (BitmapDrawable)this.getResources().getDrawable(R.drawable.scala_view_scala);
		this.bitmap = drawable.getBitmap();

		this.init();
	}
	
	public ScalaView(Context context, AttributeSet attributes)
	{
		super(context,attributes);
		
		BitmapDrawable drawable = (BitmapDrawable)this.getResources().getDrawable(R.drawable.scala_view_scala);
		this.bitmap = drawable.getBitmap();

		this.init();
	}
	
	public ScalaView(Context context, AttributeSet attributes, int defaultStyle)
	{
		super(context,attributes,defaultStyle);
		
		BitmapDrawable drawable = (BitmapDrawable)this.getResources().getDrawable(R.drawable.scala_view_scala);
		this.bitmap = drawable.getBitmap();

		this.init();
	}
	
	private void init()
	{
		this.setPostion(0);
		
		// FrameLayout skips onDraw by default, so without this the scale would never be drawn.
		this.setWillNotDraw(false);
	
		//Layout.
		LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(inflater == null)
			throw new RuntimeException("The view could not been created, because the layout inflator service could not been retrieved.");
		inflater.inflate(R.layout.scala_view_layout, this,true);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		Bitmap bitmap = this.getBitmap();
		int bitmapWidth = bitmap.getWidth();
		int canvasWidth = canvas.getWidth();
		// The position shifts the bitmap by that fraction of its width from the canvas centre. For
		// example, with a 1000 pixel bitmap and a 400 pixel canvas, position 0.25 gives x = 250 +
		// 200 = 450.
		int x = (int)((this.getPostion() * bitmapWidth)  + canvasWidth / 2);
		
		if(x < 0)
		{
			if(x + bitmapWidth < canvasWidth)
			{
				canvas.drawBitmap(bitmap,x, 0, null);
				canvas.drawBitmap(bitmap,x  + bitmapWidth, 0, null);
			}
			else
				canvas.drawBitmap(bitmap,x, 0, null);
		}
		else if(x > canvasWidth)
		{
			// Continuing the example, x = 450 exceeds the canvas width and x − 1000 is negative,
			// so one copy drawn from −550 to 450 covers the whole canvas.
			if(x - bitmapWidth < 0)
				canvas.drawBitmap(bitmap,x - bitmapWidth, 0, null);
			else
			{
				canvas.drawBitmap(bitmap,x  - (bitmapWidth * 2), 0, null);
				canvas.drawBitmap(bitmap,x - bitmapWidth, 0, null);
			}
		}
		else
		{
			// Otherwise two copies meet at x, one ending there and one starting there; position 0
			// on a 400 pixel canvas draws them at −800 and 200.
			canvas.drawBitmap(bitmap,x - bitmapWidth, 0, null);
			canvas.drawBitmap(bitmap,x, 0, null);
		}
	}
}
