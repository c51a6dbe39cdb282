/*
 * Holds one coach-language region; regionType says which fields CLangParser filled, and the others
 * stay null, zero or empty. For example, a REC sets only recPoint1 and recPoint2, and a REG only
 * regionList.
 */
package mellerex.component.speechacts.coachlanguage;

import java.util.LinkedList;

/** A region of the coach language; which points it holds depends on its type. */
public class Region {
	/**
	 * Stays NULL until the parser sets a type; CLangParser never sets INIT or NULL.
	 */
	TypeConstants.REGIONTYPE regionType = TypeConstants.REGIONTYPE.NULL;
	CPoint point;
	CPoint recPoint1, recPoint2;
	CPoint arcPoint;
	/**
	 * For ARC these are the inner radius, the outer radius and the two angle bounds; arcPoint is
	 * in the own frame, while the angles keep the coach's convention.
	 */
	double arcReal1, arcReal2, arcReal3, arcReal4;
	CPoint quadPoint1, quadPoint2, quadPoint3, quadPoint4;
	CPoint triPoint1, triPoint2, triPoint3;
	LinkedList<Region> regionList = new LinkedList<Region>();

	public TypeConstants.REGIONTYPE getRegionType() {
		return regionType;
	}

	public CPoint getPoint() {
		return point;
	}

	public CPoint getRecPoint1() {
		return recPoint1;
	}

	public CPoint getRecPoint2() {
		return recPoint2;
	}

	public CPoint getArcPoint() {
		return arcPoint;
	}

	public double getArcReal1() {
		return arcReal1;
	}

	public double getArcReal2() {
		return arcReal2;
	}

	public double getArcReal3() {
		return arcReal3;
	}

	public double getArcReal4() {
		return arcReal4;
	}

	public CPoint getQuadPoint1() {
		return quadPoint1;
	}

	public CPoint getQuadPoint2() {
		return quadPoint2;
	}

	public CPoint getQuadPoint3() {
		return quadPoint3;
	}

	public CPoint getQuadPoint4() {
		return quadPoint4;
	}

	public CPoint getTriPoint1() {
		return triPoint1;
	}

	public CPoint getTriPoint2() {
		return triPoint2;
	}

	public CPoint getTriPoint3() {
		return triPoint3;
	}

	public LinkedList<Region> getRegionList() {
		return regionList;
	}
}
