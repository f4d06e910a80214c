/*
 * Draws two arcs of the same radius, colour and 100-degree sweep around the view's centre and
 * keeps turning them. The constructor reads radius and colour from the layout attributes and posts
 * animationRunnable. That runnable changes both start angles, calls invalidate so onDraw repaints
 * both arcs at the new angles, and reposts itself. onDraw and the runnable share the angle fields,
 * and both run on the UI thread.
 */
package com.evrinia.daman.proprogressviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import solution.photoanimation.R;

public class DoubleArcProgress extends View{
    public float arcRadius;
    public int arcColor;
    public int sweepAngle;
    public int startAngle=120;
    public int secondStartAngle=240;
    public Paint paint=new Paint();
    public RectF arcBounds=new RectF();

    public DoubleArcProgress(Context context, AttributeSet attrs) {
        super(context,attrs);

        paint.setStyle(Paint.Style.STROKE);
        sweepAngle=100;
        // Attributes missing from the layout fall back to a radius of 50 pixels and the colour
        // given here. The TypedArray is recycled in finally, whether or not reading fails.
        TypedArray typedArray=context.getTheme().obtainStyledAttributes(attrs,R.styleable.DoubleArcProgress,0,0);
        try {
            arcRadius =typedArray.getDimension(R.styleable.DoubleArcProgress_arcRadius,50);
            arcColor =typedArray.getColor(R.styleable.DoubleArcProgress_colorofArc, Color.parseColor("#5C6BC0"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
        // animationRunnable is a field initialiser, and those run before this constructor body, so
        // it is already non-null here.
        post(animationRunnable);

    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(arcColor);
        paint.setStrokeWidth(7);
        // The bounds are a square of side 2*arcRadius centred on the view. width/2 is integer
        // division: a width of 301 with radius 50 gives left 100 and right 200.
        arcBounds.set(getWidth()/2-arcRadius,getHeight()/2-arcRadius,getWidth()/2+arcRadius,getHeight()/2+arcRadius);
        canvas.drawArc(arcBounds,startAngle,sweepAngle,false,paint);
        arcBounds.set(getWidth()/2-arcRadius,getHeight()/2-arcRadius,getWidth()/2+arcRadius,getHeight()/2+arcRadius);
        canvas.drawArc(arcBounds, secondStartAngle,sweepAngle,false,paint);
    }

    // Rotates the two arcs in opposite directions and redraws every 30 ms.
    public Runnable animationRunnable=new Runnable() {
        @Override
        public void run() {
            // From 120, startAngle climbs 130, ..., 360, 370 and then restarts at 1, while
            // secondStartAngle falls 225, ..., 15, 0, then jumps to 360. Canvas angles grow
            // clockwise, so the arcs turn opposite ways.
            if(startAngle<=360){startAngle+=10;
            }
            else{startAngle=1;}
            if(secondStartAngle>=1){secondStartAngle-=15;
            }
            else{secondStartAngle=360;}
            invalidate();
            postDelayed(this,30);
        }
    };
}
