/*
 * Turns a wheel image by the angle the finger sweeps around the view's centre. ACTION_DOWN records
 * the touch angle, and each ACTION_MOVE adds the change to angle and redraws. ACTION_UP snaps
 * angle to the nearest whole division and reports the division now at the top, but only when it
 * differs from the last one reported. onDraw rotates the canvas by angle before ImageView draws,
 * so the image itself is never changed.
 */
package sagittarius.findyourfate.com;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A wheel image split into equal divisions that a finger turns around its centre. When the finger
 * lifts, the wheel settles on the division at the top, the selected position, and a change of it
 * is reported to the listener.
 */
public class WheelMenu extends ImageView {

	public interface WheelChangeListener {
		void onSelectionChange(int selectedPosition);
	}

	private WheelChangeListener wheelChangeListener;
	/**
	 * This must be at least 1, because with 0 the % divCount on ACTION_UP throws
	 * ArithmeticException. While it stays 1, every lift selects 0.
	 */
	private int divCount = 1;
	/**
	 * This starts at 0, so a lift that leaves division 0 at the top reports nothing until some
	 * other division has been chosen.
	 */
	private int selectedPosition;
	/** Clockwise turn of the wheel, in degrees; division i sits i divisions clockwise of the top. */
	private float angle;
	private float touchAngle;

	public WheelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setWheelChangeListener(WheelChangeListener wheelChangeListener) {
		this.wheelChangeListener = wheelChangeListener;
	}

	public void setDivCount(int divCount) {
		this.divCount = divCount;
	}

	public void setWheelImage(int drawableId) {
		setImageResource(drawableId);
	}

	/** The angle of the touch around the centre, clockwise from the right, in degrees. */
	private float angleOf(MotionEvent event) {
		// atan2 gives -180 to 180. Screen y grows downward, so positive angles run clockwise, and
		// 90 means straight below the centre.
		return (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchAngle = angleOf(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			float newAngle = angleOf(event);
			// Crossing the left side adds or takes a whole turn, which draws and selects the same.
			angle += newAngle - touchAngle;
			touchAngle = newAngle;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			float division = 360f / divCount;
			// Rounds the turn to whole divisions and folds negative remainders into 0 to
			// divCount-1. With 12 divisions (30 degrees each) and angle 90: -90/30 = -3, and (-3 %
			// 12 + 12) % 12 = 9.
			int position = ((Math.round(-angle / division) % divCount) + divCount) % divCount;
			// This snaps to the position's exact angle, which keeps angle within (-360, 0] however
			// many turns are made; for example, 90 becomes -270, which draws the same.
			angle = -position * division;
			invalidate();
			if (position != selectedPosition) {
				selectedPosition = position;
				if (wheelChangeListener != null) {
					wheelChangeListener.onSelectionChange(position);
				}
			}
			return true;
		}
		// Other actions, such as ACTION_CANCEL, go to ImageView without snapping, so the wheel can
		// be left between divisions.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Rotates about the same centre that angleOf measures from, so the image follows the
		// finger.
		canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		// Restoring the canvas keeps the rotation from applying to anything drawn after this view.
		canvas.restore();
	}
}
