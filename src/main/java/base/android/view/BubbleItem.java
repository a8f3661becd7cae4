/*
 * The centre can change through its setters, while speed and radius are fixed when the item is
 * built. Moving a bubble one frame means setting x and y to their old values plus the speeds.
 */
package base.android.view;

/**
 * One bubble of BubbleLayout: its centre, its speed per frame and its radius, all in pixels.
 */
public class BubbleItem {
	private float x;
	private float y;
	/**
	 * A bubble that needs a different speed or size needs a new item.
	 */
	private final float speedX;
	private final float speedY;
	private final float radius;

	public BubbleItem(float x, float y, float speedX, float speedY, float radius) {
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
		this.radius = radius;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeedX() {
		return speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public float getRadius() {
		return radius;
	}
}
