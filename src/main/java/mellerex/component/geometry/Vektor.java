package mellerex.component.geometry;

/**
 * A 2-D vector. Type {@link #CARTESIAN} (2) takes x and y; type {@link #POLAR} (1) takes a length
 * and an angle in degrees.
 */
public class Vektor {

	public static final int POLAR = 1;
	public static final int CARTESIAN = 2;

	private double x;
	private double y;

	public Vektor() {
	}

	public Vektor(int type, double a, double b) {
		if (type == POLAR) {
			x = a * Math.cos(Math.toRadians(b));
			y = a * Math.sin(Math.toRadians(b));
		} else {
			x = a;
			y = b;
		}
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getLength() {
		return Math.hypot(x, y);
	}

	/** The angle in degrees, from the x axis towards the y axis. */
	public double getAngle() {
		return Math.toDegrees(Math.atan2(y, x));
	}

	public double getDistance(Vektor other) {
		return Math.hypot(x - other.x, y - other.y);
	}

	public Vektor add(Vektor other) {
		return new Vektor(CARTESIAN, x + other.x, y + other.y);
	}

	public Vektor sub(Vektor other) {
		return new Vektor(CARTESIAN, x - other.x, y - other.y);
	}

	public Vektor mult(double factor) {
		return new Vektor(CARTESIAN, x * factor, y * factor);
	}

	public Vektor cloned() {
		return new Vektor(CARTESIAN, x, y);
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
