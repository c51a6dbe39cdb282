package mellerex.component.speechacts.coachlanguage;

/** A point of the coach language, in the team's own frame (x across, y towards the opponent goal). */
public class CPoint {
	TypeConstants.POINTTYPE pointType = TypeConstants.POINTTYPE.XY;
	double x;
	double y;

	public TypeConstants.POINTTYPE getPointType() {
		return pointType;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
